package unnamed;

/** A facade for foundation-layout's weight check (RowScope/ColumnScope.weight). */
public final class LayoutChecks {
    private LayoutChecks() {
    }

    public static void invalidWeight(float weight) {
        throw new IllegalArgumentException("invalid weight " + weight + "; must be greater than zero");
    }
}
