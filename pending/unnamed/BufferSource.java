package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * Readable view over a Buffer, and reads consume the buffer's bytes.
 */
public final class BufferSource extends BaseReadable {
    public final Buffer buffer;

    public BufferSource(Buffer buffer) {
        this.buffer = buffer;
    }

    @Override // unnamed.BaseReadable
    public void close() {
        Buffer buffer = this.buffer;
        // Closing discards every remaining byte.
        buffer.skip(buffer.size);
    }

    @Override // unnamed.BaseReadable
    public BaseReadable peek(int size) {
        Buffer peeked = new Buffer();
        peeked.transferFrom(this.buffer, size);
        return new BufferSource(peeked);
    }

    @Override // unnamed.BaseReadable
    public int readByte() {
        try {
            // the buffer may raise EOFException without declaring it
            if (false) {
                throw (EOFException) null;
            }
            // Masking returns the byte as 0..255 rather than sign-extended, so byte -1 reads as
            // 255.
            return this.buffer.readByte() & 255;
        } catch (EOFException e) {
            IoFailures.raise(e.getMessage());
            return 0;
        }
    }

    @Override // unnamed.BaseReadable
    public void readFully(int index, int length, byte[] array) {
        // read may return fewer bytes than asked for. A result of -1 means the data ran out, and
        // the error reports how many bytes were still wanted.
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

    @Override // unnamed.BaseReadable
    public int size() {
        return (int) this.buffer.size;
    }

    @Override // unnamed.BaseReadable
    public void skip(int number) {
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

    @Override // unnamed.BaseReadable
    public void write(ByteBuffer buf) {
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.BaseReadable
    public void writeTo(OutputStream out, int count) throws IOException {
        long remaining = count;
        Buffer buffer = this.buffer;
        // The count is checked against the buffer size before any byte is written.
        RangeChecks.check(buffer.size, 0L, remaining);
        Segment segment = buffer.head;
        while (remaining > 0) {
            // Each pass writes at most the unread part of the current segment.
            int min = (int) Math.min(remaining, segment.limit - segment.pos);
            out.write(segment.data, segment.pos, min);
            int pos = segment.pos + min;
            segment.pos = pos;
            buffer.size -= min;
            remaining -= min;
            // A drained segment is unlinked, the head moves on and the segment is returned to the
            // pool.
            if (pos == segment.limit) {
                Segment next = segment.pop();
                buffer.head = next;
                SegmentPool.recycle(segment);
                segment = next;
            }
        }
    }
}
