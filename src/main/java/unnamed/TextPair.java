package unnamed;

/** R8's outline of a two-string concatenation. */
public final class TextPair {
    private TextPair() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
