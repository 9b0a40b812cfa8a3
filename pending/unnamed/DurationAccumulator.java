package unnamed;

public interface DurationAccumulator {
    /**
     * Single-method callback whose implementations return the combined long value.
     */
    long accumulate(Timeline timeline, long duration, LayoutDirection layoutDirection, long prevLoadingStates);
}
