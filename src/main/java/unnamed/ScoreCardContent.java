/*
 * Carries one student's results for a test and replays them into ResultViewsKt.ScoreCard each time
 * the Scaffold composes its content, along with the padding that Scaffold supplies.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The score card's Scaffold content (TestResultScreens.showScoreCard): ResultViewsKt.ScoreCard. */
public final class ScoreCardContent implements Function3<PaddingValues, Composer, Integer, Unit> {
    /**
     * subjectScores and data are raw Maps handed to ScoreCard as they are, so their key and value
     * types are whatever ScoreCard reads.
     */
    public final Map subjectScores;
    public final String studentName;
    public final String studentRoll;
    public final String testName;
    /**
     * The scores arrive already formatted as text, while percentage stays a float.
     */
    public final String overallScore;
    public final String maxScore;
    public final float percentage;
    public final Context context;
    public final Map data;

    public ScoreCardContent(Map subjectScores, String studentName, String studentRoll, String testName, String overallScore, String maxScore,
            float percentage, Context context, Map data) {
        this.subjectScores = subjectScores;
        this.studentName = studentName;
        this.studentRoll = studentRoll;
        this.testName = testName;
        this.overallScore = overallScore;
        this.maxScore = maxScore;
        this.percentage = percentage;
        this.context = context;
        this.data = data;
    }

    @Override
    public Unit invoke(PaddingValues padding, Composer composer, Integer flags) {
        // A changed mask of 0 marks every argument as uncertain, so ScoreCard compares the values
        // itself rather than relying on flags.
        ResultViewsKt.ScoreCard(padding, subjectScores, studentName, studentRoll, testName, overallScore, maxScore, percentage, context, data,
                composer, 0);
        return Unit.INSTANCE;
    }
}
