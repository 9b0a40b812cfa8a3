package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    /**
     * The message names the index of the unpaired surrogate and the size.
     */
    public UnpairedSurrogateException(int index, int size) {
        super(Texts.numbersBetween(index, size, "Unpaired surrogate at index ", " of "));
    }
}
