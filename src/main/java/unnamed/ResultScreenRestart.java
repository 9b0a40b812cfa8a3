package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The restart lambdas of two results screens: TestResultScreens.showScoreCard (built from the
 * result, test name and back action) and showTestResult (built from the test id, name and result).
 */
public final class ResultScreenRestart implements Function2<Composer, Integer, Unit> {
    public final boolean scoreCard;
    public final Long testId;
    public final String testName;
    public final Map data;
    public final Function0 onBack;
    public final int changed;

    /** showScoreCard(data, testName, onBack). */
    public ResultScreenRestart(Map data, String testName, Function0 onBack, int changed) {
        this.scoreCard = true;
        this.testId = null;
        this.testName = testName;
        this.data = data;
        this.onBack = onBack;
        this.changed = changed;
    }

    /** showTestResult(testId, testName, data). */
    public ResultScreenRestart(Long testId, String testName, Map data, int changed) {
        this.scoreCard = false;
        this.testId = testId;
        this.testName = testName;
        this.data = data;
        this.onBack = null;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer flags) {
        int updated = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        if (scoreCard) {
            TestResultScreens.showScoreCard(data, testName, onBack, composer, updated);
        } else {
            TestResultScreens.showTestResult(testId, testName, data, composer, updated);
        }
        return Unit.INSTANCE;
    }
}
