/*
 * Handles one press gesture as a resumable coroutine body. It launches the delayed press job in
 * the collecting scope, waits for the pointer to be released or cancelled, and then sends events
 * to sink. If the job is no longer active, only the end of the press stored in
 * controller.pendingEvent is reported. Otherwise the job is cancelled and joined, and a released
 * tap emits its own Press and then a SuccessEvent wrapping it, while a cancelled one emits
 * nothing. label tracks the pending call, result carries the scope, the job and then the release
 * event across suspensions, and pendingEvent is cleared when the body ends.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package unnamed

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

/** Waits for the pointer to go up, from a hand-written state machine: true if released, false if cancelled. */
private fun PressGestureScope.awaitSuccess(continuation: Continuation<Boolean>): Any? =
    suspend { tryAwaitRelease() }.startCoroutineUninterceptedOrReturn(continuation)

/**
 * Starts the delayed press job, waits for [pressScope] to report whether the gesture succeeded and emits
 * the matching events to [sink]; [Controller.pendingEvent] is cleared once done.
 */
class SessionCollectContinuation(
    @JvmField val pressScope: PressGestureScope,
    @JvmField val pressPosition: Long,
    @JvmField val sink: EventSink,
    @JvmField val controller: Controller,
    continuation: Continuation<Unit>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    // Outcome of the wait, kept while cancelAndJoin is pending at label 2.
    @JvmField var success = false
    // 0 start, 1 waiting for release, 2 cancelAndJoin, 3 press emit, 4 release emit, 5 emit of the
    // stored press's end.
    @JvmField var label = 0
    // A reused slot: the scope from create, then the launched job at label 1, then the release
    // event at label 3, and null otherwise.
    @JvmField var result: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SessionCollectContinuation(pressScope, pressPosition, sink, controller, completion as Continuation<Unit>?).apply {
            // The scope passed to invoke is kept here for the launch at label 0.
            result = value
        }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope?, p2 as Continuation<Unit>) as SessionCollectContinuation).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val label = this.label
        val controller = this.controller
        val sink = this.sink
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        var release: SuccessEvent? = null
        var success = false

        when (label) {
            0, 1 -> {
                val job: Job
                val outcome: Any?
                if (label == 0) {
                    ResultKt.throwOnFailure(result)
                    // The press-delay job is launched before awaiting, so its delay runs while the
                    // press scope decides.
                    job = CoroutineBuilders.launch(
                        this.result as CoroutineScope?,
                        null,
                        null,
                        PressDelayLambda(controller, pressPosition, this.sink, null, 0),
                        3
                    )
                    // The job replaces the scope in result so that a resume at label 1 can still
                    // reach it.
                    this.result = job
                    this.label = 1
                    // Resumes at label 1 with true when the pointer was released and false when
                    // the gesture was cancelled.
                    outcome = pressScope.awaitSuccess(this)
                    if (outcome == coroutineSuspended) return coroutineSuspended
                } else {
                    job = this.result as Job
                    ResultKt.throwOnFailure(result)
                    outcome = result.getOrNull()
                }
                success = outcome as Boolean
                // An inactive job means the delay block has ended, and pendingEvent tells whether
                // it recorded a press.
                if (!job.isActive) {
                    val pending = controller.pendingEvent
                    if (pending != null) {
                        // A release becomes a SuccessEvent and a cancel a CancelledEvent, both
                        // wrapping the stored press.
                        val event: InteractionEvent = if (success) SuccessEvent(pending) else CancelledEvent(pending)
                        this.result = null
                        this.label = 5
                        if (sink.emit(event, this) == coroutineSuspended) return coroutineSuspended
                    }
                    controller.pendingEvent = null
                    return Unit
                }
                this.result = null
                this.success = success
                this.label = 2
                // The delay is still running; cancelling and joining it ensures it records and
                // emits no press after this point.
                if (Jobs.cancelAndJoin(job, this) == coroutineSuspended) return coroutineSuspended
            }

            2 -> {
                success = this.success
                ResultKt.throwOnFailure(result)
            }

            3 -> {
                release = this.result as SuccessEvent
                ResultKt.throwOnFailure(result)
            }

            // Both final emits end here, clearing pendingEvent before returning.
            4, 5 -> {
                ResultKt.throwOnFailure(result)
                controller.pendingEvent = null
                return Unit
            }

            else -> {
                ErrorUtils.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        if (release == null) {
            // A gesture cancelled before the delay ended sends nothing.
            if (!success) {
                controller.pendingEvent = null
                return Unit
            }
            // pressPosition holds a packed Offset, which is rebuilt unchanged for the Press.
            val press = PressInteraction.Press(Offset(pressPosition))
            // The release is built before the press emit and kept in result, so the resume at
            // label 3 can send it.
            release = SuccessEvent(press)
            this.result = release
            this.label = 3
            if (sink.emit(press, this) == coroutineSuspended) return coroutineSuspended
        }

        this.result = null
        this.label = 4
        if (sink.emit(release, this) == coroutineSuspended) return coroutineSuspended
        // pendingEvent is cleared on each normal ending, so no stale press is left on the
        // controller.
        controller.pendingEvent = null
        return Unit
    }

    /**
     * The delayed press job (foundation's handlePressInteraction launch block): after the tap
     * indication delay the press is emitted and becomes the controller's pending press.
     * The continuation and kind passed in are unused.
     */
    class PressDelayLambda(
        controller: Controller,
        packedPosition: Long,
        sink: EventSink,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
        @Suppress("UNUSED_PARAMETER") kind: Int,
    ) : Function2<CoroutineScope, Continuation<Unit>, Any?> by pressAfterDelay(controller, packedPosition, sink)

    // Launching a job, cancelling and joining it, the stdlib's result check and its state error.
    private object CoroutineBuilders {
        /** launch with its defaults: a null context or start means the default one; mask is unused. */
        fun launch(
            scope: CoroutineScope?,
            context: CoroutineContext?,
            start: CoroutineStart?,
            block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
            @Suppress("UNUSED_PARAMETER") mask: Int,
        ): Job {
            @Suppress("UNCHECKED_CAST")
            val body = block as suspend CoroutineScope.() -> Unit
            // scope!! throws when no scope was stored by create, and the job starts in that scope.
            return scope!!.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, body)
        }
    }

    private object Jobs {
        fun cancelAndJoin(job: Job, continuation: Continuation<Unit>): Any? =
            suspend { job.cancelAndJoin() }.startCoroutineUninterceptedOrReturn(continuation)
    }

    private object ResultKt {
        fun throwOnFailure(result: Result<Any?>) = result.throwOnFailure()
    }

    private object ErrorUtils {
        fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)
    }
}

@Suppress("UNCHECKED_CAST")
private fun pressAfterDelay(
    controller: Controller,
    packedPosition: Long,
    sink: EventSink,
): Function2<CoroutineScope, Continuation<Unit>, Any?> {
    // The press is emitted first and stored as pendingEvent only afterwards, so a press is
    // recorded only once the sink has received it.
    val block: suspend CoroutineScope.() -> Unit = {
        kotlinx.coroutines.delay(androidx.compose.foundation.TapIndicationDelay)
        val press = PressInteraction.Press(Offset(packedPosition))
        sink.emit(press)
        controller.pendingEvent = press
    }
    // The suspend block is handed back as a two-argument function of scope and continuation, the
    // form that launch casts back.
    return block as Function2<CoroutineScope, Continuation<Unit>, Any?>
}
