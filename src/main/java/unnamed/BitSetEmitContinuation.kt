/*
 * Walks the ids of a snapshot id set as a resumable coroutine body driven by a sequence builder's
 * scope. Each call to invokeSuspend restores its place from label and index, yields one value
 * through yieldValue, stores its place again and returns the suspended marker. Values come in
 * three phases in a fixed order: the belowValues array, then the set bits of lowerBits as base +
 * bit, then the set bits of upperBits as base + 64 + bit. create stores the scope, so invoke must
 * run before any resume.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda

/**
 * Yields every value held by [source]: first the entries of [BitSetSource.belowValues], then the set bits
 * of the lower and upper 64-bit masks, offset by [BitSetSource.base].
 */
class BitSetEmitContinuation(@JvmField val source: BitSetSource, continuation: Continuation<Unit>?) : RestrictedSuspendLambda(2, continuation as Continuation<Any?>?),
    Function2<Any?, Any?, Any?> {
    /**
     * The belowValues array kept across a suspension in the array phase; it is set to null in the
     * bit phases, which do not read it.
     */
    @JvmField var values: LongArray? = null
    /**
     * Place of the last yielded value: an array index for label 1, a bit number for labels 2 and
     * 3; a resume continues from index + 1.
     */
    @JvmField var index = 0
    @JvmField var size = 0
    /**
     * Which phase to resume: 0 is a fresh start, 1 the array, 2 the lower mask and 3 the upper
     * mask; any other value throws.
     */
    @JvmField var label = 0
    @JvmField var scope: Any? = null

    /**
     * Each start gets a fresh machine at label 0 over the same source, and the scope passed in
     * becomes the yield target.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        BitSetEmitContinuation(source, completion as Continuation<Unit>?).apply {
            scope = value
        }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as YieldTarget?, p2 as Continuation<Unit>) as BitSetEmitContinuation).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val source = this.source
        val upperBits = source.upperBits
        val base = source.base
        val lowerBits = source.lowerBits
        val label = this.label
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val scope: YieldTarget
        var values: LongArray? = null
        var size = 0
        var belowIndex = 0
        // -1 means that loop was not resumed and is reached in order.
        var lowerIndex = -1
        var upperIndex = -1

        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                scope = this.scope as YieldTarget
                values = source.belowValues
                if (values != null) {
                    size = values.size
                }
            }

            1 -> {
                size = this.size
                val previous = this.index
                values = this.values
                scope = this.scope as YieldTarget
                ResultKt.throwOnFailure(result)
                // Resuming inside the array phase continues with the next entry: after index 2 was
                // yielded, values[3] is read next.
                belowIndex = previous + 1
            }

            2 -> {
                val previous = this.index
                scope = this.scope as YieldTarget
                ResultKt.throwOnFailure(result)
                // A non-negative lowerIndex skips the array phase and restarts the lower scan just
                // past the bit that was yielded.
                lowerIndex = previous + 1
            }

            3 -> {
                val previous = this.index
                scope = this.scope as YieldTarget
                ResultKt.throwOnFailure(result)
                upperIndex = previous + 1
            }

            else -> {
                ErrorUtils.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        // Phases fall through: unless the resume point is in the upper mask, the array and then
        // the lower mask get their turn first.
        if (upperIndex < 0) {
            if (lowerIndex < 0) {
                if (values != null && belowIndex < size) {
                    val value = values[belowIndex]
                    this.scope = scope
                    this.values = values
                    this.index = belowIndex
                    this.size = size
                    this.label = 1
                    scope.yieldValue(value, this)
                    return coroutineSuspended
                }
                // An empty lower mask leaves lowerIndex at -1, so the lower scan is skipped.
                if (lowerBits != 0L) {
                    lowerIndex = 0
                }
            }
            if (lowerIndex >= 0) {
                // Scans upward from the resume bit; with lowerBits = 0b1010 and base 100 it yields
                // 101, and after resuming from bit 2 it yields 103.
                for (bit in lowerIndex until 64) {
                    if ((lowerBits and (1L shl bit)) != 0L) {
                        this.scope = scope
                        this.values = null
                        this.index = bit
                        this.label = 2
                        scope.yieldValue(base + bit, this)
                        return coroutineSuspended
                    }
                }
            }
            // An empty upper mask ends the walk with Unit, which completes the sequence.
            if (upperBits == 0L) {
                return Unit
            }
            upperIndex = 0
        }

        for (bit in upperIndex until 64) {
            if (((1L shl bit) and upperBits) != 0L) {
                this.scope = scope
                this.values = null
                this.index = bit
                this.label = 3
                // Upper bits stand for the 64 ids after the lower ones, hence the extra 64: bit 0
                // with base 100 yields 164.
                scope.yieldValue(base + bit + 64L, this)
                return coroutineSuspended
            }
        }
        return Unit
    }

    /**
     * The ids of a compose-runtime SnapshotIdSet, which keeps them private: the ids below base
     * (belowValues), and bit sets of the 64 ids from base (lowerBits) and the 64 after those (upperBits).
     */
    class BitSetSource(
        @JvmField val upperBits: Long,
        @JvmField val lowerBits: Long,
        @JvmField val base: Long,
        @JvmField val belowValues: LongArray?,
    )

    // The stdlib's result check and state error.
    private object ResultKt {
        fun throwOnFailure(result: Result<Any?>) = result.throwOnFailure()
    }

    private object ErrorUtils {
        fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)
    }
}

/** The scope of sequence { }, whose yield takes Long ids here. */
typealias YieldTarget = SequenceScope<Long>

/** Yields value from a hand-written state machine: the suspend yield, run with continuation. */
@Suppress("UNCHECKED_CAST")
fun YieldTarget.yieldValue(value: Long, continuation: Continuation<Unit>): Any? =
    (SequenceScope<Long>::yield as Function3<YieldTarget, Long, Continuation<Unit>, Any?>)(this, value, continuation)
