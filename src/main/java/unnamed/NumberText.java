package unnamed;

import kotlin.text.StringsKt;

/** A facade for Kotlin's check that a text is a number (toDoubleOrNull). */
public final class NumberText {
    private NumberText() {
    }

    public static boolean isDouble(String text) {
        return StringsKt.toDoubleOrNull(text) != null;
    }
}
