/*
 * A no-argument function whose invoke runs one of three unrelated actions, chosen by kind. It
 * reads its inputs from six untyped slots whose meaning depends on that kind. Kind 0 takes a
 * picture with CameraX and writes it as a JPEG into MediaStore's external images. Kind 1 updates a
 * saveable-state holder and re-registers it when its registry or key changed. Kind 2 launches a
 * coroutine on a given scope. Every successful call returns Unit, and any other kind throws.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.camera.core.ImageCapture;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.runtime.saveable.Saver;

import com.talteto.jamiasneetscanpro.data.SyncManager;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

public final class SaveImageTask implements Function0 {
    // Selects which task invoke() runs
    public final int kind;
    /**
     * The slots are typed only by the casts in invoke, so a slot holding the wrong type for the
     * kind fails there with ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    /**
     * Fills the slots for kind 2 in the layout case 2 reads back. The scope goes to fourth, the
     * sync manager to first, the messenger to second, and the three states to fifth, sixth and
     * third.
     */
    public SaveImageTask(CoroutineScope scope, SyncManager syncManager, SnackbarHostState messenger, MutableState setupKey, MutableState setupState, MutableState ctaState) {
        this.kind = 2;
        this.fourth = scope;
        this.first = syncManager;
        this.second = messenger;
        this.fifth = setupKey;
        this.sixth = setupState;
        this.third = ctaState;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object sixth = this.sixth;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch(kind) {
            case 0: {
                Context context = (Context)first;
                ImageCapture writer = (ImageCapture)second;
                Executor executor = (Executor)third;
                CoroutineScope scope = (CoroutineScope)fourth;
                MutableState capturedImages = (MutableState)fifth;
                MutableState uncroppedBitmap = (MutableState)sixth;
                // This callback gets the scope, context and both image states, and is passed to
                // the listener below.
                SaveImageBlock callback = new SaveImageBlock(scope, context, capturedImages, uncroppedBitmap, 0);
                // Locale.US keeps the timestamp digits and separators fixed whatever the device
                // locale.
                String displayName = (new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)).format(Long.valueOf(System.currentTimeMillis()));
                ContentValues values = new ContentValues();
                // These keys are MediaStore column names for the display name, MIME type and,
                // below, relative path.
                values.put("_display_name", displayName);
                values.put("mime_type", "image/jpeg");
                // The relative_path column exists only from API 29, so older devices let
                // MediaStore place the image in its default location.
                if (Build.VERSION.SDK_INT > 28) {
                    values.put("relative_path", "Pictures/SheetScanner");
                }

                ContentResolver contentResolver = context.getContentResolver();
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ImageCapture.OutputFileOptions insertRequest = new ImageCapture.OutputFileOptions.Builder(contentResolver, uri, values).build();
                CaptureListener resultCallback = new CaptureListener(16, context, callback);
                // takePicture returns at once, and the listener runs on the executor when saving
                // ends. So invoke returns before the image is written.
                writer.takePicture(insertRequest, executor, resultCallback);
                return unit;
            }
            case 1: {
                // Slot layout for kind 1: first the holder, second the saver, third the registry,
                // fourth the key, fifth the value holder and sixth the inputs.
                ImageState state = (ImageState)first;
                Saver imageSource = (Saver)second;
                SaveableStateRegistry imageKey = (SaveableStateRegistry)third;
                String name = (String)fourth;
                Object[] args = (Object[])sixth;
                SaveableStateRegistry currentKey = state.key;
                // changed ends at 1 when the key differs, and otherwise equals keyChanged. Same
                // registry with a new key gives 1, a new registry with the same key gives 1, and
                // both unchanged give 0.
                int changed = 1;
                int keyChanged;
                if (currentKey != imageKey) {
                    state.key = imageKey;
                    keyChanged = 1;
                } else {
                    keyChanged = 0;
                }

                if (!Intrinsics.areEqual(state.name, name)) {
                    state.name = name;
                } else {
                    changed = keyChanged;
                }

                // These three fields are updated on every call, even when nothing forces a
                // re-registration.
                state.source = imageSource;
                state.holder = fifth;
                state.args = args;
                SaveableStateRegistry.Entry job = state.job;
                // Only an existing registration is redone. It is unregistered and cleared before
                // restart is called.
                if (job != null && changed != 0) {
                    job.unregister();
                    state.job = null;
                    state.restart();
                }

                return unit;
            }
            case 2: {
                CoroutineScope scope = (CoroutineScope)fourth;
                SyncManager syncManager = (SyncManager)first;
                SnackbarHostState messenger = (SnackbarHostState)second;
                MutableState setupKey = (MutableState)fifth;
                MutableState setupState = (MutableState)sixth;
                MutableState ctaState = (MutableState)third;
                // DEFAULT start with an empty context means the coroutine is dispatched by the
                // scope's own context, and invoke returns without waiting.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveImageCoroutine(syncManager, messenger, setupKey, setupState, ctaState, null));
                return unit;
            }
            // Every kind other than 0 to 2 delegates to the repository query.
            // (That query's library is not identified and not in the build, so those kinds fail.)
            default:
                // The message names the kind that was asked for.
                throw new IllegalArgumentException("SaveImageTask kind " + kind + " is not available");
        }
    }

    /**
     * Stores the slots exactly as given. The caller must order them to match the case for the
     * kind.
     */
    public SaveImageTask(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }
}
