package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/**
 * The setup form's fixed slots: the test-name field's label (1) and placeholder (2), the subject
 * row's labels (3 name, 4 start, 5 end), the row's delete icon (6), the "+ Add Subject" (7) and
 * "Save and Set as Active Test" (8) button labels.
 */
public final class ComposableSingletons$TestSetupContentKt {
    public static final Function2 lambda1 = SetupLabels.testName;

    public static final Function2 lambda2 = SetupLabels.testNameHint;

    public static final Function2 lambda3 = SetupLabels.subject;

    public static final Function2 lambda4 = SetupLabels.start;

    public static final Function2 lambda5 = SetupLabels.end;

    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-1180931702, false, new ComposeLambdaDispatcher(28));

    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(1602217393, false, new ToolbarButtonHandler(26));

    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-2084170543, false, new ToolbarButtonHandler(27));

    private ComposableSingletons$TestSetupContentKt() {
    }
}
