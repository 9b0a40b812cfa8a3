package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    /**
     * The message names the index of the unpaired surrogate and the size.
     */
    public UnpairedSurrogateException(int index, int size) {
        super(Texts.numbersBetween(index, size, "Unpaired surrogate at index ", " of "));
    }

    /** The message text: the prefix, the index, the separator and the size. */
    static final class Texts {
        static String numbersBetween(int first, int second, String prefix, String separator) {
            return prefix + first + separator + second;
        }
    }
}
