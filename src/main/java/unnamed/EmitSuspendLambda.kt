/*
 * Sends one interaction event to a controller's event sink as a one-step coroutine body started
 * from a scope. tag picks the form: 0 sends event unchanged, and any other value sends it wrapped
 * in SuccessEvent. label moves from 0 to 1 while emit is pending, and a resume at 1 only checks
 * the result. With no sink the body finishes at once without sending.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package unnamed

import androidx.compose.foundation.interaction.PressInteraction
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Emits [event] to the controller's event sink, as is for tag 0 and wrapped in a [SuccessEvent] otherwise.
 */
class EmitSuspendLambda(
    @JvmField val controller: Controller,
    @JvmField val event: Event,
    continuation: Continuation<Unit>?,
    @JvmField val tag: Int
) :
    SuspendLambda(2, continuation as Continuation<Any?>?),
    Function2<Any?, Any?, Any?> {

    /**
     * 0 before emitting, 1 while the emit is suspended; any other value throws.
     */
    @JvmField var label: Int = 0

    /**
     * Every nonzero tag becomes 1 in the copy, and both run the wrapping branch.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (tag) {
        0 -> EmitSuspendLambda(controller, event, completion as Continuation<Unit>?, 0)
        else -> EmitSuspendLambda(controller, event, completion as Continuation<Unit>?, 1)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope?, p2 as Continuation<Unit>) as EmitSuspendLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED
        when (this.tag) {
            0 -> {
                when (this.label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val sink = controller.eventSink
                        // A null sink drops the event, and the body returns Unit without
                        // suspending.
                        if (sink != null) {
                            val event = this.event
                            this.label = 1
                            // When emit completes without suspending, control falls to return Unit
                            // with no resume needed.
                            if (sink.emit(event, this) == coroutineSingletons) return coroutineSingletons
                        }
                    }

                    1 -> ResultKt.throwOnFailure(result)

                    else -> {
                        ErrorUtils.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            else -> {
                when (this.label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val sink = controller.eventSink
                        if (sink != null) {
                            val successEvent = SuccessEvent(this.event)
                            this.label = 1
                            // The wrapper is built before the suspension point, so a resume at
                            // label 1 does not rebuild it.
                            if (sink.emit(successEvent, this) == coroutineSingletons) return coroutineSingletons
                        }
                    }

                    1 -> ResultKt.throwOnFailure(result)

                    else -> {
                        ErrorUtils.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
        }
    }

    // The stdlib's result check and state error.
    private object ResultKt {
        fun throwOnFailure(result: Result<Any?>) = result.throwOnFailure()
    }

    private object ErrorUtils {
        fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)
    }
}
