package unnamed;

import android.view.DragEvent;
import android.view.View;

import androidx.compose.ui.draganddrop.AndroidDragAndDropManager$modifier$1;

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
                    ((DragDropNode)node).onEnded();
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
}
