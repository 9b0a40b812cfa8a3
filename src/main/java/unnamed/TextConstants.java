/*
 * LINE is ten H characters, and DOUBLE_LINE repeats it on two lines.
 */
package unnamed;

import kotlin.text.StringsKt;

public abstract class TextConstants {

    public static final String LINE = StringsKt.repeat("H", 10);
    public static final String DOUBLE_LINE = LINE + "\n" + LINE;
}
