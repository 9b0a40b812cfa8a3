package unnamed;

/** Number text helpers for DoubleValueWriter (stax2's NumberUtil writes the same ASCII bytes). */
public final class TextBytes {
    /** Digit characters, as in stax2's NumberUtil. */
    public static final char[] chars = "0123456789".toCharArray();

    /** Writes text as ASCII bytes at offset and returns the index just past the last one. */
    public static int write(String text, byte[] bytes, int offset) {
        for (int i = 0; i < text.length(); i++) {
            bytes[offset++] = (byte) text.charAt(i);
        }
        return offset;
    }
}
