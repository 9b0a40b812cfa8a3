@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.core.DataMigration
import androidx.datastore.migrations.SharedPreferencesView
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * DataStore's SharedPreferencesMigration with the state its migration steps read (the real class
 * keeps it private): the preferences file [name] in [context], the [keys] to move (null: all of
 * them), when to run, and the migration itself. SuspendTask kind 1 runs migrations the way
 * DataMigrationInitializer does; the clean-up is MultiStepSuspendLambda kind 2.
 */
class PreferencesMigration(
    @JvmField val context: Context,
    @JvmField val name: String?,
    keys: Set<String>?,
    private val shouldRunMigration: suspend (Any?) -> Boolean,
    migrate: suspend (SharedPreferencesView, Any?) -> Any?,
) : DataMigration<Any?> {
    @JvmField val keys: MutableSet<String>? = keys?.toMutableSet()

    @JvmField val preferences: Lazy<SharedPreferences> = lazy { context.getSharedPreferences(name, Context.MODE_PRIVATE) }

    val prefs: Lazy<SharedPreferences> get() = preferences

    /** The migration step, called with an explicit continuation as the state machine calls it. */
    @Suppress("UNCHECKED_CAST")
    @JvmField val migrate = migrate as Function3<SharedPreferencesView, Any?, Continuation<Any?>, Any?>

    /** [shouldMigrate] with an explicit continuation. */
    fun check(data: Any?, continuation: Continuation<Any?>): Any? =
        (suspend { shouldMigrate(data) }).startCoroutineUninterceptedOrReturn(continuation)

    override suspend fun shouldMigrate(currentData: Any?): Boolean {
        if (!shouldRunMigration(currentData)) return false
        val prefs = preferences.value
        val keys = keys ?: return prefs.all.isNotEmpty()
        return keys.any { prefs.contains(it) }
    }

    override suspend fun migrate(currentData: Any?): Any? =
        suspendCoroutineUninterceptedOrReturn { migrate.invoke(SharedPreferencesView(preferences.value, keys), currentData, it) }

    override suspend fun cleanUp() {
        suspendCoroutineUninterceptedOrReturn<Unit> { MultiStepSuspendLambda(this, null, 2).invoke(it) }
    }
}
