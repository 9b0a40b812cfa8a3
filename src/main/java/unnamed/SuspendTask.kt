/*
 * Packs six suspend lambda bodies into one continuation class. A constructor fills the L$ slots
 * with captured values. create copies those slots into a fresh instance for each call and stores
 * the call's argument in the slot that body reads, and invoke starts it through invokeSuspend,
 * which dispatches on kind. Each body is a state machine: before a suspending call it saves its
 * live locals into L$ slots and sets label, and if the call returns COROUTINE_SUSPENDED it returns
 * that marker and later re-enters with the result. The nested objects and classes adapt library
 * suspend calls to the explicit-continuation form these state machines use.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package unnamed

import android.content.SharedPreferences
import android.util.Log
import android.view.Surface
import android.view.View
import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.camera.camera2.pipe.CameraGraph
import androidx.camera.camera2.pipe.StreamId
import androidx.camera.core.impl.DeferrableSurface
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.MotionDurationScale
import androidx.concurrent.futures.await
import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.MutableFloatState
import androidx.datastore.migrations.SharedPreferencesView
import com.talteto.jamiasneetscanpro.data.TestDao
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeout
import java.util.concurrent.atomic.AtomicReference
import unnamed.AnyMutableState as MutableHolder

import com.talteto.jamiasneetscanpro.data.AnswerKeyItem
import com.talteto.jamiasneetscanpro.data.AppDatabase
import com.talteto.jamiasneetscanpro.data.TestConfig

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException

/**
 * Several suspend lambda bodies sharing one class; [kind] selects the body and
 * [label] records the point at which a suspended body resumes.
 */
class SuspendTask : SuspendLambdaBase, Function2<Any?, Any?, Any?> {
    /**
     * Resume point: 0 means not started, and each body uses 1 and 2 as resume points. Any other
     * value reaches the illegalState branch of the running body.
     */
    @JvmField
    var label: Int = 0

    /**
     * Fixed at construction; dispatch maps 0 to 4 to their bodies, and any other value, including
     * the 5 that create passes, to runCapture.
     */
    @JvmField
    val kind: Int

    /**
     * The slots hold both captured values and locals saved across suspension, and their meaning
     * depends on kind. For kind 3, L$0 is the database; for kind 0, it becomes the channel cursor
     * once the first resume point is set.
     */
    @JvmField
    var `L$0`: Any? = null

    /**
     * For kinds 0, 4 and 5, create stores the call's receiver scope here; kinds 1 and 2 receive
     * their argument in L$3 instead.
     */
    @JvmField
    var `L$1`: Any? = null

    @JvmField
    var `L$2`: Any? = null

    @JvmField
    var `L$3`: Any? = null

    @JvmField
    var `L$4`: Any? = null

    @JvmField
    var `L$5`: Any? = null

    /**
     * Used for kinds 4 and 5: o goes to L$0 and o1 to o4 go to L$2 to L$5, leaving L$1 free for
     * the scope that create stores.
     */
    constructor(
        o: Any?,
        o1: Any?,
        o2: Any?,
        o3: Any?,
        o4: Any?,
        completion: Continuation<*>?,
        kind: Int,
    ) : super(2, completion as Continuation<Any?>?) {
        this.kind = kind
        `L$0` = o
        `L$2` = o1
        `L$3` = o2
        `L$4` = o3
        `L$5` = o4
    }

    /**
     * Kind 3 takes the database and three holders; create passes no value to it, so the call's
     * argument is not kept.
     */
    constructor(
        database: AppDatabase,
        testHolder: MutableHolder,
        keysHolder: MutableHolder,
        loadingHolder: MutableHolder,
        completion: Continuation<*>?,
    ) : super(2, completion as Continuation<Any?>?) {
        kind = 3
        `L$0` = database
        `L$1` = testHolder
        `L$2` = keysHolder
        `L$3` = loadingHolder
    }

    /**
     * Used for kinds 1 and 2, with L$3 left free for create's value. For kind 1, L$4 is the
     * migration list, L$5 the clean-up list and L$3 the data. For kind 2, L$4 is the guard, L$5
     * the block and L$3 the scope.
     */
    constructor(o: Any?, o1: Any?, completion: Continuation<*>?, kind: Int) : super(2, completion as Continuation<Any?>?) {
        this.kind = kind
        `L$4` = o
        `L$5` = o1
    }

    /**
     * Kind 0 keeps its four captures in L$2 to L$5, so L$0 and L$1 stay free for the cursor and
     * the scope.
     */
    constructor(
        channel: ValueChannel,
        handler: ValueHandler,
        holder: MutableHolder,
        holder1: MutableHolder,
        completion: Continuation<*>?,
    ) : super(2, completion as Continuation<Any?>?) {
        kind = 0
        `L$2` = channel
        `L$3` = handler
        `L$4` = holder
        `L$5` = holder1
    }

    /**
     * Builds a new instance per call so one captured template can start any number of runs with
     * label back at 0. Kind 3 ignores value; every other kind stores it in the slot its body reads
     * first.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (kind) {
            0 -> {
                val task = SuspendTask(
                    `L$2` as ValueChannel,
                    `L$3` as ValueHandler,
                    `L$4` as MutableHolder,
                    `L$5` as MutableHolder,
                    completion,
                )
                task.`L$1` = value
                return task
            }
            1 -> {
                val task = SuspendTask(`L$4`, `L$5`, completion, 1)
                task.`L$3` = value
                return task
            }
            2 -> {
                val task = SuspendTask(`L$4`, `L$5`, completion, 2)
                task.`L$3` = value
                return task
            }
            3 -> return SuspendTask(
                `L$0` as AppDatabase,
                `L$1` as MutableHolder,
                `L$2` as MutableHolder,
                `L$3` as MutableHolder,
                completion,
            )
            4 -> {
                val task = SuspendTask(`L$0`, `L$2`, `L$3`, `L$4`, `L$5`, completion, 4)
                task.`L$1` = value
                return task
            }
            else -> {
                val task = SuspendTask(`L$0`, `L$2`, `L$3`, `L$4`, `L$5`, completion, 5)
                task.`L$1` = value
                return task
            }
        }
    }

    /**
     * Starts the body with a success Unit result. The return value is the body's result or
     * COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as SuspendTask).invokeSuspend(Result.success(Unit))

    /**
     * Called again on each resume with the suspended call's outcome. The raw value is either that
     * value or a Result.Failure, which the bodies rethrow via throwOnFailure.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? = dispatch(result.value)

    /** Runs the body of [kind] on the raw result: the value, or the failure that throwOnFailure rethrows. */
    private fun dispatch(result: Any?): Any? = when (kind) {
        0 -> runCollect(result)
        1 -> runPreferences(result)
        2 -> runMutation(result)
        3 -> runAnswerKeys(result)
        4 -> runSurfaces(result)
        else -> runCapture(result)
    }

    /**
     * Loops over the channel until hasNext reports false, then returns Unit. Label 1 is the only
     * resume point, taken after hasNext suspends.
     */
    private fun runCollect(result: Any?): Any? {
        val channel = `L$2` as ValueChannel
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val scope: CoroutineScope
        val cursor: ChannelCursor
        var hasNext: Any?
        if (label != 0) {
            if (label != 1) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            cursor = `L$0` as ChannelCursor
            scope = `L$1` as CoroutineScope
            ResultChecks.throwOnFailure(result)
            hasNext = result
        } else {
            ResultChecks.throwOnFailure(result)
            scope = `L$1` as CoroutineScope
            // The cursor and scope are saved before hasNext because the locals are lost if it
            // suspends.
            cursor = channel.iterator()
            `L$1` = scope
            `L$0` = cursor
            label = 1
            hasNext = cursor.hasNext(this)
            if (hasNext === suspended) {
                return suspended
            }
        }
        // Iterates without returning as long as hasNext answers at once; a suspension exits with
        // the marker and resumes in the branch above.
        do {
            if (!(hasNext as Boolean)) {
                return Unit
            }
            val next = cursor.next()
            // Prefers an element already waiting in the channel over the one next returned. For
            // example, with A and B queued, next gives A, tryReceive takes B, and only B is
            // handled.
            var latest = channel.currentValue()
            // An EmptyValue element counts as nothing newer, so the element from next is used.
            if (latest is EmptyValue) {
                latest = null
            }
            val value = latest ?: next
            // Each value is handled in its own coroutine in the collecting scope, so the loop goes
            // on receiving without waiting for the handler.
            Builders.launch(
                scope,
                null,
                null,
                CollectBlock(value, `L$3` as ValueHandler, `L$4` as MutableHolder, `L$5` as MutableHolder, null, 1),
                3,
            )
            `L$1` = scope
            `L$0` = cursor
            label = 1
            hasNext = cursor.hasNext(this)
        } while (hasNext !== suspended)
        return suspended
    }

    /**
     * Runs the migrations in list order over the data and returns the final data. Each migration's
     * check decides whether it applies; if so, a clean-up is registered and data is replaced by
     * migrate's result. For example, with [m1, m2] where only m2 applies, the result is m2's
     * output for the original data. Label 1 resumes after check and label 2 after migrate.
     */
    private fun runPreferences(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        var data: Any?
        val cleanups: MutableList<Any?>
        val iterator: Iterator<*>
        var migration: PreferencesMigration
        var shouldMigrate: Any?
        if (label == 1) {
            data = `L$1`
            migration = `L$2` as PreferencesMigration
            iterator = `L$0` as Iterator<*>
            cleanups = `L$3` as MutableList<Any?>
            ResultChecks.throwOnFailure(result)
            shouldMigrate = result
        } else {
            if (label == 0) {
                ResultChecks.throwOnFailure(result)
                // On first entry, data is the argument that create stored in L$3; the migration
                // list is in L$4 and the clean-up list in L$5.
                data = `L$3`
                val migrations = `L$4` as List<*>
                cleanups = `L$5` as ArrayList<Any?>
                iterator = migrations.iterator()
            } else if (label == 2) {
                iterator = `L$0` as Iterator<*>
                cleanups = `L$3` as MutableList<Any?>
                ResultChecks.throwOnFailure(result)
                data = result
            } else {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // An empty list, or the end of the list, returns the data as it stands.
            if (!iterator.hasNext()) {
                return data
            }
            migration = iterator.next() as PreferencesMigration
            `L$3` = cleanups
            `L$0` = iterator
            `L$2` = migration
            `L$1` = data
            label = 1
            shouldMigrate = migration.check(data, this)
            if (shouldMigrate === suspended) {
                return suspended
            }
        }
        do {
            if (shouldMigrate as Boolean) {
                // The clean-up is registered before migrate runs, so it stays in the list even if
                // migrate throws.
                cleanups.add(MigrationCleanup(migration, null, 2))
                `L$3` = cleanups
                `L$0` = iterator
                // The migration and old data are not read after migrate resumes, so only the
                // iterator and clean-ups are kept.
                `L$2` = null
                `L$1` = null
                label = 2
                val migrate = migration.migrate
                val preferences = migration.prefs.value as SharedPreferences
                val keys = migration.keys
                // migrate gets a SharedPreferencesView built from the migration's preferences and
                // keys, together with the current data.
                data = migrate.invoke(SharedPreferencesView(preferences, keys), data, this)
                if (data === suspended) {
                    // Leaves the loop to return the suspended marker; the label 2 branch continues
                    // from here.
                    break
                }
            }
            if (!iterator.hasNext()) {
                return data
            }
            migration = iterator.next() as PreferencesMigration
            `L$3` = cleanups
            `L$0` = iterator
            `L$2` = migration
            `L$1` = data
            label = 1
            shouldMigrate = migration.check(data, this)
        } while (shouldMigrate !== suspended)
        return suspended
    }

    /**
     * Installs a Mutation for the caller's job as the current one, cancelling any mutation it
     * displaces, then takes the lock and runs the block. Afterwards it clears the current slot and
     * unlocks, rethrowing any failure of the block. Label 1 resumes after the lock and label 2
     * after the block.
     */
    private fun runMutation(result: Any?): Any? {
        var guard = `L$4` as MutationGuard
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val mutation: Mutation
        val lock: Lock
        var outcome: Any? = null
        var failure: Throwable? = null
        // Resuming after the block: a failure is kept rather than thrown, so the clean-up below
        // still runs.
        if (label == 2) {
            guard = `L$1` as MutationGuard
            lock = `L$0` as Lock
            mutation = `L$3` as Mutation
            try {
                ResultChecks.throwOnFailure(result)
                outcome = result
            } catch (error: Throwable) {
                failure = error
            }
        } else {
            val block: SuspendBlock
            if (label == 0) {
                ResultChecks.throwOnFailure(result)
                // The Job comes from the scope that create stored in L$3; the !! requires the
                // context to contain one.
                val job = (`L$3` as CoroutineScope).coroutineContext().get(JobKeys.JOB)!!
                mutation = Mutation(job as Job)
                val current = guard.current
                // If another mutation is installed between the read and compareAndSet, the outer
                // loop reads again and retries.
                while (true) {
                    val previous = current.get() as Mutation?
                    // Both mutations use the same priority, so this never throws.
                    if (previous != null && 1 - 1 < 0) {
                        throw CancellationException("Current mutation had a higher priority")
                    }
                    var installed: Boolean
                    do {
                        installed = current.compareAndSet(previous, mutation)
                    } while (!installed && current.get() === previous)
                    if (installed) {
                        if (previous != null) {
                            // The displaced mutation's job is cancelled, so the newest caller
                            // takes over and the older one gives up the lock as it unwinds.
                            previous.job.cancel(MutationCancellation("Mutation interrupted", 1))
                        }
                        break
                    }
                }
                val mutex = guard.mutex
                block = `L$5` as SuspendBlock
                `L$3` = mutation
                `L$0` = mutex
                `L$1` = block
                `L$2` = guard
                label = 1
                // lock may suspend until the previous holder, which may still be cancelling,
                // unlocks.
                if (mutex.lock(this) === suspended) {
                    return suspended
                }
                // The lock was acquired without suspending, so execution goes straight on to the
                // block.
                lock = mutex
            } else if (label == 1) {
                guard = `L$2` as MutationGuard
                block = `L$1` as SuspendBlock
                lock = `L$0` as Lock
                mutation = `L$3` as Mutation
                ResultChecks.throwOnFailure(result)
            } else {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            try {
                `L$3` = mutation
                `L$0` = lock
                `L$1` = guard
                `L$2` = null
                label = 2
                // The block runs with this object as its continuation, so its own suspension
                // resumes at label 2.
                outcome = block.invoke(this)
            } catch (error: Throwable) {
                failure = error
            }
            // Returns the marker only if the block really suspended; a synchronous failure falls
            // through to the clean-up.
            if (failure == null && outcome === suspended) {
                return suspended
            }
        }
        // Clears the slot only while it still holds this mutation, then unlocks.
        try {
            val current = guard.current
            // Clears the slot only while it still holds this mutation; a newer mutation that
            // displaced it stays installed.
            while (!current.compareAndSet(mutation, null) && current.get() === mutation) {
            }
            if (failure != null) {
                throw failure
            }
        } catch (error: Throwable) {
            lock.unlock(null)
            throw error
        }
        lock.unlock(null)
        return outcome
    }

    /**
     * Loads the active test config into testHolder, then, if there is one, loads its answer-key
     * rows. The rows go into keysHolder as a map from question number to correct option. Both
     * ending paths set the loading holder in L$3 to false. Label 1 resumes after the config query
     * and label 2 after the answer-key query.
     */
    private fun runAnswerKeys(result: Any?): Any? {
        val db = `L$0` as AppDatabase
        val testHolder = `L$1` as MutableHolder
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val keysHolder: MutableHolder
        val answerKeys: Any?
        if (label == 2) {
            keysHolder = `L$5` as MutableHolder
            ResultChecks.throwOnFailure(result)
            answerKeys = result
        } else {
            val activeHolder: MutableHolder
            val activeTest: Any?
            if (label == 0) {
                ResultChecks.throwOnFailure(result)
                val dao = db.testDao()
                // The holder is kept in L$4 so the query result can be stored into it after a
                // resume.
                `L$4` = testHolder
                label = 1
                activeTest = dao.getActiveTestConfig(this)
                if (activeTest === suspended) {
                    return suspended
                }
                activeHolder = testHolder
            } else if (label == 1) {
                activeHolder = `L$4` as MutableHolder
                ResultChecks.throwOnFailure(result)
                activeTest = result
            } else {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // activeHolder is the same holder as testHolder, and the next line reads that same
            // holder.
            activeHolder.value = activeTest as TestConfig?
            val test = testHolder.value as TestConfig?
            if (test == null) {
                (`L$3` as MutableHolder).value = false
                // With no active test, loading ends without writing a key map.
                return Unit
            }
            keysHolder = `L$2` as MutableHolder
            val dao = db.testDao()
            val id = test.id
            // From here on only keysHolder is needed, so L$4 is cleared and L$5 keeps that holder
            // for label 2.
            `L$4` = null
            `L$5` = keysHolder
            label = 2
            answerKeys = dao.getAnswerKeyForTest(id, this)
            if (answerKeys === suspended) {
                return suspended
            }
        }
        val items = answerKeys as Iterable<AnswerKeyItem>
        // Sizes the map up front with a floor of 16. For example, 30 items give 30 / 0.75 + 1 =
        // 41, while 10 items give 14, which is raised to 16.
        val sized = MapSizing.mapCapacity(CollectionSizing.collectionSizeOrDefault(items, 10))
        val capacity = if (sized >= 16) sized else 16
        val keys = LinkedHashMap<Int, Any?>(capacity)
        for (item in items) {
            // A repeated question number overwrites the earlier option but keeps its first
            // position in the LinkedHashMap.
            keys[item.questionNumber] = item.correctOption
        }
        keysHolder.value = keys
        (`L$3` as MutableHolder).value = false
        return Unit
    }

    /**
     * Requires the setup to be active, then fetches every request's Surface within 5000 ms. If the
     * scope is still active and every surface is present, it records a surface-to-request map
     * under the graph lock, sets each stream's surface on the CameraGraph and returns true.
     * Otherwise it returns false, reporting the first request with a null surface when there is
     * one.
     */
    private fun runSurfaces(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val scope: CoroutineScope
        val fetched: Any?
        if (label != 0) {
            if (label != 1) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            scope = `L$1` as CoroutineScope
            // A failed fetch arrives here as the resumed result, so the same two exceptions are
            // handled as on the direct path.
            fetched = try {
                ResultChecks.throwOnFailure(result)
                result
            } catch (closed: SurfaceClosedException) {
                return surfacesClosed(closed)
            } catch (timeout: TimeoutCancellationException) {
                return surfacesTimedOut()
            }
        } else {
            ResultChecks.throwOnFailure(result)
            scope = `L$1` as CoroutineScope
            // Precondition: an inactive setup state throws IllegalStateException before any fetch.
            if (!((`L$0` as SurfaceSetup).state.value as SetupState).isActive()) {
                Failures.illegalState("Check failed.")
                return null
            }
            fetched = try {
                val graph = `L$2` as SurfaceGraph
                val requests = `L$3` as List<*>
                `L$1` = scope
                label = 1
                // The surfaces come back in request order, which the indexOf lookups below rely
                // on.
                SurfaceGraph.fetchSurfaces(graph, requests, 5000L, this)
            } catch (closed: SurfaceClosedException) {
                return surfacesClosed(closed)
            } catch (timeout: TimeoutCancellationException) {
                return surfacesTimedOut()
            }
            if (fetched === suspended) {
                return suspended
            }
        }
        val surfaces = fetched as List<Surface?>
        val requests = `L$3` as List<Any?>
        // An empty surface list counts as failure, so an empty request list also ends with false.
        if (Scopes.isActive(scope) && !surfaces.isEmpty()) {
            if (!surfaces.isEmpty() && !surfaces.contains(null)) {
                val graph = `L$2` as SurfaceGraph
                synchronized(graph.lock) {
                    val sized = MapSizing.mapCapacity(CollectionSizing.collectionSizeOrDefault(requests, 10))
                    val capacity = if (sized >= 16) sized else 16
                    val surfaceMap = LinkedHashMap<Surface, Any?>(capacity)
                    for (request in requests) {
                        // The position comes from indexOf, so a request listed twice maps to the
                        // surface of its first occurrence; the null check above ensures a value is
                        // found.
                        val surface = surfaces[requests.indexOf(request as DeferrableSurface)]
                            ?: throw IllegalStateException("Required value was null.")
                        surfaceMap[surface] = request
                    }
                    // The whole map is replaced and the update is announced while still holding
                    // the lock.
                    graph.surfaceMap = surfaceMap
                    SurfaceGraph.onSurfacesUpdated(graph)
                }
                val streams = `L$4` as Map<*, *>
                val configuration = `L$5` as CameraGraph
                for (entry in streams.entries) {
                    val streamId = (entry.value as StreamId).value
                    // Each entry maps a request to its stream id, and the request's position in
                    // the list selects its surface.
                    val surface = surfaces[requests.indexOf(entry.key)]
                    if (Logging.isLoggable(3, "CXCP")) {
                        Log.d("CXCP", "Configured " + surface + " for " + StreamId(streamId))
                    }
                    configuration.putSurface(streamId, surface)
                    graph.surfaceListener.onSurfaceConfigured(streamId, entry.key as DeferrableSurface, configuration)
                }
                if (Logging.isLoggable(4, "CXCP")) {
                    Log.i("CXCP", "Surface setup complete")
                }
                return true
            }
            if (Logging.isLoggable(5, "CXCP")) {
                Log.w("CXCP", "Surface setup failed: Some Surfaces are invalid")
            }
            (`L$0` as SurfaceSetup).markFailed(requests[surfaces.indexOf(null)] as DeferrableSurface)
            return false
        }
        if (Logging.isLoggable(4, "CXCP")) {
            Log.i("CXCP", "Failed to get Surfaces: isActive=" + Scopes.isActive(scope) + ", surfaces=" + surfaces)
        }
        // Reached when the scope is no longer active or no surfaces came back.
        return false
    }

    /**
     * Reports the request named by the exception; the !! requires the exception to carry one.
     */
    private fun surfacesClosed(error: SurfaceClosedException): Any? {
        if (Logging.isLoggable(5, "CXCP")) {
            Log.w("CXCP", "Failed to get Surfaces: Surfaces closed", error)
        }
        val setup = `L$0` as SurfaceSetup
        val request = error.request!!
        setup.markFailed(request)
        return false
    }

    /**
     * A timeout only logs and returns false; no request is marked failed.
     */
    private fun surfacesTimedOut(): Any? {
        if (Logging.isLoggable(5, "CXCP")) {
            Log.w("CXCP", "Failed to get Surfaces within 5000 ms")
        }
        return false
    }

    /**
     * If L$0's element holds a FloatTarget, sets it to the system animator scale and launches a
     * coroutine that keeps it in step. It then runs the recomposer's loop in the recomposer's
     * context, with this coroutine's frame clock. On both normal and failing ends, it cancels that
     * coroutine and removes the watcher from the lifecycle. Label 1 resumes after the loop.
     */
    private fun runCapture(result: Any?): Any? {
        val watcher = `L$4` as LifecycleWatcher
        val owner = `L$3` as LifecycleHost
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        var job: Job? = null
        if (label == 0) {
            ResultChecks.throwOnFailure(result)
            val scope = `L$1` as CoroutineScope
            try {
                val target = (`L$0` as ValueRef).element as FloatTarget?
                if (target != null) {
                    val source = SystemSettings.observe((`L$5` as View).context.applicationContext)
                    val floatValue = (source.value as Number).toFloat()
                    // The current setting is applied before the updater starts, so the scale is
                    // correct from the first frame.
                    target.state.setFloatValue(floatValue)
                    job = Builders.launch(scope, null, null, UpdateBlock(source, target, null, 23), 3)
                } else {
                    job = null
                }
                val loop = `L$2` as Recomposer
                // The updater job is saved so the resumed path can cancel it.
                `L$1` = job
                label = 1
                val block = RunLoopBlock(loop, null)
                // The clock is read from this continuation's context and passed in, because
                // withContext switches to the recomposer's context.
                val clock = Clocks.frameClock(context)
                val outcome = Builders.withContext(loop.context, ClockedBlock(loop, block, clock, null, 4), this)
                if (outcome === suspended) {
                    return suspended
                }
            } catch (error: Throwable) {
                // Tear-down on failure before rethrowing, covering a failure in the updater setup
                // or in the loop.
                job?.cancel(null)
                owner.lifecycle.removeObserver(watcher)
                throw error
            }
        } else {
            if (label != 1) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            job = `L$1` as Job?
            try {
                ResultChecks.throwOnFailure(result)
            } catch (error: Throwable) {
                job?.cancel(null)
                owner.lifecycle.removeObserver(watcher)
                throw error
            }
        }
        // The same tear-down runs when the loop returns normally.
        job?.cancel(null)
        owner.lifecycle.removeObserver(watcher)
        return Unit
    }

    // The stdlib's and kotlinx-coroutines' helpers under facade names.

    /** The stdlib's result check on a raw result. */
    private object ResultChecks {
        /**
         * Anything other than a Result.Failure passes through unchanged.
         */
        fun throwOnFailure(result: Any?) {
            if (result is Result.Failure) throw result.exception
        }
    }

    private object Failures {
        fun illegalState(message: String): Nothing = throw IllegalStateException(message)
    }

    /** launch and withContext as the lowered code calls them: null context and start take the defaults. */
    private object Builders {
        fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, defaults: Int): Job =
            scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)

        /**
         * Starts the suspend block with the caller's continuation, returning its result directly
         * or COROUTINE_SUSPENDED.
         */
        fun withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?, continuation: Continuation<Any?>): Any? =
            (suspend { kotlinx.coroutines.withContext(context, block) }).startCoroutineUninterceptedOrReturn(continuation)
    }

    private object JobKeys {
        val JOB = Job.Key
    }

    private object Scopes {
        fun isActive(scope: CoroutineScope): Boolean = scope.isActive
    }

    private object MapSizing {
        /**
         * With a floor of 16 applied by the callers, this turns an element count into a hash map
         * capacity.
         */
        fun mapCapacity(expectedSize: Int): Int = kotlin.collections.mapCapacity(expectedSize)
    }

    private object CollectionSizing {
        /**
         * For a Collection this gives its size; otherwise it gives the default of 10.
         */
        fun collectionSizeOrDefault(items: Iterable<*>, default: Int): Int = items.collectionSizeOrDefault(default)
    }

    private fun CoroutineScope.coroutineContext(): CoroutineContext = coroutineContext

    // Suspend calls with an explicit continuation, as the state machines make them.

    private fun ChannelCursor.hasNext(continuation: Continuation<Any?>): Any? =
        (suspend { hasNext() }).startCoroutineUninterceptedOrReturn(continuation)

    /** The element the channel holds now, or null. */
    private fun ValueChannel.currentValue(): Any? = tryReceive().getOrNull()

    /**
     * Like the other explicit-continuation helpers, this returns the query result or the suspended
     * marker, and a suspended query later resumes the state machine.
     */
    private fun TestDao.getActiveTestConfig(continuation: Continuation<Any?>): Any? =
        (suspend { getActiveTestConfig() }).startCoroutineUninterceptedOrReturn(continuation)

    private fun TestDao.getAnswerKeyForTest(testId: Long, continuation: Continuation<Any?>): Any? =
        (suspend { getAnswerKeyForTest(testId) }).startCoroutineUninterceptedOrReturn(continuation)

    // Kind 0 (origin unidentified): each value taken from the channel is handed on in its own coroutine.

    /** Receives a channel value with the two holders kind 0 was given. */
    fun interface ValueHandler {
        // Called in its own coroutine, once for each value that runCollect forwards.
        suspend fun handle(value: Any?, first: MutableHolder, second: MutableHolder)
    }

    /**
     * Carries one value into its launched coroutine; invoke ignores the scope.
     */
    class CollectBlock(
        private val value: Any?,
        private val handler: ValueHandler,
        private val first: MutableHolder,
        private val second: MutableHolder,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
        @Suppress("UNUSED_PARAMETER") kind: Int,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) = handler.handle(value, first, second)
    }

    // Kind 1 (DataStore's DataMigrationInitializer): the clean-up it registers for a migration.

    class MigrationCleanup(
        private val migration: PreferencesMigration,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
        @Suppress("UNUSED_PARAMETER") kind: Int,
    ) : suspend () -> Unit {
        /**
         * Runs the migration's clean-up when the registered entry is invoked.
         */
        override suspend fun invoke() = migration.cleanUp()
    }

    // Kind 2 (foundation's MutatorMutex.mutate): foundation keeps the mutex's state and Mutator private.

    /** The mutex: the mutation now running and the lock mutations hold. */
    class MutationGuard {
        /**
         * Holds the mutation that owns or is waiting for the mutex; runMutation installs and
         * clears it with compareAndSet.
         */
        @JvmField val current = AtomicReference<Mutation?>(null)
        @JvmField val mutex = Lock()
    }

    /** A running mutation and its job. */
    class Mutation(@JvmField val job: Job)

    /** Cancels the mutation a newer one displaced (foundation's MutationInterruptedException). */
    class MutationCancellation(message: String, @Suppress("UNUSED_PARAMETER") kind: Int) :
        java.util.concurrent.CancellationException(message)

    /** kotlinx-coroutines' Mutex, locked with an explicit continuation. */
    class Lock {
        private val mutex = Mutex()

        /**
         * Returns COROUTINE_SUSPENDED while another holder has the mutex, and resumes the
         * continuation once it is acquired.
         */
        fun lock(continuation: Continuation<Any?>): Any? = (suspend { mutex.lock() }).startCoroutineUninterceptedOrReturn(continuation)

        /**
         * Unlocks with a null owner, matching lock, which takes no owner.
         */
        fun unlock(owner: Any?) = mutex.unlock(owner)
    }

    // Kind 4 (camera-camera2-pipe-integration's UseCaseSurfaceManager, not served).

    /** The surface manager's setup: whether it is still active, and how a failed surface is reported. */
    class SurfaceSetup(private val onSurfaceFailed: (DeferrableSurface) -> Unit) {
        /**
         * Starts active; runSurfaces refuses to run once the value holds an inactive state.
         */
        @JvmField val state = MutableStateFlow(SetupState(true))

        fun markFailed(surface: DeferrableSurface) = onSurfaceFailed(surface)
    }

    class SetupState(private val active: Boolean) {
        fun isActive(): Boolean = active
    }

    /** Told when a stream's surface is set on the graph. */
    fun interface SurfaceListener {
        fun onSurfaceConfigured(streamId: Int, surface: DeferrableSurface, graph: CameraGraph)
    }

    /** The surfaces in use, guarded by [lock], and who to tell about them. */
    class SurfaceGraph(@JvmField val surfaceListener: SurfaceListener, private val onUpdated: (Map<Surface, Any?>) -> Unit) {
        /**
         * Guards surfaceMap while runSurfaces replaces it and notifies the update callback.
         */
        @JvmField val lock = Any()
        @JvmField var surfaceMap: Map<Surface, Any?> = emptyMap()

        /**
         * fetchSurfaces awaits each request's surface future in list order, and exceeding the
         * timeout throws TimeoutCancellationException. onSurfacesUpdated passes the current map to
         * the update callback.
         */
        companion object {
            /** Gets every request's surface within [timeoutMillis]; a closed surface throws SurfaceClosedException. */
            fun fetchSurfaces(graph: SurfaceGraph, requests: List<*>, timeoutMillis: Long, continuation: Continuation<Any?>): Any? =
                (suspend { withTimeout(timeoutMillis) { requests.map { (it as DeferrableSurface).surface.await() } } })
                    .startCoroutineUninterceptedOrReturn(continuation)

            fun onSurfacesUpdated(graph: SurfaceGraph) = graph.onUpdated(graph.surfaceMap)
        }
    }

    /**
     * May be null; surfacesClosed requires it to be present.
     */
    private val SurfaceClosedException.request: DeferrableSurface? get() = deferrableSurface

    /** camera2-pipe's graph takes a stream's surface by the stream id's number. */
    private fun CameraGraph.putSurface(streamId: Int, surface: Surface?) = setSurface(StreamId(streamId), surface)

    /** camera2-pipe's log gate; levels are android.util.Log's. */
    private object Logging {
        // Swaps the arguments into Log.isLoggable's tag-then-level order; the callers use 3, 4 and
        // 5, which are Log's DEBUG, INFO and WARN.
        fun isLoggable(level: Int, tag: String): Boolean = Log.isLoggable(tag, level)
    }

    // Kind 5 (compose-ui's lifecycle-aware window recomposer): its duration scale and run loop.

    /** compose-ui's MotionDurationScaleImpl: the animation scale, held in a snapshot state. */
    class FloatTarget : MotionDurationScale {
        /**
         * Holds 1f until runCapture writes the system setting.
         */
        @JvmField val state = mutableFloatStateOf(1f)

        /**
         * Reads the snapshot state, so readers see each update UpdateBlock writes.
         */
        override val scaleFactor: Float get() = state.floatValue
    }

    /** The system's animator duration scale as a flow (compose-ui's getAnimationScaleFlowFor is private). */
    private object SystemSettings {
        /**
         * Seeds the flow with the current setting, defaulting to 1f when it is unset. The observer
         * runs on the main looper and pushes every later change into the flow.
         */
        fun observe(context: Context): StateFlow<Float> {
            val resolver = context.contentResolver
            val uri = Settings.Global.getUriFor(Settings.Global.ANIMATOR_DURATION_SCALE)
            val flow = MutableStateFlow(Settings.Global.getFloat(resolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f))
            resolver.registerContentObserver(uri, false, object : ContentObserver(Handler(Looper.getMainLooper())) {
                override fun onChange(selfChange: Boolean) {
                    flow.value = Settings.Global.getFloat(resolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
                }
            })
            return flow
        }
    }

    /** Keeps the target's scale equal to the setting. */
    class UpdateBlock(
        private val source: StateFlow<Float>,
        private val target: FloatTarget,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
        @Suppress("UNUSED_PARAMETER") kind: Int,
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * A StateFlow collection never completes on its own, so this runs until runCapture cancels
         * its job.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            source.collect { target.state.floatValue = it }
        }
    }

    /** Runs the recomposer's loop. */
    class RunLoopBlock(private val loop: Recomposer, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
        /**
         * Suspends for as long as the recomposer's loop runs.
         */
        override suspend fun invoke(scope: CoroutineScope) = loop.runRecomposeAndApplyChanges()
    }

    /** Runs [block] with [clock] as the frame clock. */
    class ClockedBlock(
        private val loop: Recomposer,
        private val block: RunLoopBlock,
        private val clock: MonotonicFrameClock,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
        @Suppress("UNUSED_PARAMETER") kind: Int,
    ) : suspend (CoroutineScope) -> Any? {
        /**
         * Adds the clock to the context, so the loop's frames are timed by it.
         */
        override suspend fun invoke(scope: CoroutineScope): Any? = kotlinx.coroutines.withContext(clock) { block.invoke(this) }
    }

    private fun MutableFloatState.setFloatValue(value: Float) {
        floatValue = value
    }

    private val Recomposer.context: CoroutineContext get() = effectCoroutineContext

    private object Clocks {
        /**
         * monotonicFrameClock requires a MonotonicFrameClock in the given context.
         */
        @OptIn(ExperimentalComposeApi::class)
        fun frameClock(context: CoroutineContext): MonotonicFrameClock = context.monotonicFrameClock
    }
}
