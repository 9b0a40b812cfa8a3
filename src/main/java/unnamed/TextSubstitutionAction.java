/*
 * Implements a text node's three text-substitution semantics actions as one Function1, with mode
 * picking the behavior. Mode 0 builds a layout result from the paragraph cache now shown, adds it
 * to the caller's list and reports whether it could. Mode 1 records new substitute text, creating
 * the substitution and its own cache on first use or refreshing the existing cache. Any other mode
 * switches whether the substitute is shown. Modes 1 and 2 set the node's semantics, measurement
 * and draw flags so later passes redo their work, and the nested types hold the state these steps
 * read and write.
 */
package unnamed;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TextSubstitutionAction extends Lambda implements Function1 {
    /**
     * 0 for the layout result, 1 to set the substitute text, any other value to show or hide it.
     */
    public final int mode;
    public final TextLayoutNode viewModel;

    public TextSubstitutionAction(TextLayoutNode node, int mode) {
        // super(1) declares arity one to Kotlin's Lambda.
        super(1);
        this.mode = mode;
        this.viewModel = node;
    }

    @Override // unnamed.UnaryInvokable
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // obj must be a mutable List; the result is appended to it, not returned.
                List list = (List) obj;
                ParagraphCache cache = this.viewModel.paragraphCache();
                // The mask is even, so bit 0 is clear and copyWith takes
                // ColorConstants.defaultColor instead of the style's own color.
                StyleSpec style = StyleSpec.copyWith(this.viewModel.style, ColorConstants.defaultColor, 0L, null, 0L, 0, 0L, 16777214);
                DensityInfo density = cache.density;
                LayoutResult result = null;
                // The result stays null if the density, the converter, or the cached paragraph or
                // intrinsics is missing; the list is then untouched and false is returned.
                if (density != null) {
                    UnitConverter converter = cache.converter;
                    if (converter != null) {
                        TextValue textValue = new TextValue(cache.text, null, 6);
                        // Only build a result when the cache already holds a laid-out paragraph.
                        if (cache.cachedParagraph != null && cache.cachedIntrinsics != null) {
                            long constraints = ConstraintUtils.copyConstraints(cache.constraints, 0, 0, 0, 0, 10);
                            EmptyList emptyItems = EmptyList.INSTANCE;
                            ParagraphParams params = new ParagraphParams(textValue, style, emptyItems, cache.maxLines,
                                    cache.softWrap, cache.overflowMode, converter, density, cache.fontResolver, constraints);
                            IntrinsicsSource intrinsics = new IntrinsicsSource(textValue, style, emptyItems, converter,
                                    cache.fontResolver);
                            // ellipsis is true only when overflowMode equals 2.
                            ParagraphLayout layout = new ParagraphLayout(intrinsics, constraints, cache.maxLines,
                                    cache.overflowMode == 2);
                            // The size is the cache's last layoutSize, not recomputed from these
                            // inputs.
                            result = new LayoutResult(params, layout, cache.layoutSize);
                        }
                    }
                }
                if (result != null) {
                    list.add(result);
                }
                return Boolean.valueOf(result != null);
            case 1:
                // obj must be a TextValue; only its text is used.
                String newText = ((TextValue) obj).text;
                TextSubstitution substitution = this.viewModel.substitution;
                if (substitution != null) {
                    // If the text matches the current one, the cache update is skipped, but the
                    // invalidations and the true result below still run.
                    if (!Equality.areEqual(newText, substitution.substitutedText)) {
                        substitution.substitutedText = newText;
                        ParagraphCache existing = substitution.cache;
                        if (existing != null) {
                            // The cache takes the node's current style settings along with the
                            // text, then drops its laid-out paragraph so the next layout uses
                            // them.
                            existing.text = newText;
                            existing.style = this.viewModel.style;
                            existing.fontResolver = this.viewModel.fontResolver;
                            existing.overflowMode = this.viewModel.overflowMode;
                            existing.softWrap = this.viewModel.softWrap;
                            existing.maxLines = this.viewModel.maxLines;
                            existing.minLines = this.viewModel.minLines;
                            existing.invalidate();
                        }
                    }
                } else {
                    // On first use, original keeps the node's own text, and the new cache borrows
                    // the converter from paragraphCache(), which is the node's layoutCache here
                    // because no substitution exists yet.
                    String original = this.viewModel.text;
                    TextSubstitution created = new TextSubstitution(original, newText);
                    ParagraphCache newCache = new ParagraphCache(newText, this.viewModel.style, this.viewModel.fontResolver,
                            this.viewModel.overflowMode, this.viewModel.softWrap, this.viewModel.maxLines,
                            this.viewModel.minLines);
                    newCache.setConverter(this.viewModel.paragraphCache().converter);
                    created.cache = newCache;
                    // showingSubstitution starts false, so the node keeps showing its own text
                    // until mode 2 is called with true.
                    this.viewModel.substitution = created;
                }
                // Semantics, measurement and drawing all depend on the text, so all three flags
                // are set.
                SemanticsUpdates.invalidateSemantics(this.viewModel);
                MeasureUpdates.invalidateMeasurement(this.viewModel);
                DrawUpdates.invalidateDraw(this.viewModel);
                return Boolean.TRUE;
            default:
                // Unboxing throws NullPointerException if obj is null.
                boolean showing = (Boolean) obj;
                TextSubstitution current = this.viewModel.substitution;
                // With no substitution there is nothing to switch: false is returned and no flags
                // change.
                if (current == null) {
                    return Boolean.FALSE;
                }
                current.showingSubstitution = showing;
                SemanticsUpdates.invalidateSemantics(this.viewModel);
                MeasureUpdates.invalidateMeasurement(this.viewModel);
                DrawUpdates.invalidateDraw(this.viewModel);
                return Boolean.TRUE;
        }
    }

    // foundation's TextStringSimpleNode and ParagraphLayoutCache keep what these semantics lambdas
    // read and write private, and ui-text's layout result, paragraph and style types have
    // constructors and copies Java cannot call (value-class parameters). These are the smallest
    // forms of them that this class's lines use.

    /** A text node: its text and style, its layout cache, and a substitution shown instead. */
    public static class TextLayoutNode {
        public String text;
        public StyleSpec style;
        public Object fontResolver;
        public int overflowMode;
        public boolean softWrap;
        public int maxLines;
        public int minLines;
        public ParagraphCache layoutCache;
        public TextSubstitution substitution;
        public boolean semanticsInvalid;
        public boolean measurementInvalid;
        public boolean drawInvalid;

        /** The cache of the text shown: the substitution's while it is shown, else the node's own. */
        public ParagraphCache paragraphCache() {
            // A substitution that exists but is hidden, or is shown without a cache, still yields
            // layoutCache.
            if (substitution != null && substitution.showingSubstitution && substitution.cache != null) {
                return substitution.cache;
            }
            return layoutCache;
        }
    }

    /** A substitution: the original text, the text shown instead, whether it is shown, its cache. */
    public static class TextSubstitution {
        public final String original;
        /**
         * Replaced by mode 1 whenever different text arrives.
         */
        public String substitutedText;
        public boolean showingSubstitution;
        /**
         * Null until mode 1 creates it along with the substitution.
         */
        public ParagraphCache cache;

        public TextSubstitution(String original, String substitutedText) {
            this.original = original;
            this.substitutedText = substitutedText;
        }
    }

    /**
     * A paragraph layout cache: what it lays out, the density and layout direction it last laid
     * out in, its paragraph and intrinsics (null until laid out), constraints and size.
     */
    public static class ParagraphCache {
        public String text;
        public StyleSpec style;
        public Object fontResolver;
        public int overflowMode;
        public boolean softWrap;
        public int maxLines;
        public int minLines;
        /**
         * converter and density start null, and mode 0 builds nothing until both are set.
         */
        public UnitConverter converter;
        public DensityInfo density;
        public Object cachedParagraph;
        public Object cachedIntrinsics;
        public long constraints;
        public long layoutSize;

        public ParagraphCache(String text, StyleSpec style, Object fontResolver, int overflowMode, boolean softWrap, int maxLines, int minLines) {
            this.text = text;
            this.style = style;
            this.fontResolver = fontResolver;
            this.overflowMode = overflowMode;
            this.softWrap = softWrap;
            this.maxLines = maxLines;
            this.minLines = minLines;
        }

        public void setConverter(UnitConverter converter) {
            this.converter = converter;
        }

        /** Drops the laid-out paragraph, so the next layout starts again. */
        public void invalidate() {
            // constraints and layoutSize are kept; only the paragraph and intrinsics are dropped.
            cachedParagraph = null;
            cachedIntrinsics = null;
        }
    }

    /** The layout direction a paragraph was laid out in. */
    public static class DensityInfo {
        public final int direction;

        public DensityInfo(int direction) {
            this.direction = direction;
        }
    }

    /** A text style: its color (packed) and the rest of it. */
    public static class StyleSpec {
        public final long color;
        public final StyleSpec base;

        public StyleSpec(long color, StyleSpec base) {
            this.color = color;
            this.base = base;
        }

        /** A copy of style with the arguments whose mask bit (0 color, 1 font size, ...) is clear. */
        public static StyleSpec copyWith(StyleSpec style, long color, long fontSize, Object fontWeight, long letterSpacing, int textAlign, long lineHeight, int mask) {
            // Only the color can differ from the source, which the result keeps as its base; the
            // other arguments are not stored. Mask 16777214 takes the passed color, and mask 1
            // keeps style.color.
            return new StyleSpec((mask & 1) == 0 ? color : style.color, style);
        }
    }

    static final class ColorConstants {
        /** Color.Unspecified's packed value. */
        static final long defaultColor = 16L;
    }

    /** Text with its (no) spans. */
    public static class TextValue {
        public final String text;
        public final Object spans;

        public TextValue(String text, Object spans, int mask) {
            this.text = text;
            this.spans = spans;
        }
    }

    /** What a layout was made from. */
    public static class ParagraphParams {
        public final TextValue text;
        public final StyleSpec style;
        public final List placeholders;
        public final int maxLines;
        public final boolean softWrap;
        public final int overflow;
        public final UnitConverter density;
        public final DensityInfo layoutDirection;
        public final Object fontResolver;
        public final long constraints;

        public ParagraphParams(TextValue text, StyleSpec style, List placeholders, int maxLines, boolean softWrap, int overflow,
                UnitConverter density, DensityInfo layoutDirection, Object fontResolver, long constraints) {
            this.text = text;
            this.style = style;
            this.placeholders = placeholders;
            this.maxLines = maxLines;
            this.softWrap = softWrap;
            this.overflow = overflow;
            this.density = density;
            this.layoutDirection = layoutDirection;
            this.fontResolver = fontResolver;
            this.constraints = constraints;
        }
    }

    /** A paragraph's intrinsics. */
    public static class IntrinsicsSource {
        public final TextValue text;
        public final StyleSpec style;
        public final List placeholders;
        public final UnitConverter density;
        public final Object fontResolver;

        public IntrinsicsSource(TextValue text, StyleSpec style, List placeholders, UnitConverter density, Object fontResolver) {
            this.text = text;
            this.style = style;
            this.placeholders = placeholders;
            this.density = density;
            this.fontResolver = fontResolver;
        }
    }

    /** A paragraph laid out within constraints. */
    public static class ParagraphLayout {
        public final IntrinsicsSource intrinsics;
        public final long constraints;
        public final int maxLines;
        public final boolean ellipsis;

        public ParagraphLayout(IntrinsicsSource intrinsics, long constraints, int maxLines, boolean ellipsis) {
            this.intrinsics = intrinsics;
            this.constraints = constraints;
            this.maxLines = maxLines;
            this.ellipsis = ellipsis;
        }
    }

    /** A text layout result: its input, paragraph and size (packed). */
    public static class LayoutResult {
        public final ParagraphParams input;
        public final ParagraphLayout paragraph;
        public final long size;

        public LayoutResult(ParagraphParams input, ParagraphLayout paragraph, long size) {
            this.input = input;
            this.paragraph = paragraph;
            this.size = size;
        }
    }

    // The node invalidations and the stdlib's equality.
    static final class SemanticsUpdates {
        static void invalidateSemantics(TextLayoutNode node) {
            node.semanticsInvalid = true;
        }
    }

    static final class MeasureUpdates {
        static void invalidateMeasurement(TextLayoutNode node) {
            node.measurementInvalid = true;
        }
    }

    static final class DrawUpdates {
        static void invalidateDraw(TextLayoutNode node) {
            node.drawInvalid = true;
        }
    }

    static final class Equality {
        static boolean areEqual(Object first, Object second) {
            // Intrinsics.areEqual is null-safe: two nulls are equal, otherwise it returns
            // first.equals(second).
            return Intrinsics.areEqual(first, second);
        }
    }
}
