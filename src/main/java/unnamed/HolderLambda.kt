package unnamed

import androidx.compose.runtime.MutableState
import com.talteto.jamiasneetscanpro.data.ScoringType

/**
 * Sets a state of the setup screen: kind 14 closes the answer-key dialog, 15 opens it (on
 * showSetup); kind 16 chooses NEET scoring, 17 regular scoring (on scoringType).
 */
class HolderLambda(private val holder: MutableState<Any?>, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        holder.value = when (kind) {
            14 -> false
            15 -> true
            16 -> ScoringType.NEET
            else -> ScoringType.REGULAR
        }
    }
}
