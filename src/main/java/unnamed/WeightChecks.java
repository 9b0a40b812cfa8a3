package unnamed;

/** Foundation-layout's weight check (RowScope.weight): a weight must be positive. */
public final class WeightChecks {
    private WeightChecks() {
    }

    public static void invalidWeight(float weight) {
        throw new IllegalArgumentException("invalid weight " + weight + "; must be greater than zero");
    }
}
