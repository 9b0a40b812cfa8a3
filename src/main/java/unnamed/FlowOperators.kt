/*
 * Gathers standalone helpers over kotlinx.coroutines flows and string formatting, with no shared
 * state. Buffer settings are fused into channel-backed flows where possible. Collection separates
 * upstream from downstream failures. The first-element lookups stop early by throwing an
 * AbortFlowException tagged with their own collector and catch only that one. Lenient formatting
 * fills %s placeholders and appends any leftover arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import java.util.NoSuchElementException
import java.util.concurrent.CancellationException
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl
import kotlinx.coroutines.flow.internal.FusibleFlow
import kotlinx.coroutines.flow.internal.NULL

object FlowOperators {
    /**
     * CONFLATED maps to capacity 0 with DROP_OLDEST, and any other size maps to itself with
     * SUSPEND. For example, 64 gives a 64-slot buffer that suspends the producer when full. A
     * FusibleFlow merges these settings into its own channel instead of gaining another one.
     */
    fun <T> buffer(flow: Flow<T>, bufferSize: Int): Flow<T> {
        // Negative sizes other than the BUFFERED and CONFLATED constants fail with
        // IllegalArgumentException.
        require(bufferSize >= 0 || bufferSize == Channel.BUFFERED || bufferSize == Channel.CONFLATED) {
            "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $bufferSize"
        }
        val (capacity, onBufferOverflow) = when (bufferSize) {
            Channel.CONFLATED -> 0 to BufferOverflow.DROP_OLDEST
            else -> bufferSize to BufferOverflow.SUSPEND
        }
        return when (flow) {
            is FusibleFlow -> flow.fuse(capacity = capacity, onBufferOverflow = onBufferOverflow)
            else -> ChannelFlowOperatorImpl(flow, capacity = capacity, onBufferOverflow = onBufferOverflow)
        }
    }

    fun <T> toChannelFlow(block: suspend ProducerScope<T>.() -> Unit): Flow<T> {
        return channelFlow(block)
    }

    /**
     * A StateFlow already drops equal consecutive values, so only other flows are wrapped.
     */
    fun <T> toSharedFlow(sourceFlow: Flow<T>): Flow<T> {
        return when (sourceFlow) {
            is StateFlow<*> -> sourceFlow

            else -> sourceFlow.distinctUntilChanged()
        }
    }

    /**
     * Collects [flow] into [collector]. Returns an exception thrown upstream, or null when the
     * flow completed; exceptions from the collector itself or from cancellation are rethrown.
     */
    suspend fun <T> collectWithCancellation(
        flow: Flow<T>,
        collector: FlowCollector<T>,
    ): Throwable? {
        // Set just before a collector failure propagates, so the outer catch can tell whether the
        // exception began downstream.
        var fromDownstream: Throwable? = null
        try {
            flow.collect { value ->
                try {
                    collector.emit(value)
                } catch (e: Throwable) {
                    fromDownstream = e
                    throw e
                }
            }
        } catch (e: Throwable) {
            val sender = fromDownstream
            // When the caught exception is the collector's own, it is rethrown unchanged.
            if (sender == null || sender != e) {
                val parentJob = currentCoroutineContext()[Job]
                // An exception equal to the job's cancellation exception is the job being
                // cancelled and is rethrown as is.
                if (
                    parentJob == null ||
                    !parentJob.isCancelled ||
                    parentJob.getCancellationException() != e
                ) {
                    // With no downstream failure, the exception came from upstream and is returned
                    // instead of thrown.
                    if (sender == null) {
                        return e
                    }
                    // If upstream answered the downstream failure with a cancellation, the
                    // downstream exception is thrown with the cancellation suppressed. Otherwise
                    // the upstream exception is thrown with the downstream one suppressed.
                    if (e is CancellationException) {
                        sender.addSuppressed(e)
                        throw sender
                    }
                    e.addSuppressed(sender)
                    throw e
                }
            }
            throw e
        }
        return null
    }

    /**
     * Returns the first element yielded by the flow and matching the given [predicate].
     * Throws [NoSuchElementException] if the flow does not contain any element matching the [predicate].
     */
    suspend fun <T> firstMatching(flow: Flow<T>, predicate: suspend (T) -> Boolean): T {
        // The NULL marker means no match yet, so a matching null element is still told apart from
        // no match.
        var result: Any? = NULL
        val collector = object : FlowCollector<T> {
            override suspend fun emit(value: T) {
                if (predicate(value)) {
                    result = value
                    throw AbortFlowException(this)
                }
            }
        }

        try {
            flow.collect(collector)
        } catch (e: AbortFlowException) {
            // An abort owned by another collector belongs to some other operator and is passed on.
            if (e.owner !== collector) throw e
        }
        val predicateResult = result
        if (predicateResult === NULL) {
            throw NoSuchElementException("Expected at least one element matching the predicate $predicate")
        }
        @Suppress("UNCHECKED_CAST")
        return predicateResult as T
    }

    /**
     * Returns the first element yielded by the flow, or null if the flow is empty.
     */
    public suspend fun <T> firstOrNull(flow: Flow<T>): T? {
        // Starts as plain null, so a flow whose first element is null gives the same result as an
        // empty flow.
        var result: T? = null
        val collector = object : FlowCollector<T> {
            override suspend fun emit(value: T) {
                result = value
                throw AbortFlowException(this)
            }
        }

        try {
            flow.collect(collector)
        } catch (e: AbortFlowException) {
            if (e.owner !== collector) throw e
        }
        return result
    }

    fun formatTemplate(template: String, vararg args: Any?): String {
        val builder = StringBuilder(template.length + 16 * args.size)
        var fromIndex = 0
        var argIndex = 0
        var placeholderIndex: Int
        // Each %s takes the next argument until either runs out. For example, ("a %s b %s", 1)
        // gives "a 1 b %s".
        while (argIndex < args.size) {
            placeholderIndex = template.indexOf("%s", fromIndex)
            if (placeholderIndex == -1) {
                break
            }
            builder.append(template, fromIndex, placeholderIndex)
            builder.append(getSafeString(args[argIndex]))
            fromIndex = placeholderIndex + 2
            argIndex++
        }
        builder.append(template, fromIndex, template.length)
        // Leftover arguments are appended in brackets. For example, ("x=%s", 1, 2, 3) gives "x=1
        // [2, 3]".
        if (argIndex < args.size) {
            builder.append(" [")
            builder.append(getSafeString(args[argIndex]))
            argIndex++
            while (argIndex < args.size) {
                builder.append(", ")
                builder.append(getSafeString(args[argIndex]))
                argIndex++
            }
            builder.append(']')
        }
        return builder.toString()
    }

    /**
     * Null gives "null". A toString that throws an Exception is logged at WARNING and replaced by
     * a marker holding the class name, the identity hash in hex and the exception's class.
     */
    fun getSafeString(obj: Any?): String {
        if (obj == null) {
            return "null"
        } else {
            try {
                return obj.toString()
            } catch (e: Exception) {
                val str = obj.javaClass.getName() + '@' + Integer.toHexString(System.identityHashCode(obj))
                val logger: Logger = Logger.getLogger("com.google.common.base.Strings")
                val level = Level.WARNING
                val message = "Exception during lenientFormat for $str"
                var cause: Throwable? = e
                logger.logp(level, "com.google.common.base.Strings", "lenientToString", message, cause)
                return "<$str threw ${e.javaClass.getName()}>"
            }
        }
    }
}
