package unnamed

// Compose UI's Modifier.Node and DelegatingNode keep their chain links and kind masks internal or
// private, and their copies here (InteropDispatcher, LayoutWrapper) read and write them as fields.
// These are their smallest forms.

/** A modifier node: its place in the chain, the kinds it and its children have, and its state. */
open class NodeBase {
    /** The node that stands in the chain for this one: itself, or the node it is a delegate of. */
    @JvmField
    var node: NodeBase = this

    @JvmField
    var child: NodeBase? = null

    @JvmField
    var kindSet = 0

    @JvmField
    var aggregateChildKindSet = 0

    @JvmField
    var isAttached = false

    @JvmField
    var invalidationPending = false

    open fun onLayoutDirectionChange() {}

    /** What an attached node does when it was updated (Compose's autoInvalidateUpdatedNode). */
    open fun onUpdated() {}
}

/** A node that delegates to other nodes: the first delegate, the others linked through child. */
open class LayoutNodeBase : NodeBase() {
    @JvmField
    var delegate: NodeBase? = null

    /** Adds node as this node's last delegate; it takes this node's place in the chain. */
    fun addChild(node: NodeBase) {
        node.node = this.node
        val last = generateSequence(delegate) { it.child }.lastOrNull()
        if (last == null) delegate = node else last.child = node
        kindSet = kindSet or node.kindSet
    }
}
