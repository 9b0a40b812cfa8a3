package unnamed;

/** A facade for the string templates of lowered Kotlin ("Roll: $roll"). */
public final class StringJoins {
    private StringJoins() {
    }

    /** label followed by the value's text ("null" for null), as a template gives it. */
    public static String prependLabel(Object value, String label) {
        return label + value;
    }

    public static String concatStrings(String first, Object second) {
        return first + second;
    }
}
