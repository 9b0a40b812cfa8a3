/*
 * Immutable value pairing a current float with a closed float range. Equality and hashing go by
 * both parts. The string form is ProgressBarRangeInfo and always shows steps=0. DEFAULT is 0
 * within the single-point range 0..0.
 */
package unnamed;

import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

public final class ProgressRange {
    public static final ProgressRange DEFAULT = new ProgressRange(0.0f, RangesKt.rangeTo(0.0f, 0.0f));

    public final float current;
    public final ClosedFloatingPointRange<Float> range;

    public ProgressRange(float current, ClosedFloatingPointRange<Float> range) {
        this.current = current;
        this.range = range;
        // Only a NaN current is rejected, and only after the fields are set; a current outside
        // range is accepted.
        if (Float.isNaN(current)) {
            throw new IllegalArgumentException("current must not be NaN");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ProgressRange) {
            ProgressRange progressRange = (ProgressRange) obj;
            if (this.current == progressRange.current && this.range.equals(progressRange.range)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The trailing multiply by 31 adds a zero third term: current 0 with range hash h gives (0
        // * 31 + h) * 31 = 31h.
        return ((Float.hashCode(this.current) * 31) + this.range.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        return "ProgressBarRangeInfo(current=" + this.current + ", range=" + this.range + ", steps=0)";
    }
}
