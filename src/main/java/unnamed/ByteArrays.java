package unnamed;

/** Shared empty byte array (commons-compress's ByteUtils.EMPTY_BYTE_ARRAY). */
public final class ByteArrays {
    public static final byte[] EMPTY = org.apache.commons.compress.utils.ByteUtils.EMPTY_BYTE_ARRAY;

    private ByteArrays() {
    }
}
