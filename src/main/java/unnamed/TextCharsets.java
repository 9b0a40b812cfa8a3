package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** A facade for the charset the dataset files are read with: kotlin's Charsets.UTF_8. */
public final class TextCharsets {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;

    private TextCharsets() {
    }
}
