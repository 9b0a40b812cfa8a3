/*
 * Pools spare okio segments in buckets picked by thread id, each bucket an AtomicReference to a
 * chain linked through next. recycle pushes a detached segment and take pops one. Both first swap
 * in EMPTY_SEGMENT, and a caller that finds it already there bypasses the pool.
 */
package unnamed;

import okio.Segment;
import java.util.concurrent.atomic.AtomicReference;

public abstract class SegmentPool {
    public static final int BUCKET_COUNT;
    public static final Segment EMPTY_SEGMENT;
    public static final AtomicReference<Segment>[] buckets;

    static {
        Segment segment = new Segment(new byte[0], 0, 0, false, false);
        EMPTY_SEGMENT = segment;
        // Rounds 2 × processors − 1 down to a power of two, e.g. 4 processors give 7 and so 4
        // buckets, so masking a thread id with BUCKET_COUNT − 1 picks a bucket.
        int highestOneBit = Integer.highestOneBit((Runtime.getRuntime().availableProcessors() * 2) - 1);
        BUCKET_COUNT = highestOneBit;
        AtomicReference<Segment>[] references = new AtomicReference[highestOneBit];
        for (int i = 0; i < highestOneBit; i++) {
            references[i] = new AtomicReference<>();
        }
        buckets = references;
    }

    public static final void recycle(Segment segment) {
        // Only a segment already unlinked from every buffer may be pooled; shared segments are
        // dropped instead.
        if (segment.next != null || segment.prev != null) {
            Require.fail("Failed requirement.");
            return;
        }
        if (segment.shared) {
            return;
        }
        AtomicReference<Segment> atomicReference = buckets[(int) (Thread.currentThread().getId() & (BUCKET_COUNT - 1))];
        // EMPTY_SEGMENT marks a bucket that is currently taken
        Segment empty = EMPTY_SEGMENT;
        Segment andSet = atomicReference.getAndSet(empty);
        if (andSet != empty) {
            int pooledBytes = 0;
            if (andSet != null) {
                // The head's limit holds the chain's byte total: an empty bucket counts 0, so
                // pushed segments record 8192, 16384 and so on, and once 65536 is reached further
                // ones are dropped.
                pooledBytes = andSet.limit;
            }
            if (pooledBytes >= 65536) {
                atomicReference.set(andSet);
                return;
            }
            segment.next = andSet;
            segment.pos = 0;
            segment.limit = pooledBytes + 8192;
            atomicReference.set(segment);
        }
    }

    public static final Segment take() {
        AtomicReference<Segment> atomicReference = buckets[(int) (Thread.currentThread().getId() & (BUCKET_COUNT - 1))];
        Segment empty = EMPTY_SEGMENT;
        Segment andSet = atomicReference.getAndSet(empty);
        // Another thread holds the bucket, so this call leaves it for that thread to restore.
        if (andSet == empty) {
            return new Segment();
        }
        if (andSet == null) {
            atomicReference.set(null);
            return new Segment();
        }
        atomicReference.set(andSet.next);
        andSet.next = null;
        andSet.limit = 0;
        return andSet;
    }

    /** A failed require(): Kotlin's IllegalArgumentException. */
    static final class Require {
        static void fail(String message) {
            throw new IllegalArgumentException(message);
        }
    }
}
