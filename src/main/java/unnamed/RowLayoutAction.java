/*
 * Placement block for a Compose row of up to three Placeables. When invoked with a PlacementScope,
 * it places the optional left view at x 0, the center view at centerX with y 0 and the optional
 * right view directly after the center view, then returns Unit.
 */
package unnamed;

import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.Placeable.PlacementScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RowLayoutAction extends Lambda implements Function1 {
    public final Placeable leftView;
    public final int leftWidth;
    public final int height;
    public final Placeable centerView;
    public final int centerX;
    public final Placeable rightView;
    public final int rightWidth;

    public RowLayoutAction(Placeable view, int leftWidth, int height, Placeable centerView, int centerX, Placeable rightView, int rightWidth) {
        super(1);
        this.leftView = view;
        this.leftWidth = leftWidth;
        this.height = height;
        this.centerView = centerView;
        this.centerX = centerX;
        this.rightView = rightView;
        this.rightWidth = rightWidth;
    }

    @Override
    public final Object invoke(Object obj) {
        PlacementScope placementScope = (PlacementScope) obj;

        Placeable left = this.leftView;
        if (left != null) {
            // Centres vertically by half of height minus leftWidth, rounded; height 48 and
            // leftWidth 25 give 11.5, which rounds to 12.
            placementScope.placeRelative(left, 0, Math.round((this.height - this.leftWidth) / 2.0f * 1.0f), 0f);
        }

        Placeable centerView = this.centerView;
        placementScope.placeRelative(centerView, this.centerX, 0, 0f);
        Placeable rightView = this.rightView;
        if (rightView != null) {
            // x is centerX plus the center view's width, so centerX 16 and width 100 start the
            // right view at 116; y uses rightWidth the same way as the left view.
            placementScope.placeRelative(rightView, this.centerX + centerView.getWidth(), Math.round((this.height - this.rightWidth) / 2.0f * 1.0f), 0f);
        }
        return Unit.INSTANCE;
    }
}
