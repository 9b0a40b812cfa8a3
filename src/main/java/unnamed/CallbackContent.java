package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The score card's top-bar slot (TestResultScreens.showScoreCard): ResultTopBar with the back
 * action. kind is the lambda id; the marker byte only tells this constructor apart.
 */
public final class CallbackContent implements Function2<Composer, Integer, Unit> {
    public final Function0 onBack;
    public final int kind;

    public CallbackContent(Function0 onBack, int kind, byte marker) {
        this.onBack = onBack;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer flags) {
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            ResultViewsKt.ResultTopBar(onBack, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
