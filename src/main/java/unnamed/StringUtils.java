package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

import kotlin.text.StringsKt;

public abstract class StringUtils {
    public static final int NONE = 0;

    static {
        // The compiled pattern is not kept.
        Pattern.compile("\\$\\{(.*?)\\}");
    }

    /**
     * Maps both null and the empty string to null; other strings are returned unchanged.
     */
    public static String emptyToNull(String str) {
        return TextUtils.isEmpty(str) ? null : str;
    }

    /** Kotlin's CharSequence.contains: whether other occurs in text (case-sensitive). */
    public static boolean contains(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }

    /** Kotlin's CharSequence.trim: text without leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** Kotlin's String.toIntOrNull: the decimal number text holds, or null. */
    public static Integer parseIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }

    /** Kotlin's String.replace: text with every oldValue replaced by newValue (case-sensitive). */
    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }
}
