package unnamed

import com.talteto.jamiasneetscanpro.data.SubjectRange

/**
 * An edit of subject row [index]'s field: 0 its name, 1 its first question, 2 its last question
 * (a text that is not a number gives 0, which the row shows as an empty field).
 */
class RangeFieldLambda(
    private val ranges: MutableList<SubjectRange>,
    private val index: Int,
    private val field: Int,
    private val range: SubjectRange,
) : (String) -> Unit {
    override fun invoke(text: String) {
        ranges[index] = when (field) {
            0 -> range.copy(name = text)
            1 -> range.copy(startQuestion = text.toIntOrNull() ?: 0)
            else -> range.copy(endQuestion = text.toIntOrNull() ?: 0)
        }
    }
}
