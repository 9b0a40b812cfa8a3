/*
 * Counts outbound bytes for one retry substream against per-call and channel-wide buffer limits,
 * and commits the call to that substream once a limit is crossed. The committed check is first
 * made without the lock as a shortcut. It is then repeated under call.lock together with the
 * substream's closed flag, since another thread may commit in between.
 */
package unnamed;

import io.grpc.ClientStreamTracer;
import java.util.concurrent.atomic.AtomicLong;

public final class FlowWindowCallback extends ClientStreamTracer {
    public long accumulated;
    public final RetryingCall connection;
    public final SubstreamState streamState;

    public FlowWindowCallback(RetryingCall connection, SubstreamState streamState) {
        this.connection = connection;
        this.streamState = streamState;
    }

    @Override
    public final void outboundWireSize(long bytes) {
        CommitTask commitTask;
        RetryingCall call = this.connection;
        if (call.state.committed != null) {
            return;
        }
        Object lock = call.lock;
        synchronized (lock) {
            if (this.connection.state.committed != null || this.streamState.closed) {
                return;
            }
            this.accumulated += bytes;
            RetryingCall current = this.connection;
            long used = current.usedBuffer;
            // Only growth beyond the call's usedBuffer is charged. With usedBuffer 100 and
            // accumulated 150, the channel meter rises by 50 and usedBuffer becomes 150; an
            // accumulated total of at most 100 charges nothing.
            if (this.accumulated <= used) {
                return;
            }
            // Past the per-call limit the channel meter is not charged and usedBuffer is left
            // unchanged; only the substream is flagged.
            if (this.accumulated > current.perCallBufferLimit) {
                this.streamState.bufferLimitExceeded = true;
            } else {
                if (((AtomicLong) current.bufferMeter.used).addAndGet(this.accumulated - used) > this.connection.channelBufferLimit) {
                    this.streamState.bufferLimitExceeded = true;
                }
                this.connection.usedBuffer = this.accumulated;
            }
            SubstreamState substream = this.streamState;
            if (substream.bufferLimitExceeded) {
                commitTask = this.connection.commit(substream);
            } else {
                commitTask = null;
            }
        }
        // the commit task runs outside the lock
        if (commitTask != null) {
            commitTask.run();
        }
    }
}
