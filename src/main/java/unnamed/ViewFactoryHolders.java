package unnamed;

import android.view.View;

import androidx.compose.ui.viewinterop.ViewFactoryHolder;

/**
 * AndroidView's requireViewFactoryHolder (private there): the view holder of a layout node that
 * hosts an Android view (here the node form, InteropDispatcher.UiLayoutNode).
 */
public final class ViewFactoryHolders {
    private ViewFactoryHolders() {
    }

    public static ViewFactoryHolder<View> requireViewFactoryHolder(InteropDispatcher.UiLayoutNode node) {
        ViewFactoryHolder<View> holder = node.interopViewFactoryHolder;
        if (holder == null) {
            throw new IllegalStateException("Required value was null.");
        }
        return holder;
    }
}
