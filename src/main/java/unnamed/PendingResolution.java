/*
 * Resolution state that has no value: resolve always throws IllegalStateException.
 */
package unnamed;

public final class PendingResolution extends ResolutionState {
    @Override
    public final ResolvedValue resolve() {
        throw new IllegalStateException("Resolution is pending");
    }
}
