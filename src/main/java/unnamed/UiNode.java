package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

/** A facade for compose-ui's ComposeUiNode, whose companion holds the node operations. */
public final class UiNode {
    public static final ComposeUiNode.Companion Companion = ComposeUiNode.Companion;

    private UiNode() {
    }
}
