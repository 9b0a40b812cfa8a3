package unnamed;

/** A string built from a prefix and two numbers with a separator ("SCORE: 540 / 720"). */
public final class FormatUtils {
    private FormatUtils() {
    }

    public static String appendJoined(StringBuilder builder, String separator, int first, int second) {
        return builder.append(first).append(separator).append(second).toString();
    }
}
