/*
 * One object serves as several small callbacks: a double curve, a stream opener, a CameraX surface
 * provider, a no-op cancel handle, a Firebase registrar processor and a collection factory. The
 * static helpers build an exception message by concatenation and throw it, so callers can keep the
 * throwing code out of their own bodies. onSurfaceRequested makes a Surface over a SurfaceTexture
 * and hands both to SurfaceReleaser, which frees them when CameraX reports that it is done.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraExtensionCharacteristics;
import android.view.Surface;

import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.TransferParameters;
import androidx.core.util.Consumer;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * One class implements several interfaces. kind selects behaviour only in invoke (16 to 20,
 * else the secondary decode) and in create (25 to 28, else TreeSet).
 */
public final class CompatHelper
        implements DoubleFunction,
        StreamOpener,
        Preview.SurfaceProvider,
        CancelHandle,
        ComponentRegistrarProcessor,
        InstanceFactory {
    /**
     * Chooses the branch taken in invoke and create; the other methods ignore it.
     */
    public final int kind;

    public CompatHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Unchecked cast; any other type throws ClassCastException.
     */
    public static CameraExtensionCharacteristics asExtensionCharacteristics(Object o) {
        return (CameraExtensionCharacteristics) o;
    }

    /**
     * Appends o to the caller's partial message, then throws; this method never returns normally.
     */
    public static void appendAndThrowIllegalArgument(Object o, StringBuilder builder) {
        builder.append(o);
        String s = builder.toString();
        throw new IllegalArgumentException(s);
    }

    /**
     * Wraps the message in a checked GeneralSecurityException and rethrows it through sneakyThrow,
     * so the method needs no throws clause.
     */
    public static void throwGeneralSecurity(String s) {
        try {
            throw new GeneralSecurityException(s);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The parts are joined with nothing between them: ("bad ", 3, "!") gives the message "bad 3!".
     */
    public static void throwIllegalArgumentIndexed(String s, int i, Object o) {
        String s1 = new StringBuilder(s).append(i).append(o).toString();
        throw new IllegalArgumentException(s1);
    }

    /**
     * Joins s, o and o1 into the message of an IllegalStateException.
     */
    public static void throwIllegalStatePair(String s, Object o, Object o1) {
        String s1 = new StringBuilder(s).append(o).append(o1).toString();
        throw new IllegalStateException(s1);
    }

    /**
     * Joins s and the four objects, in order and with no separators.
     */
    public static void throwIllegalArgumentQuad(String s, Object o, Object o1, Object o2, Object o3) {
        String s1 = new StringBuilder(s).append(o).append(o1).append(o2).append(o3).toString();
        throw new IllegalArgumentException(s1);
    }

    /**
     * Appends both objects to the caller's builder before throwing.
     */
    public static void appendAndThrowIllegalState(StringBuilder builder, Object o, Object o1) {
        builder.append(o);
        builder.append(o1);
        String s = builder.toString();
        throw new IllegalStateException(s);
    }

    @Override
    public final double invoke(double d) {
        // Cases 16 and 17 are piecewise: a power term above a threshold and a linear term below
        // it. The curve is applied to the magnitude, and copySign puts the input's sign back, so
        // negative inputs mirror positive ones.
        double abs;
        return switch (this.kind) {
            // Example: d = 0.02 is below 0.04045, so the result is 0.02 × 0.0773993808 ≈
            // 0.0015480.
            case 17 -> {
                abs = d < 0.0d ? -d : d;
                yield Math.copySign(abs >= 0.04045d ? Math.pow(0.9478672985781991d * abs + 0.05213270142180095d, 2.4d) : abs * 0.07739938080495357d, d);
            }
            // Undoes case 17: the exponent is 1/2.4 and the scale and offset are removed. The
            // threshold is case 17's threshold passed through its linear branch. Example:
            // 0.0015480 / 0.0773993808 gives back 0.02.
            case 16 -> {
                abs = d < 0.0d ? -d : d;
                yield Math.copySign(abs >= 0.0031308049535603718d ? (Math.pow(abs, 0.4166666666666667d) - 0.05213270142180095d) / 0.9478672985781991d : abs / 0.07739938080495357d, d);
            }
            case 18 -> {
                float[] coefficients = CurveMath.SHARED_COEFFICIENTS;
                yield CurveMath.encodePrimary(CurveMath.PRIMARY_CURVE, d);
            }
            case 19 -> {
                float[] coefficients = CurveMath.SHARED_COEFFICIENTS;
                yield CurveMath.decodePrimary(CurveMath.PRIMARY_CURVE, d);
            }
            case 20 -> {
                float[] coefficients = CurveMath.SHARED_COEFFICIENTS;
                yield CurveMath.encodeSecondary(CurveMath.SECONDARY_CURVE, d);
            }
            default -> {
                float[] coefficients = CurveMath.SHARED_COEFFICIENTS;
                yield CurveMath.decodeSecondary(CurveMath.SECONDARY_CURVE, d);
            }
        };
    }

    @Override // androidx.camera.core.Preview.SurfaceProvider
    public final void onSurfaceRequested(SurfaceRequest outputSurface) {
        // The buffer size is set to the resolution CameraX asked for. The texture is then detached
        // from the GL context, so it is not tied to the calling thread's context.
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.setDefaultBufferSize(outputSurface.getResolution().getWidth(), outputSurface.getResolution().getHeight());
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);
        // CameraX calls the releaser on its direct executor once it has finished with the surface.
        outputSurface.provideSurface(surface, ExecutorSource.executor(), new SurfaceReleaser(0, surface, surfaceTexture));
    }

    @Override // unnamed.InstanceFactory
    public final Object create() {
        return switch (this.kind) {
            case 25 -> new ArrayList();
            case 26 -> new ConcurrentHashMap();
            case 27 -> new ConcurrentSkipListMap();
            case 28 -> new LinkedHashSet();
            default -> new TreeSet();
        };
    }

    @Override // unnamed.CancelHandle
    public final void cancel() {
    }

    @Override // unnamed.StreamOpener
    public final InputStream open(int i, byte[] bytes) {
        // Wraps the first i bytes without copying the array. If i goes past the array's length,
        // the stream stops at the array's end.
        return new ByteArrayInputStream(bytes, 0, i);
    }

    @Override // com.google.firebase.components.ComponentRegistrarProcessor
    public final List processRegistrar(ComponentRegistrar componentRegistrar) {
        // Passes the registrar's components through unchanged.
        return componentRegistrar.getComponents();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so the cast does not check the type and the checked exception
        // propagates unchanged. The return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * compose-ui-graphics' HLG (primary) and PQ (secondary) transfer functions, which ColorSpaces
     * keeps internal; the curves are BT.2020's transfer parameters.
     */
    static final class CurveMath {
        /** Read only for ColorSpaces' initialisation. */
        static final float[] SHARED_COEFFICIENTS = ColorSpaces.INSTANCE.getBt2020Primaries$ui_graphics_release();
        /**
         * The curve parameters that encodePrimary and decodePrimary receive.
         */
        static final TransferParameters PRIMARY_CURVE = ColorSpaces.INSTANCE.getBt2020HlgTransferParameters$ui_graphics_release();
        /**
         * The curve parameters that encodeSecondary and decodeSecondary receive.
         */
        static final TransferParameters SECONDARY_CURVE = ColorSpaces.INSTANCE.getBt2020PqTransferParameters$ui_graphics_release();

        static double encodePrimary(TransferParameters curve, double x) {
            return ColorSpaces.INSTANCE.transferHlgOetf$ui_graphics_release(curve, x);
        }

        static double decodePrimary(TransferParameters curve, double x) {
            return ColorSpaces.INSTANCE.transferHlgEotf$ui_graphics_release(curve, x);
        }

        static double encodeSecondary(TransferParameters curve, double x) {
            return ColorSpaces.INSTANCE.transferSt2048Oetf$ui_graphics_release(curve, x);
        }

        static double decodeSecondary(TransferParameters curve, double x) {
            return ColorSpaces.INSTANCE.transferSt2048Eotf$ui_graphics_release(curve, x);
        }
    }

    /** CameraX's direct executor. */
    static final class ExecutorSource {
        static java.util.concurrent.Executor executor() {
            return CameraXExecutors.directExecutor();
        }
    }

    /** Releases the surface and its texture once CameraX is done with them (kind 0). */
    static final class SurfaceReleaser implements Consumer<SurfaceRequest.Result> {
        private final Surface surface;
        private final SurfaceTexture texture;

        /**
         * kind is accepted but not kept.
         */
        SurfaceReleaser(int kind, Surface surface, SurfaceTexture texture) {
            this.surface = surface;
            this.texture = texture;
        }

        @Override
        public void accept(SurfaceRequest.Result result) {
            // Releases the Surface before the SurfaceTexture it draws into.
            surface.release();
            texture.release();
        }
    }
}
