package unnamed;

import android.view.DragEvent;
import android.view.View;

import androidx.compose.ui.draganddrop.DragAndDropNode;
import androidx.compose.ui.node.ModifierNodeElement;
import androidx.compose.ui.platform.InspectorInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Routes platform drag events into a node tree rooted at dragSession. dragRegistry holds nodes
 * collected during a drag and is cleared when the drag ends.
 */
public final class DragAndDropListener implements View.OnDragListener, DragDropController {
    public final NodeSet dragRegistry;
    public final AndroidDragAndDropManager$modifier$1 dragModifier;
    public final DragDropNode dragSession;

    public DragAndDropListener() {
        this.dragSession = new DragDropNode();
        this.dragSession.size = 0L;
        this.dragRegistry = new NodeSet(0);
        this.dragModifier = new AndroidDragAndDropManager$modifier$1(this);
    }

    @Override
    public final boolean onDrag(View view, DragEvent event) {
        BoundCallback eventSource = new BoundCallback(event, 12);
        TraversalAction continueTraversal = TraversalAction.ContinueTraversal;
        boolean handled = true;
        // Action values follow DragEvent: 1 started, 2 location, 3 drop, 4 ended, 5 entered, 6
        // exited.
        switch(event.getAction()) {
            case 1: {
                BooleanHolder accepted = new BooleanHolder();
                DragStartVisitor startVisitor = new DragStartVisitor(eventSource, this.dragSession, accepted);
                // Descendants are visited only if the root visitor asks to continue.
                if(startVisitor.invoke(this.dragSession) == continueTraversal) {
                    NodeTraversal.traverseDescendants(this.dragSession, startVisitor);
                }

                boolean result = accepted.value;
                NodeSetIterator iterator = new NodeSetIterator(this.dragRegistry);
                while(iterator.hasNext()) {
                    Object node = iterator.next();
                    ((DragDropNode)node).onStarted();
                }

                // The platform sends later events for this drag only to views that return true
                // here. That happens only if some node set accepted.
                return result;
            }
            case 2: {
                this.dragSession.onMoved(eventSource);
                handled = false;
                break;
            }
            case 3: {
                return this.dragSession.onDrop();
            }
            // The registry is cleared after the end visitors run, so the next drag starts empty.
            case 4: {
                NodeCallback endVisitor = new NodeCallback(eventSource, 13);
                if(endVisitor.invoke(this.dragSession) == continueTraversal) {
                    NodeTraversal.traverseDescendants(this.dragSession, endVisitor);
                }

                this.dragRegistry.clear();
                handled = false;
                break;
            }
            case 5: {
                this.dragSession.onEntered();
                handled = false;
                break;
            }
            case 6: {
                this.dragSession.onExited();
                handled = false;
                break;
            }
            default: {
                handled = false;
            }
        }

        return handled;
    }

    // Compose UI's AndroidDragAndDropManager builds its modifier as an anonymous class (which no
    // source can name) and hands its nodes DragAndDropEvents through value-class members; these are
    // the smallest forms of what onDrag uses.

    /** The modifier element that puts a drag-and-drop node into the layout. */
    public static final class AndroidDragAndDropManager$modifier$1 extends ModifierNodeElement<DragAndDropNode> {
        public final DragAndDropListener manager;

        public AndroidDragAndDropManager$modifier$1(DragAndDropListener manager) {
            this.manager = manager;
        }

        @Override
        public DragAndDropNode create() {
            return new DragAndDropNode();
        }

        @Override
        public void update(DragAndDropNode node) {
        }

        @Override
        public void inspectableProperties(InspectorInfo info) {
            info.setName("RootDragAndDropNode");
        }

        @Override
        public int hashCode() {
            return manager.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            return other == this;
        }
    }

    /** A drag-and-drop node: its size, its child nodes, and what the drag has done to it. */
    public static class DragDropNode {
        public long size;
        public final List<DragDropNode> children = new ArrayList<>();
        public boolean interested;
        public boolean entered;
        public BoundCallback lastMove;

        public void onMoved(BoundCallback event) {
            this.lastMove = event;
        }

        public boolean onDrop() {
            return this.interested;
        }

        public void onStarted() {
            this.entered = false;
        }

        public void onEntered() {
            this.entered = true;
        }

        public void onExited() {
            this.entered = false;
        }

        public void onEnded() {
            this.interested = false;
            this.entered = false;
        }
    }

    /** The nodes a drag has collected, and a walk over them. */
    public static class NodeSet extends LinkedHashSet<Object> {
        public NodeSet(int capacity) {
            super(Math.max(capacity, 1));
        }
    }

    public static class NodeSetIterator implements Iterator<Object> {
        private final Iterator<Object> nodes;

        public NodeSetIterator(NodeSet set) {
            this.nodes = set.iterator();
        }

        @Override
        public boolean hasNext() {
            return nodes.hasNext();
        }

        @Override
        public Object next() {
            return nodes.next();
        }
    }

    /** The platform event, as the nodes are given it (kind is not read). */
    public static class BoundCallback {
        public final DragEvent event;
        public final int kind;

        public BoundCallback(DragEvent event, int kind) {
            this.event = event;
            this.kind = kind;
        }
    }

    /** What a visitor tells a walk over descendants to do next. */
    public enum TraversalAction {
        ContinueTraversal, SkipSubtreeAndContinueTraversal, CancelTraversal
    }

    /** A flag a visitor sets. */
    public static class BooleanHolder {
        public boolean value;
    }

    /** A visit of one node in a walk. */
    public abstract static class NodeVisitor {
        public abstract TraversalAction invoke(DragDropNode node);
    }

    /** On drag start: a node is interested when the drag carries data; any interest is accepted. */
    public static class DragStartVisitor extends NodeVisitor {
        public final BoundCallback event;
        public final DragDropNode root;
        public final BooleanHolder accepted;

        public DragStartVisitor(BoundCallback event, DragDropNode root, BooleanHolder accepted) {
            this.event = event;
            this.root = root;
            this.accepted = accepted;
        }

        @Override
        public TraversalAction invoke(DragDropNode node) {
            node.interested = event.event.getClipDescription() != null;
            accepted.value |= node.interested;
            return TraversalAction.ContinueTraversal;
        }
    }

    /** On drag end: each node ends its part in the drag (kind is not read). */
    public static class NodeCallback extends NodeVisitor {
        public final BoundCallback event;
        public final int kind;

        public NodeCallback(BoundCallback event, int kind) {
            this.event = event;
            this.kind = kind;
        }

        @Override
        public TraversalAction invoke(DragDropNode node) {
            node.onEnded();
            return TraversalAction.ContinueTraversal;
        }
    }

    static final class NodeTraversal {
        /** Visits node's descendants depth first; a visitor can skip a subtree or stop the walk. */
        static boolean traverseDescendants(DragDropNode node, NodeVisitor visitor) {
            for (DragDropNode child : node.children) {
                TraversalAction action = visitor.invoke(child);
                if (action == TraversalAction.CancelTraversal) {
                    return false;
                }
                if (action == TraversalAction.ContinueTraversal && !traverseDescendants(child, visitor)) {
                    return false;
                }
            }
            return true;
        }
    }
}
