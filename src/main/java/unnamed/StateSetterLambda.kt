package unnamed

import androidx.compose.runtime.MutableState

/** A text field's edit (kind 5: the test name): the new text goes into the state. */
class StateSetterLambda(private val holder: MutableState<String>, @JvmField val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        holder.value = text
    }
}
