/*
 * Runs one of five short coroutine bodies, chosen by kind and fed the object held in data. Kind 0
 * runs a migration worker, kind 1 loads a camera value, kind 2 removes migrated keys from
 * SharedPreferences and deletes a file left empty, kind 3 invokes a plain suspend step, and any
 * other kind turns the torch on through a camera2-pipe graph session. Each body sets label to 1
 * before its suspending call, so a resume goes to the branch that checks the result and returns.
 * create casts data to the type its kind expects, so a mismatched pair fails there with a
 * ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.camera.camera2.pipe.CameraGraph
import androidx.camera.camera2.pipe.Result3A
import kotlinx.coroutines.CompletableDeferred
import java.io.File
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import java.util.concurrent.CancellationException

/**
 * One suspend lambda class shared by several call sites; [kind] selects what is done with the captured [data].
 */
class MultiStepSuspendLambda(data: Any, continuation: Continuation<Unit>?, kind: Int) : SuspendLambdaBase(1, continuation as Continuation<Any?>?),
    Function1<Any?, Any?> {
    /**
     * 0 before the step has started, 1 once it has; any other value throws.
     */
    @JvmField var label: Int = 0
    /**
     * kind and data are set once in init from the constructor arguments: which body runs, and the
     * object it works on.
     */
    @JvmField val kind: Int
    @JvmField val data: Any

    /**
     * Copies kind and data into a new instance; every kind above 3 is rebuilt as kind 4.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> =
        when (kind) {
            0 -> MultiStepSuspendLambda(data as MigrationSource, completion as Continuation<Unit>?, 0)
            1 -> MultiStepSuspendLambda(data as CameraSource, completion as Continuation<Unit>?, 1)
            2 -> MultiStepSuspendLambda(data as PreferencesMigration, completion as Continuation<Unit>?, 2)
            3 -> MultiStepSuspendLambda(data as Function1<Continuation<Any?>, Any?>, completion as Continuation<Unit>?, 3)
            else -> MultiStepSuspendLambda(data as TorchController, completion as Continuation<Unit>?, 4)
        }

    override fun invoke(completion: Any?): Any? =
        (create(completion as Continuation<Unit>) as MultiStepSuspendLambda).invokeSuspend(Result.success(Unit))

    /**
     * Result.value is the raw holder, so resume sees either the value or a Result.Failure, which
     * the local throwOnFailure rethrows.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? = resume(result.value)

    /** The body, on the raw result: the value, or the failure that throwOnFailure rethrows. */
    private fun resume(result: Any?): Any? {
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (this.kind) {
            0 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val data = this.data as MigrationSource
                        label = 1
                        // A worker that finishes without suspending falls through to return Unit,
                        // and its return value is dropped.
                        if (data.worker.run(this) == coroutineSuspended) return coroutineSuspended
                    }

                    1 -> ResultKt.throwOnFailure(result)

                    else -> {
                        ErrorUtils.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            1 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val data2 = this.data as CameraSource
                        label = 1
                        // Whatever load returns, the value or the suspended marker, is returned as
                        // is; a later resume at label 1 returns the loaded value.
                        return data2.load(this)
                    }

                    1 -> {
                        ResultKt.throwOnFailure(result)
                        return result
                    }

                    else -> {
                        ErrorUtils.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }

            2 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val data3 = this.data as PreferencesMigration
                        label = 1
                        val value = data3.preferences.value
                        // The holder's value is cast to SharedPreferences, and every removal goes
                        // through this one editor.
                        val editor: SharedPreferences.Editor = (value as SharedPreferences).edit()

                        val keys = data3.keys
                        // A null key set clears the whole file; otherwise only the listed keys are
                        // removed.
                        if (keys == null) {
                            editor.clear()
                        } else {
                            keys.forEach { editor.remove(it as String?) }
                        }

                        // commit writes synchronously and reports success; false makes the step
                        // fail with an IOException.
                        if (editor.commit()) {
                            val sharedPrefs = data3.preferences.value as SharedPreferences
                            // The file is deleted only when no entries remain and a name is known.
                            if (sharedPrefs.all.isEmpty()) {
                                val context: Context = data3.context
                                val name = data3.name
                                if (name != null) {
                                    PreferencesFiles.delete(context, name)
                                }
                            }

                            // The key set is emptied once its keys are gone from the file; a null
                            // set is left as it is.
                            keys?.clear()
                            return Unit
                        }
                        ErrorUtils.throwFailure("Unable to delete migrated keys from SharedPreferences.")
                        return null
                    }

                    1 -> {
                        ResultKt.throwOnFailure(result)
                        return Unit
                    }

                    else -> {
                        ErrorUtils.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }

            3 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val step = this.data as Function1<Continuation<Any?>, Any?>
                        label = 1
                        // step runs with this object as its continuation, and its immediate value
                        // or the marker is returned unchanged.
                        return step.invoke(this)
                    }

                    1 -> {
                        ResultKt.throwOnFailure(result)
                        return result
                    }

                    else -> {
                        ErrorUtils.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }

            else -> {
                val state = label
                // Only labels 0 and 1 are valid here; the check comes first because the try block
                // below serves both.
                if (state != 0 && state != 1) {
                    ErrorUtils.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (state == 0) {
                    ResultKt.throwOnFailure(result)
                    // Level 3 is Log.DEBUG, the level of the Log.d call it guards.
                    if (CameraLog.isEnabled(3, "CXCP")) {
                        Log.d("CXCP", "UseCaseCameraRequestControlImpl#setTorchOnAsync")
                    }
                }
                // The try covers both acquiring the session and using it, so a cancellation in
                // either becomes the cancelled result instead of propagating.
                try {
                    val session: Any?
                    if (state == 1) {
                        ResultKt.throwOnFailure(result)
                        session = result
                    } else {
                        val torchController = this.data as TorchController
                        val graph = torchController.graphHolder.current()
                        label = 1
                        // label is set to 1 first, so a suspended acquire resumes with the session
                        // in result.
                        session = graph.acquireSession(this)
                        if (session == coroutineSuspended) return coroutineSuspended
                    }
                    // use closes the session after setTorchOn, also when that call throws, and its
                    // return value becomes the body's result.
                    return (session as AutoCloseable).use { (it as GraphSession).setTorchOn() }
                } catch (cancellationException: CancellationException) {
                    if (CameraLog.isEnabled(3, "CXCP")) {
                        Log.d("CXCP", "Cannot acquire the CameraGraph.Session", cancellationException)
                    }
                    // A cancelled request completes with a deferred that already holds a
                    // SUBMIT_CANCELLED result.
                    return TorchController.CANCELLED_RESULT
                }
            }
        }
    }

    /**
     * Runs after the property initializers and fills the two read-only fields that the constructor
     * parameters feed.
     */
    init {
        this.kind = kind
        this.data = data
    }

    /** A migration step that runs a [worker] once (kind 0). */
    class MigrationSource(@JvmField val worker: Worker)

    class Worker(private val block: suspend () -> Any?) {
        /**
         * Starts block with the given continuation and no dispatcher: it returns the value, or the
         * marker if block suspended.
         */
        fun run(continuation: Continuation<Any?>): Any? = block.startCoroutineUninterceptedOrReturn(continuation)
    }

    /** A source whose value kind 1 loads. */
    class CameraSource(private val loader: suspend () -> Any?) {
        fun load(continuation: Continuation<Any?>): Any? = loader.startCoroutineUninterceptedOrReturn(continuation)
    }

    /**
     * camera-camera2-pipe-integration's request control, as setTorchOnAsync reads it:
     * the holder of the current camera2-pipe graph.
     */
    class TorchController(@JvmField val graphHolder: GraphHolder) {
        /**
         * The instance is shared and already completed, so each cancelled request returns the same
         * deferred.
         */
        companion object {
            /** What a cancelled torch request completes with. */
            @JvmField
            val CANCELLED_RESULT = CompletableDeferred(Result3A(Result3A.Status.SUBMIT_CANCELLED))
        }
    }

    class GraphHolder(private val graph: CameraGraph) {
        fun current(): CameraGraph = graph
    }

    /** camera2-pipe's acquireSession with an explicit continuation. */
    private fun CameraGraph.acquireSession(continuation: Continuation<Any?>): Any? =
        (suspend { acquireSession() }).startCoroutineUninterceptedOrReturn(continuation)

    /** The stdlib's result check on a raw result. */
    private object ResultKt {
        fun throwOnFailure(result: Any?) {
            // A failure holder rethrows its exception; any other value, null included, passes
            // through.
            if (result is Result.Failure) throw result.exception
        }
    }

    private object ErrorUtils {
        fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)

        fun throwFailure(message: String): Nothing = throw IOException(message)
    }

    /** camera2-pipe's log gate; levels are android.util.Log's. */
    private object CameraLog {
        /**
         * Defers to Log.isLoggable, so debug output appears only when the tag is enabled at that
         * level.
         */
        fun isEnabled(level: Int, tag: String): Boolean = Log.isLoggable(tag, level)
    }

    /** DataStore's deletion of an emptied preferences file. */
    private object PreferencesFiles {
        fun delete(context: Context, name: String) {
            // From API 24 the platform deletes the file and a false result becomes an IOException;
            // on older versions the XML file and its .bak copy are removed from shared_prefs, and
            // the results of those deletes are ignored.
            if (android.os.Build.VERSION.SDK_INT >= 24) {
                if (!context.deleteSharedPreferences(name)) {
                    throw IOException("Unable to delete SharedPreferences: $name")
                }
            } else {
                val dir = File(context.applicationInfo.dataDir, "shared_prefs")
                File(dir, "$name.xml").delete()
                File(dir, "$name.bak").delete()
            }
        }
    }
}
