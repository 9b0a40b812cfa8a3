/*
 * A no-argument callback with two behaviours, chosen by which constructor built it. Kind 0 selects
 * a key: for "results" it first clears two states. Then, if the key differs from the selected one,
 * it selects it and appends it to a settings list unless ListUtils.lastOrNull already gives that
 * key. Kind 1 checks two strings: a blank text sets the first state true, otherwise a blank
 * glossary sets the second state true, otherwise the action runs. Both kinds return Unit.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ResetOrInvokeAction implements Function0 {

    /**
     * 0 from the first constructor, 1 from the second. invoke treats any value other than 1 as
     * kind 0 through its default branch.
     */
    public final int kind;

    public final String key;

    /**
     * Holds the selected-key state for kind 0 or the glossary string for kind 1. sink likewise
     * holds the settings list or the action.
     */
    public final Object value;

    public final Object sink;

    public final MutableState firstState;

    public final MutableState secondState;

    public ResetOrInvokeAction(String key, MutableState firstState, MutableState secondState, SnapshotStateList settings, MutableState selectedKey) {
        this.kind = 0;
        this.key = key;
        this.firstState = firstState;
        this.secondState = secondState;
        this.sink = settings;
        this.value = selectedKey;
    }


    public ResetOrInvokeAction(String text, String glossary, Function0 action, MutableState initKey, MutableState translation) {
        this.kind = 1;
        this.key = text;
        this.value = glossary;
        this.sink = action;
        this.firstState = initKey;
        this.secondState = translation;
    }
    
    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        MutableState secondState = this.secondState;
        MutableState firstState = this.firstState;
        Object sink = this.sink;
        Object value = this.value;
        String key = this.key;
        int kind = this.kind;
        switch (kind) {
            default: {
                SnapshotStateList settings = (SnapshotStateList) sink;
                MutableState selectedKey = (MutableState) value;
                boolean equalValue = Intrinsics.areEqual(key, "results");
                if ((equalValue)) {
                    // Clearing happens before the equality check, so choosing "results" again
                    // still resets both states.
                    firstState.setValue(null);
                    secondState.setValue(null);
                }
                String currentKey = (String) selectedKey.getValue();
                boolean equalValue1 = Intrinsics.areEqual(currentKey, key);
                if (!(equalValue1)) {
                    selectedKey.setValue(key);
                    // When ListUtils.lastOrNull returns the key, nothing is appended, so selecting
                    // the same key repeatedly adds no duplicate entries at the end.
                    boolean equalValue2 = Intrinsics.areEqual(ListUtils.lastOrNull(settings), key);
                    if (!(equalValue2)) {
                        settings.add(key);
                    }
                }
                break;
            }
            case 1: {
                String glossary = (String) value;
                Function0 action = (Function0) sink;
                // isBlank is true for empty or whitespace-only text such as "  ". The break then
                // skips the glossary check and the action.
                boolean isLoadedExternal = StringsKt.isBlank(key);
                if ((isLoadedExternal)) {
                    firstState.setValue(Boolean.TRUE);
                    break;
                }
                boolean isLoadedExternal1 = StringsKt.isBlank(glossary);
                if ((isLoadedExternal1)) {
                    secondState.setValue(Boolean.TRUE);
                } else {
                    action.invoke();
                }
            }
        }
        return result;
    }

}
