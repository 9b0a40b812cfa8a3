/*
 * Closeable sink declaring a buffer flush and typed writes of bytes, doubles, 32- and 64-bit ints
 * and strings.
 */
package unnamed;

import java.io.Closeable;

public interface ProtoWriter extends Closeable {
    public abstract void flushBuffer();

    public abstract void writeBytes(int i, byte[] bArr);

    public abstract void writeDouble(double d, int i);

    public abstract void writeInt32(int i);

    public abstract void writeInt64(int i, long j);

    public abstract void writeString(int i, String str);
}
