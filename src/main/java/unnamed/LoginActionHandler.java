/*
 * Two-argument callback whose kind picks one of four jobs. Kind 0 releases remembered objects
 * while Compose slots are removed, 1 saves a login, 2 stores a time and label pair, and the
 * default launches a coroutine carrying a text. first and second hold what each job needs and are
 * cast to that kind's types.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.ComposeNodeLifecycleCallback;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.RememberObserverHolder;
import androidx.compose.runtime.ReusableRememberObserver;
import androidx.compose.runtime.SlotWriter;

import com.talteto.jamiasneetscanpro.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class LoginActionHandler implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public LoginActionHandler(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object secondValue = this.second;
        Object firstValue = this.first;
        // Kind 0 visits a slot. Lifecycle callbacks are told they are deactivating and reusable
        // observers are kept. Remember observers and recompose scopes are cleared from the slot,
        // then forgotten or released. Any other value is left untouched.
        switch (i) {
            case 0:
                RememberManager tracker = (RememberManager) firstValue;
                SlotWriter writer = (SlotWriter) secondValue;
                int slot = (Integer) obj;
                if (obj2 instanceof ComposeNodeLifecycleCallback) {
                    tracker.deactivating((ComposeNodeLifecycleCallback) obj2);
                } else if (!(obj2 instanceof ReusableRememberObserver)) {
                    if (obj2 instanceof RememberObserverHolder) {
                        writer.clear(slot);
                        tracker.forgetting((RememberObserverHolder) obj2);
                    } else if (obj2 instanceof RecomposeScopeImpl) {
                        writer.clear(slot);
                        ((RecomposeScopeImpl) obj2).release();
                    }
                }
                return unit;
            case 1:
                SharedPreferences sharedPreferences = (SharedPreferences) firstValue;
                MutableState mutableHolder = (MutableState) secondValue;
                String str = (String) obj;
                String str2 = (String) obj2;
                int i2 = MainActivity.stable;
                // A null client id or phone fails here, before anything is saved.
                str.getClass();
                str2.getClass();
                // apply writes to disk asynchronously, and the state flag is set right after
                // without waiting for that write.
                sharedPreferences.edit().putBoolean("is_logged_in", true).putString("client_id", str).putString("user_phone", str2).apply();
                mutableHolder.setValue(Boolean.TRUE);
                return unit;
            case 2:
                Long timeValue = (Long) obj;
                // Both values must be non-null; first receives the time and second the label.
                timeValue.getClass();
                String label = (String) obj2;
                label.getClass();
                ((MutableState) firstValue).setValue(timeValue);
                ((MutableState) secondValue).setValue(label);
                return unit;
            default:
                ((Boolean) obj).getClass();
                // The boolean argument is only null-checked; the text goes with the snackbar state
                // to LaunchBlock on the stored scope.
                String text = (String) obj2;
                text.getClass();
                BuildersKt.launch((CoroutineScope) firstValue, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LaunchBlock((SnackbarHostState) secondValue, text, null, 14));
                return unit;
        }
    }
}
