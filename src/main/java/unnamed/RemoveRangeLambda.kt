package unnamed

import com.talteto.jamiasneetscanpro.data.SubjectRange

/** A subject row's delete button: removes row [index]. */
class RemoveRangeLambda(private val ranges: MutableList<SubjectRange>, private val index: Int) : () -> Unit {
    override fun invoke() {
        ranges.removeAt(index)
    }
}
