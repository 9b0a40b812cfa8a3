package unnamed

// The smallest forms of the names that ScanStatsRenderer's kind 1 uses: that branch is
// compose-ui-text's setFontAttributes span lambda with AndroidParagraphIntrinsics' typeface
// resolution inlined. In the served ui-text 1.9.4 its parts cannot be reached: the lambda holder
// is gone (an invokedynamic lambda), the paragraph's tracker list is a private field and
// TypefaceDirtyTrackerLinkedList is package-private. Nothing in the app reaches kind 1; these hold
// only what its lines read.

/** The span lambda's captured state: the paragraph's intrinsics. */
class ParagraphHolder(@JvmField val intrinsics: Any?)

/** A paragraph's font resolver and the head of its list of typefaces still resolving. */
class TextLayoutIntrinsics(@JvmField val fontResolver: Any?, @JvmField var typefaceTracker: TypefaceTracker?)

/** The font attributes of a span style; null where the style leaves them unset. */
class SpanFontStyle(
    @JvmField val fontFamily: FontFamilyRef?,
    @JvmField val fontWeight: FontWeightRef?,
    @JvmField val fontStyle: FontStyleRef?,
    @JvmField val fontSynthesis: FontSynthesisRef?,
)

/** A font family, as the resolver receives it. */
open class FontFamilyRef

/** A font weight from 1 to 1000; [DEFAULT] is normal (400). */
class FontWeightRef(@JvmField val weight: Int) {
    companion object {
        @JvmField
        val DEFAULT = FontWeightRef(400)
    }
}

/** A font style: 0 normal, 1 italic. */
class FontStyleRef(@JvmField val value: Int)

/** Which font attributes may be synthesized: a bit set, 65535 all. */
class FontSynthesisRef(@JvmField val value: Int)

/** Resolves a family, weight, style and synthesis to a typeface. */
fun interface FontResolver {
    fun resolve(family: FontFamilyRef?, weight: FontWeightRef, style: Int, synthesis: Int): ResolvedTypeface
}

/** A resolved typeface ([value]). */
open class ResolvedTypeface(@JvmField val value: Any?)

/** One link of a paragraph's list of typefaces still resolving; [typeface] is the first result. */
class TypefaceTracker(resolved: ResolvedTypeface, @JvmField val next: TypefaceTracker?) {
    @JvmField
    val typeface: Any? = resolved.value
}
