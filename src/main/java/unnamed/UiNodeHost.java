package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

/** A facade for compose-ui's ComposeUiNode companion, which lowered layouts touch first. */
public final class UiNodeHost {
    public static final ComposeUiNode.Companion COMPANION = ComposeUiNode.Companion;

    private UiNodeHost() {
    }
}
