/*
 * Composable lambda that draws a text label showing how many entries the answer map holds, read
 * again each time the body runs, and skips its body when Compose reports nothing changed.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The label of the setup screen's answer-key button (kind 0): "Setup Answer Key (n)", n the answers set. */
public final class AnswerMapLambda implements Function3 {
    public final Map answerMap;
    public final int kind;

    public AnswerMapLambda(Map answerMap, int kind) {
        this.answerMap = answerMap;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composerValue, Object flagsValue) {
        Composer composer = (Composer) composerValue;
        int flags = (Integer) flagsValue;
        // (flags & 17) != 16 is false only when bit 4 is set and bit 0 is clear, as with flags 16,
        // and only then may the composer skip; flags 17 always runs the body.
        if (composer.shouldExecute((flags & 17) != 16, flags & 1)) {
            TextRenderer.render("Setup Answer Key (" + answerMap.size() + ")", null, 0, 0, null, 0, null, 0, 0, false, 0, 0, null,
                    composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
