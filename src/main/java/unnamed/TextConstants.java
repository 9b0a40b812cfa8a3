package unnamed;

public abstract class TextConstants {

    /**
     * Ten "H" characters. DOUBLE_LINE is two copies joined by a newline.
     */
    public static final String LINE = StringRepeat.repeat("H", 10);
    public static final String DOUBLE_LINE = LINE + "\n" + LINE;
}
