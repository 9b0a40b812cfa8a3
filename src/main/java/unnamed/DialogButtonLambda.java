/*
 * Draws a DialogButton that wraps the shared showExitDialog state in a DismissAction and uses
 * MathUtils.toolbarButtonLambda4 as its content, skipping the work when recomposition allows.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** The exit dialog's dismiss button (kind 0): "Cancel", which closes the dialog. */
public final class DialogButtonLambda implements Function2<Composer, Integer, Unit> {
    public final MutableState showExitDialog;
    public final int kind;

    public DialogButtonLambda(MutableState showExitDialog, int kind) {
        this.showExitDialog = showExitDialog;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer flags) {
        // A value of 2 in the low two bits means the inputs are unchanged, so the body may be
        // skipped; bit 0 forces it to run anyway.
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            HomeRoutesKt.DialogButton(new DismissAction(showExitDialog, 1), (Function3) MathUtils.toolbarButtonLambda4, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
