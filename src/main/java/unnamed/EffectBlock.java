package unnamed;

import android.os.Build;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The home screen's permission effect (kind 10): unless the permissions are already granted it
 * asks for them, the camera and, from API 33, image media and notifications, else external
 * storage read and write (the ones HomeScreen checks).
 */
public final class EffectBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ManagedActivityResultLauncher launcher;
    public final MutableState permissionsGranted;
    public final int kind;

    public EffectBlock(ManagedActivityResultLauncher launcher, MutableState permissionsGranted, Continuation continuation, int kind) {
        super(2, continuation);
        this.launcher = launcher;
        this.permissionsGranted = permissionsGranted;
        this.kind = kind;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new EffectBlock(launcher, permissionsGranted, completion, kind);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((EffectBlock) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (!((Boolean) permissionsGranted.getValue()).booleanValue()) {
            launcher.launch(Build.VERSION.SDK_INT >= 33
                    ? new String[]{"android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES", "android.permission.POST_NOTIFICATIONS"}
                    : new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
        }
        return Unit.INSTANCE;
    }
}
