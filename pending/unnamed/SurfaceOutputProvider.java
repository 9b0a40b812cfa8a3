package unnamed;

import android.util.Size;
import android.view.Surface;

public final class SurfaceOutputProvider extends OutputBase {
    // 0: source is a Surface, 1: source is an OutputSurface
    public final int classId;
    public final Object source;

    /**
     * The int is passed to the base as the format, while the OutputSurface constructor always
     * passes 34.
     */
    public SurfaceOutputProvider(Surface surface, Size size, int i) {
        super(i, size);
        this.classId = 0;
        this.source = surface;
    }

    @Override // unnamed.OutputBase
    public PendingResult getFuture() {
        // A plain surface gives an already completed result, while an output surface gives its own
        // pending future.
        switch (this.classId) {
            case 0:
                return FutureHelpers.immediateResult((Surface) this.source);
            default:
                return ((OutputSurface) this.source).surfaceFuture;
        }
    }

    public SurfaceOutputProvider(OutputSurface outputSurface, Size size) {
        super(34, size);
        this.classId = 1;
        this.source = outputSurface;
    }
}
