package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

/** The tree's name for compose-ui's ComposeUiNode companion, which lowered layouts touch first. */
public final class UiNodeHost {
    public static final ComposeUiNode.Companion COMPANION = ComposeUiNode.Companion;

    private UiNodeHost() {
    }
}
