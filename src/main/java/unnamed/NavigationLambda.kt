package unnamed

import androidx.compose.runtime.MutableState

/** The answer-key dialog's result (kind 21): the key it was saved with replaces the screen's key, and the dialog closes. */
class NavigationLambda(
    @JvmField val kind: Int,
    private val answerMap: MutableMap<Int, String>,
    private val showSetup: MutableState<Boolean>,
) : (Map<Int, String>) -> Unit {
    override fun invoke(answers: Map<Int, String>) {
        answerMap.clear()
        answerMap.putAll(answers)
        showSetup.value = false
    }
}
