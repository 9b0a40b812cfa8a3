package unnamed;

public final class DoubleValueWriter extends AbstractBooleanFlag {
    public double value;

    @Override // unnamed.AbstractBooleanFlag
    public int encodeMore(byte[] bytes, int offset, int capacity) {
        double current = this.value;
        char[] table = TextBytes.chars;
        // Writes the String.valueOf form, so 1.5 becomes "1.5". capacity is not checked.
        return TextBytes.write(String.valueOf(current), bytes, offset);
    }

    @Override // unnamed.AbstractBooleanFlag
    public int encodeMore(char[] chars, int offset, int capacity) {
        double current = this.value;
        char[] table = TextBytes.chars;
        String text = String.valueOf(current);
        int length = text.length();
        text.getChars(0, length, chars, offset);
        // Returns the index just past the last character written.
        return length + offset;
    }
}
