package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * A facade for the part of Kotlin's kotlin.text.StringsKt that holds contains, split and
 * trim (the part class itself is not public); each calls the public StringsKt.
 */
public final class StringsKt__StringsKt {
    private StringsKt__StringsKt() {
    }

    /** Whether other occurs in text (case-sensitive). */
    public static boolean contains(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }

    /** The parts of text between the delimiters, empty parts included. */
    public static List<String> split(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** text without leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
