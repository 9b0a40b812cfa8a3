package unnamed

import com.talteto.jamiasneetscanpro.data.SubjectRange

/** "+ Add Subject" (kind 28): adds an empty subject row. */
class SettingsLambda(private val ranges: MutableList<SubjectRange>, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        ranges.add(SubjectRange("", 0, 0))
    }
}
