package unnamed

/**
 * Starts the delayed press job, waits for [repository] to report whether the gesture succeeded and emits
 * the matching events to [sink]; [Controller.pendingEvent] is cleared once done.
 */
class SessionCollectContinuation(
    @JvmField val repository: Repository,
    @JvmField val timeout: Long,
    @JvmField val sink: EventSink,
    @JvmField val controller: Controller,
    continuation: Continuation<Unit>?
) : SuspendLambdaBase(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField var success = false
    @JvmField var label = 0
    @JvmField var result: Any? = null

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<Unit> =
        SessionCollectContinuation(repository, timeout, sink, controller, completion as Continuation<Unit>?).apply {
            result = value
        }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope?, p2 as Continuation<Unit>?) as SessionCollectContinuation).invokeSuspend(Unit)

    /**
     * Labels: 1 awaits awaitSuccess, 2 awaits cancelAndJoin, 3 has emitted the press with the
     * release pending, 4 has emitted the release, 5 has emitted the event for a job that had
     * already ended.
     */
    override fun invokeSuspend(result: Any?): Any? {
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
                    // repository decides.
                    job = CoroutineBuilders.launch(
                        this.result as CoroutineScope?,
                        null,
                        null,
                        PressDelayLambda(controller, timeout, this.sink, null, 0),
                        3
                    )
                    // result first holds the scope, then the job, so the job survives the
                    // suspension.
                    this.result = job
                    this.label = 1
                    outcome = repository.awaitSuccess(this)
                    if (outcome == coroutineSuspended) return coroutineSuspended
                } else {
                    job = this.result as Job
                    ResultKt.throwOnFailure(result)
                    outcome = result
                }
                success = outcome as Boolean
                // If the job has already finished, only the pending event is reported: wrapped as
                // SuccessEvent or CancelledEvent, or nothing when none is pending.
                if (!job.isActive) {
                    val pending = controller.pendingEvent
                    if (pending != null) {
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
                // The job is cancelled and joined before emitting, so nothing from it can follow
                // the events below.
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
            // A failed gesture with the job still running emits nothing.
            if (!success) {
                controller.pendingEvent = null
                return Unit
            }
            val press = Event(timeout)
            // release is kept in result so a resume at label 3 can still emit it after the press.
            release = SuccessEvent(press)
            this.result = release
            this.label = 3
            if (sink.emit(press, this) == coroutineSuspended) return coroutineSuspended
        }

        this.result = null
        this.label = 4
        if (sink.emit(release, this) == coroutineSuspended) return coroutineSuspended
        // pendingEvent is cleared on every path that completes normally.
        controller.pendingEvent = null
        return Unit
    }
}
