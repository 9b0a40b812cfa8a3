package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

/** The tree's name for compose-ui's ComposeUiNode, whose companion holds the node operations. */
public final class UiNode {
    public static final ComposeUiNode.Companion Companion = ComposeUiNode.Companion;

    private UiNode() {
    }
}
