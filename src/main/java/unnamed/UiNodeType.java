package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

/** ComposeUiNode's companion, which the lowered layout code touches before it emits a node. */
public final class UiNodeType {
    public static final ComposeUiNode.Companion Companion = ComposeUiNode.Companion;

    private UiNodeType() {
    }
}
