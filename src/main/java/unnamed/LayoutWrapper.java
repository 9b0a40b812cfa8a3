package unnamed;

import androidx.compose.ui.Modifier;

public final class LayoutWrapper extends LayoutNodeBase implements MeasuringNode, PointerInputNode, FocusEventNode {
    public final InnerLayoutNode innerLayout;
    public Modifier modifier;
    public boolean isActive;

    public LayoutWrapper(Modifier modifier) {
        this.modifier = modifier;
        ModifierBinding modifierBinding = new ModifierBinding(this, null, 13);
        Context context = LayoutConstants.DEFAULT_CONTEXT;
        InnerLayoutNode innerLayoutNode = new InnerLayoutNode(null, null, LayoutDefaults.DEFAULT);
        innerLayoutNode.modifier = modifierBinding;
        // The inner node is added as a child before being stored; attach and reset go to it.
        addChild(innerLayoutNode);
        this.innerLayout = innerLayoutNode;
    }

    @Override
    public final void attachLayout(Context context, PointerEventPass pass, long j) {
        this.innerLayout.attachLayout(context, pass, j);
    }

    @Override
    public final void setActive(ActiveState activeState) {
        this.isActive = activeState.isActive();
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, MeasurableChild measurableChild, long j) {
        // The vertical inset is 40 units and the horizontal inset is 10 units per side, both
        // converted to pixels.
        int roundToPx = measureScope.roundToPx(40.0f);
        int roundToPx2 = measureScope.roundToPx(10.0f);
        Placeable measure = measurableChild.measure(ConstraintUtils.deflate(roundToPx2 * 2, roundToPx * 2, j));
        int i = measure.height;
        // The reported size is larger than the child by twice each inset. With insets of 10 and
        // 40 px, a 200x300 child gives 220x380.
        int i2 = i + (roundToPx * 2);
        int i3 = measure.width + (roundToPx2 * 2);
        return measureScope.layout(i3, i2, Alignments.EMPTY, new PlacementBlock(measure, roundToPx2, roundToPx, 3));
    }

    @Override
    public final void reset() {
        this.innerLayout.reset();
    }

    /** The pointer event a node is given (its smallest form: none of its parts is read). */
    public static class Context {
    }
}
