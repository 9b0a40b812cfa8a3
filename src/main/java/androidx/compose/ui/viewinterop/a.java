package androidx.compose.ui.viewinterop;

import android.view.View;

import unnamed.InteropDispatcher;

/**
 * R8's short name for AndroidView's private requireViewFactoryHolder: the view holder of a layout
 * node that hosts an Android view (here the node form, InteropDispatcher.UiLayoutNode).
 */
public final class a {
    private a() {
    }

    public static ViewFactoryHolder<View> c(InteropDispatcher.UiLayoutNode node) {
        ViewFactoryHolder<View> holder = node.interopViewFactoryHolder;
        if (holder == null) {
            throw new IllegalStateException("Required value was null.");
        }
        return holder;
    }
}
