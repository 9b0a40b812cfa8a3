package unnamed;

import java.nio.ByteBuffer;

public abstract class PrefixedBytes {

    public static final ByteArrayValue EMPTY = ByteArrayValue.copyFrom(new byte[0]);

    // 0x00 followed by the four bytes of i
    public static final ByteArrayValue zeroTagged(int i) {
        // ByteBuffer writes big-endian by default, so zeroTagged(258) gives 00 00 00 01 02.
        return ByteArrayValue.copyFrom(ByteBuffer.allocate(5).put((byte) 0).putInt(i).array());
    }

    // 0x01 followed by the four bytes of i
    public static final ByteArrayValue oneTagged(int i) {
        return ByteArrayValue.copyFrom(ByteBuffer.allocate(5).put((byte) 1).putInt(i).array());
    }
}
