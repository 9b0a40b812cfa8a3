package unnamed;

import android.content.SharedPreferences;

import com.talteto.jamiasneetscanpro.MainActivity;

public final class LoginActionHandler implements BinaryFunction {
    public final int kind;
    public final Object first;
    public final Object second;

    public LoginActionHandler(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * first and second are cast to whatever the kind expects, so a mismatched kind throws
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object secondValue = this.second;
        Object firstValue = this.first;
        switch (i) {
            case 0:
                DisposalTracker tracker = (DisposalTracker) firstValue;
                SlotWriter writer = (SlotWriter) secondValue;
                int slot = (Integer) obj;
                // Forgotten entries go to the pending list and reusable entries are ignored.
                // Remembered nodes and restart scopes are recorded at slot before being released
                // or disposed.
                if (obj2 instanceof ForgottenEntry) {
                    ((ItemList) tracker.pending).append((ForgottenEntry) obj2);
                } else if (!(obj2 instanceof ReusableEntry)) {
                    if (obj2 instanceof RememberedNode) {
                        SlotTables.recordSlot(writer, slot, obj2);
                        tracker.releaseRemembered((RememberedNode) obj2);
                    } else if (obj2 instanceof RestartScope) {
                        SlotTables.recordSlot(writer, slot, obj2);
                        ((RestartScope) obj2).dispose();
                    }
                }
                return unit;
            case 1:
                SharedPreferences sharedPreferences = (SharedPreferences) firstValue;
                MutableHolder mutableHolder = (MutableHolder) secondValue;
                String str = (String) obj;
                String str2 = (String) obj2;
                int i2 = MainActivity.stable;
                // Nulls are rejected before anything is written.
                str.getClass();
                str2.getClass();
                // All three values go in one editor commit. apply writes asynchronously, but
                // in-memory reads see the values at once.
                sharedPreferences.edit().putBoolean("is_logged_in", true).putString("client_id", str).putString("user_phone", str2).apply();
                mutableHolder.setValue(Boolean.TRUE);
                return unit;
            case 2:
                Long timeValue = (Long) obj;
                // Both values are null-checked before either holder is set, so neither is updated
                // alone.
                timeValue.getClass();
                String label = (String) obj2;
                label.getClass();
                ((MutableHolder) firstValue).setValue(timeValue);
                ((MutableHolder) secondValue).setValue(label);
                return unit;
            default:
                ((Boolean) obj).getClass();
                String text = (String) obj2;
                text.getClass();
                CoroutineLaunchers.launch((CoroutineScope) firstValue, null, null, new LaunchBlock((Messenger) secondValue, text, null, 14), 3);
                return unit;
        }
    }
}
