package unnamed;

import java.util.List;

/**
 * Mode 0 appends a layout result to the given list, mode 1 sets substituted text, and any other
 * mode toggles whether the substitution is shown.
 */
public final class ScoreStateAction extends ArityLambda implements UnaryInvokable {
    public final int mode;
    public final TextLayoutNode viewModel;

    public ScoreStateAction(TextLayoutNode node, int mode) {
        super(1);
        this.mode = mode;
        this.viewModel = node;
    }

    @Override // unnamed.UnaryInvokable
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                List list = (List) obj;
                // Reads the node's current cache, which may hold a substitution's text rather than
                // the original.
                ParagraphCache cache = this.viewModel.paragraphCache();
                StyleSpec style = StyleSpec.copyWith(this.viewModel.style, ColorConstants.defaultColor, 0L, null, 0L, 0, 0L, 16777214);
                DensityInfo density = cache.density;
                LayoutResult result = null;
                if (density != null) {
                    UnitConverter converter = cache.converter;
                    if (converter != null) {
                        TextValue textValue = new TextValue(cache.text, null, 6);
                        // Only build a result when the cache already holds a laid-out paragraph.
                        if (cache.cachedParagraph != null && cache.cachedIntrinsics != null) {
                            long constraints = ConstraintUtils.copyConstraints(cache.constraints, 0, 0, 0, 0, 10);
                            EmptyItems emptyItems = EmptyItems.INSTANCE;
                            ParagraphParams params = new ParagraphParams(textValue, style, emptyItems, cache.maxLines,
                                    cache.softWrap, cache.overflowMode, converter, density, cache.fontResolver, constraints);
                            IntrinsicsSource intrinsics = new IntrinsicsSource(textValue, style, emptyItems, converter,
                                    cache.fontResolver);
                            ParagraphLayout layout = new ParagraphLayout(intrinsics, constraints, cache.maxLines,
                                    cache.overflowMode == 2);
                            result = new LayoutResult(params, layout, cache.layoutSize);
                        }
                    }
                }
                // The list is modified only on success, and the returned Boolean reports whether
                // an entry was added.
                if (result != null) {
                    list.add(result);
                }
                return Boolean.valueOf(result != null);
            case 1:
                String newText = ((TextValue) obj).text;
                TextSubstitution substitution = this.viewModel.substitution;
                if (substitution != null) {
                    // Identical text leaves the cache untouched, but the three invalidations below
                    // still run.
                    if (!Equality.areEqual(newText, substitution.substitutedText)) {
                        substitution.substitutedText = newText;
                        ParagraphCache existing = substitution.cache;
                        if (existing != null) {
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
                    // The first substitution keeps the original text and gets its own cache. Only
                    // the converter is shared with the main cache, so the main cache is left
                    // unchanged.
                    String original = this.viewModel.text;
                    TextSubstitution created = new TextSubstitution(original, newText);
                    ParagraphCache newCache = new ParagraphCache(newText, this.viewModel.style, this.viewModel.fontResolver,
                            this.viewModel.overflowMode, this.viewModel.softWrap, this.viewModel.maxLines,
                            this.viewModel.minLines);
                    // Copied so the new cache can lay out with the same conversion the node
                    // already uses.
                    newCache.setConverter(this.viewModel.paragraphCache().converter);
                    created.cache = newCache;
                    this.viewModel.substitution = created;
                }
                // All three must run so semantics, size and drawing reflect the new text.
                SemanticsUpdates.invalidateSemantics(this.viewModel);
                MeasureUpdates.invalidateMeasurement(this.viewModel);
                DrawUpdates.invalidateDraw(this.viewModel);
                return Boolean.TRUE;
            default:
                boolean showing = (Boolean) obj;
                TextSubstitution current = this.viewModel.substitution;
                // Without a substitution there is nothing to toggle. It returns false and
                // invalidates nothing.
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
}
