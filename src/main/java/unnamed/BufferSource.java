/*
 * Adapts an okio Buffer to gRPC's ReadableBuffer, so reads consume bytes from the front of that
 * one buffer. Running out of data is rethrown as IndexOutOfBoundsException through IoFailures. The
 * stream read walks okio's segment chain directly and hands emptied segments to SegmentPool.
 */
package unnamed;

import io.grpc.internal.AbstractReadableBuffer;
import io.grpc.internal.ReadableBuffer;
import okio.Buffer;
import okio.Segment;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public final class BufferSource extends AbstractReadableBuffer {
    public final Buffer buffer;

    public BufferSource(Buffer buffer) {
        this.buffer = buffer;
    }

    @Override // io.grpc.internal.ReadableBuffer
    public void close() {
        Buffer buffer = this.buffer;
        buffer.clear();
    }

    @Override // io.grpc.internal.ReadableBuffer
    public ReadableBuffer readBytes(int size) {
        Buffer peeked = new Buffer();
        // okio moves the bytes rather than copying them: this buffer shrinks by size and the new
        // BufferSource owns them.
        peeked.write(this.buffer, size);
        return new BufferSource(peeked);
    }

    @Override // io.grpc.internal.ReadableBuffer
    public int readUnsignedByte() {
        try {
            // the buffer may raise EOFException without declaring it
            if (false) {
                throw (EOFException) null;
            }
            // Masking turns the signed byte into 0..255, so a stored -1 is returned as 255.
            return this.buffer.readByte() & 255;
        } catch (EOFException e) {
            IoFailures.raise(e.getMessage());
            return 0;
        }
    }

    @Override // io.grpc.internal.ReadableBuffer
    public void readBytes(byte[] array, int index, int length) {
        // okio's read may deliver fewer bytes than asked, so the loop keeps going; e.g. asking for
        // 5 with 3 left reads 3, then gets -1 and reports the 2 missing.
        while (length > 0) {
            int read = this.buffer.read(array, index, length);
            if (read == -1) {
                IoFailures.raise(Texts.numberBetween(length, "EOF trying to read ", " bytes"));
                return;
            } else {
                length -= read;
                index += read;
            }
        }
    }

    @Override // io.grpc.internal.ReadableBuffer
    public int readableBytes() {
        return (int) this.buffer.size();
    }

    @Override // io.grpc.internal.ReadableBuffer
    public void skipBytes(int number) {
        try {
            // the buffer may raise EOFException without declaring it
            if (false) {
                throw (EOFException) null;
            }
            this.buffer.skip(number);
        } catch (EOFException e) {
            IoFailures.raise(e.getMessage());
        }
    }

    public void write(ByteBuffer buf) {
        throw new UnsupportedOperationException();
    }

    @Override // io.grpc.internal.ReadableBuffer
    public void readBytes(OutputStream out, int count) throws IOException {
        long remaining = count;
        Buffer buffer = this.buffer;
        // Rejects a count larger than the buffer before any segment is touched, so the loop below
        // never walks past the last segment.
        RangeChecks.check(buffer.size(), 0L, remaining);
        Segment segment = buffer.head;
        while (remaining > 0) {
            // Writes straight from the segment's backing array, at most what this segment still
            // holds; e.g. count 10000 over a head holding 8192 writes 8192, then 1808 from the
            // next segment.
            int min = (int) Math.min(remaining, segment.limit - segment.pos);
            out.write(segment.data, segment.pos, min);
            int pos = segment.pos + min;
            segment.pos = pos;
            buffer.setSize$okio(buffer.size() - min);
            remaining -= min;
            // An emptied segment is unlinked, the next one becomes head, and the old one goes back
            // to the pool.
            if (pos == segment.limit) {
                Segment next = segment.pop();
                buffer.head = next;
                SegmentPool.recycle(segment);
                segment = next;
            }
        }
    }

    /** A read past the end: gRPC's IndexOutOfBoundsException. */
    static final class IoFailures {
        static void raise(String message) {
            throw new IndexOutOfBoundsException(message);
        }
    }

    /** The short-read message: the prefix, the count, the suffix. */
    static final class Texts {
        static String numberBetween(int number, String prefix, String suffix) {
            return prefix + number + suffix;
        }
    }

    /** okio's offset and count check: offset + count must lie within size. */
    static final class RangeChecks {
        static void check(long size, long offset, long count) {
            // The OR is negative if either offset or count is; e.g. size 5, offset 0, count 6
            // fails because 5 - 0 < 6.
            if ((offset | count) < 0 || offset > size || size - offset < count) {
                throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + count);
            }
        }
    }
}
