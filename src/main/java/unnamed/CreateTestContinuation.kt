/*
 * Saves a new test setup as a resumable coroutine body started from a coroutine scope. It first
 * asks the test DAO whether the name is taken and, if it is, only shows a snackbar. Otherwise it
 * deactivates all tests, inserts an active TestConfig built from scoringType and settings, writes
 * one AnswerKeyItem per answerKeys entry tied to the new config id, and shows a completion
 * snackbar. label records which suspending call is pending, pendingConfig and configId carry
 * values across suspensions, and the state <= n guards let a resume skip the steps already done.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package unnamed

import androidx.compose.material3.SnackbarHostState
import com.talteto.jamiasneetscanpro.data.AnswerKeyItem
import com.talteto.jamiasneetscanpro.data.AppDatabase
import com.talteto.jamiasneetscanpro.data.ScoringType
import com.talteto.jamiasneetscanpro.data.TestConfig
import com.talteto.jamiasneetscanpro.data.TestDao
import com.talteto.jamiasneetscanpro.data.SubjectRange
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Creates a new active test named [testName] with its answer key and reports the outcome through [messenger].
 */
class CreateTestContinuation(
    @JvmField val database: AppDatabase,
    @JvmField val testName: String,
    @JvmField val messenger: SnackbarHostState,
    @JvmField val settings: List<SubjectRange>,
    @JvmField val answerKeys: AnswerKeyMap,
    @JvmField val scoringType: MutableHolder<ScoringType>,
    continuation: Continuation<Unit>?
) : SuspendLambdaBase(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * The config kept while deactivateAllTests is pending, so the insert after a resume at label 3
     * still has it.
     */
    @JvmField var pendingConfig: TestConfig? = null
    /**
     * Id of the inserted config, kept while the answer key insert is pending.
     */
    @JvmField var configId = 0L
    /**
     * 0 start; 1 name check, 3 deactivation, 4 config insert and 5 answer key insert pending; 2
     * and 6 a final snackbar pending.
     */
    @JvmField var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        CreateTestContinuation(database, testName, messenger, settings, answerKeys, scoringType, completion as Continuation<Unit>?)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope?, p2 as Continuation<Unit>) as CreateTestContinuation).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val state = this.label
        val messenger = this.messenger
        val testName = this.testName
        val database = this.database
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        var nameExists: Any? = null
        var config: TestConfig? = null
        var insertedId: Any? = null
        var configId = 0L

        when (state) {
            0 -> {
                result.throwOnFailure()
                val dao: TestDao = database.testDao()
                this.label = 1
                // The DAO call runs with this object as its continuation: it returns either the
                // Boolean at once or the marker, and in the latter case the Boolean arrives later
                // through result at label 1.
                nameExists = suspend { dao.testNameExists(testName) }.startCoroutineUninterceptedOrReturn(this)
                if (nameExists == coroutineSuspended) return coroutineSuspended
            }

            1 -> {
                result.throwOnFailure()
                nameExists = result.getOrThrow()
            }

            2 -> {
                result.throwOnFailure()
                return Unit
            }

            3 -> {
                config = this.pendingConfig
                result.throwOnFailure()
            }

            4 -> {
                result.throwOnFailure()
                insertedId = result.getOrThrow()
            }

            5 -> {
                configId = this.configId
                result.throwOnFailure()
            }

            6 -> {
                result.throwOnFailure()
                return Unit
            }

            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        if (state <= 1) {
            // A taken name ends the run after the message, and nothing is written to the database.
            if (nameExists as Boolean) {
                val message = "Test '$testName' already exists. Choose a unique name."
                this.label = 2
                if (suspend { messenger.showSnackbar(message) }.startCoroutineUninterceptedOrReturn(this) == coroutineSuspended) return coroutineSuspended
                return Unit
            }
            val value = scoringType.value
            // toList makes a new list, so the stored config holds its own list rather than
            // settings itself.
            val layout = settings.toList()
            config = TestConfig(
                testName = this.testName,
                scoringType = value,
                subjectRanges = layout,
                isActive = true
            )
            val dao: TestDao = database.testDao()
            this.pendingConfig = config
            this.label = 3
            // Deactivation runs before the insert, so the new config, marked active, is not
            // deactivated by it.
            if (suspend { dao.deactivateAllTests() }.startCoroutineUninterceptedOrReturn(this) == coroutineSuspended) return coroutineSuspended
        }

        if (state <= 3) {
            val dao: TestDao = database.testDao()
            this.pendingConfig = null
            this.label = 4
            insertedId = suspend { dao.insertTestConfig(config!!) }.startCoroutineUninterceptedOrReturn(this)
            if (insertedId == coroutineSuspended) return coroutineSuspended
        }

        if (state <= 4) {
            // The insert result is read as a Number and widened to Long; this id is written into
            // every answer key row.
            configId = (insertedId as Number).toLong()
            val answerKeys = this.answerKeys
            val size = answerKeys.size
            val list = ArrayList<AnswerKeyItem>(size)
            // Keys are read as Number then Int question numbers and values as option strings: an
            // entry 1 to "B" becomes AnswerKeyItem(configId, 1, "B").
            for (entry in answerKeys.entries as Iterable<Map.Entry<*, *>>) {
                val intValue = (entry.key as Number).toInt()
                val value = entry.value as String
                list.add(AnswerKeyItem(testConfigId = configId, questionNumber = intValue, correctOption = value))
            }
            val dao: TestDao = database.testDao()
            this.pendingConfig = null
            this.configId = configId
            this.label = 5
            if (suspend { dao.insertAnswerKey(list) }.startCoroutineUninterceptedOrReturn(this) == coroutineSuspended) return coroutineSuspended
        }

        this.pendingConfig = null
        this.configId = configId
        this.label = 6
        // If the snackbar suspends, the run finishes at label 6 when it resumes, which only checks
        // the result.
        if (suspend { messenger.showSnackbar("Test Setup Complete!") }.startCoroutineUninterceptedOrReturn(this) != coroutineSuspended) {
            return Unit
        }
        return coroutineSuspended
    }
}
