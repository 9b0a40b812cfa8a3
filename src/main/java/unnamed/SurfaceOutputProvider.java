/*
 * Supplies a DeferrableSurface's Surface from one of two sources; the constructor used fixes
 * classId, and so which branch provideSurface takes.
 */
package unnamed;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.utils.futures.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import android.util.Size;
import android.view.Surface;

public final class SurfaceOutputProvider extends DeferrableSurface {
    // 0: source is a Surface, 1: source is an OutputSurface
    public final int classId;
    public final Object source;

    public SurfaceOutputProvider(Surface surface, Size size, int i) {
        super(size, i);
        this.classId = 0;
        this.source = surface;
    }

    @Override // androidx.camera.core.impl.DeferrableSurface
    public ListenableFuture<Surface> provideSurface() {
        switch (this.classId) {
            case 0:
                // The Surface already exists, so it is returned in an already completed future.
                return Futures.immediateFuture((Surface) this.source);
            default:
                // Forwards the request's own deferrable surface future instead of creating a
                // surface here.
                return ((SurfaceRequest) this.source).getDeferrableSurface().getSurface();
        }
    }

    public SurfaceOutputProvider(SurfaceRequest outputSurface, Size size) {
        // Passes the fixed format 34 to the superclass, while the Surface constructor passes on
        // its caller's value i.
        super(size, 34);
        this.classId = 1;
        this.source = outputSurface;
    }
}
