package unnamed;

import com.google.crypto.tink.util.Bytes;
import java.nio.ByteBuffer;

public abstract class PrefixedBytes {

    public static final Bytes EMPTY = Bytes.copyFrom(new byte[0]);

    // 0x00 followed by the four bytes of i
    public static final Bytes zeroTagged(int i) {
        // ByteBuffer writes big-endian by default, so zeroTagged(258) gives 00 00 00 01 02.
        return Bytes.copyFrom(ByteBuffer.allocate(5).put((byte) 0).putInt(i).array());
    }

    // 0x01 followed by the four bytes of i
    public static final Bytes oneTagged(int i) {
        return Bytes.copyFrom(ByteBuffer.allocate(5).put((byte) 1).putInt(i).array());
    }
}
