/*
 * Writes the double held in value as text into a byte or char array in one step, returning the
 * index just past the written text.
 */
package unnamed;

import org.codehaus.stax2.ri.typed.NumberUtil;

public final class DoubleValueWriter extends TypedScalarEncoder {
    public double value;

    @Override // org.codehaus.stax2.ri.typed.AsciiValueEncoder
    public int encodeMore(byte[] bytes, int offset, int capacity) {
        double current = this.value;
        return NumberUtil.writeDouble(current, bytes, offset);
    }

    @Override // org.codehaus.stax2.ri.typed.AsciiValueEncoder
    public int encodeMore(char[] chars, int offset, int capacity) {
        double current = this.value;
        // Uses Java's own double formatting, e.g. 1.5 gives "1.5" and 1e20 gives "1.0E20".
        String text = String.valueOf(current);
        int length = text.length();
        text.getChars(0, length, chars, offset);
        return length + offset;
    }
}
