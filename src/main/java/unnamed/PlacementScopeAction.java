package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Places the owner's placeable at offset, using the nearest placement scope it can find.
 */
public final class PlacementScopeAction extends Lambda implements Function0 {
    public final OwnerNode owner;
    public final PlacementScopeOwner scope;
    public final long offset;

    public PlacementScopeAction(OwnerNode owner, PlacementScopeOwner scope, long offset) {
        super(0);
        this.owner = owner;
        this.scope = scope;
        this.offset = offset;
    }

    @Override
    public final Object invoke() {
        LayoutState layout = owner.layout;
        PlacementContext placementScope;
        boolean attached = Checks.isAttached(layout.element);
        PlacementContext ownScope = null;

        // Attached or directly placed layouts use their own node scope's placement scope; others
        // use the parent's.
        if (attached || layout.directPlacement) {
            ParentNode scopeNode = layout.getNode().nodeScope;
            if (scopeNode != null) {
                ownScope = scopeNode.placementScope;
            }
            placementScope = ownScope;
        } else {
            ScopeNode scopeNode = layout.getNode().nodeScope;
            if (scopeNode != null) {
                ParentNode parentNode = scopeNode.getParent();
                if (parentNode != null) {
                    PlacementContext parentPlacementScope = parentNode.placementScope;
                    placementScope = parentPlacementScope;
                } else {
                    placementScope = null;
                }
            } else {
                placementScope = null;
            }
        }

        // Falls back to the scope host when no node scope gave a placement scope.
        if (placementScope == null) {
            placementScope = ((PlacementHost) scope).getPlacementScope();
        }

        PlaceableDelegate placeable = layout.getNode().getScopeNode();
        placeable.getClass();
        PlacementContext.place(placementScope, placeable, this.offset);
        return Unit.INSTANCE;
    }

    // Compose UI's layout delegates, coordinators and placement scopes keep what this lambda reads
    // internal or private (and this lambda reads one coordinator field as two types). These are their
    // smallest forms.

    /** The layout delegate whose placeable is placed. */
    public static class OwnerNode {
        public LayoutState layout;
    }

    /** A layout node: its element, whether it is placed directly, and its outer coordinator. */
    public static class LayoutState {
        public ElementState element;
        public boolean directPlacement;
        public Coordinator node;

        public Coordinator getNode() {
            return node;
        }
    }

    /** Whether a layout node is attached (the outermost lookahead root). */
    public static class ElementState {
        public boolean attached;
    }

    /** A coordinator: the coordinator it is wrapped by, and the placeable it delegates to. */
    public static class Coordinator {
        public ScopeNode nodeScope;
        public PlaceableDelegate scopeNode;

        public PlaceableDelegate getScopeNode() {
            return scopeNode;
        }
    }

    /** A node with a placement scope. */
    public static class ParentNode {
        public PlacementContext placementScope;
    }

    /** A parent node that has a parent of its own. */
    public static class ScopeNode extends ParentNode {
        public ParentNode parent;

        public ParentNode getParent() {
            return parent;
        }
    }

    /** What a placement scope comes from when no node gives one. */
    public interface PlacementScopeOwner {
    }

    public interface PlacementHost extends PlacementScopeOwner {
        PlacementContext getPlacementScope();
    }

    /** A placeable: where it was last placed. */
    public static class PlaceableDelegate {
        public PlacementContext placedIn;
        public long position;
    }

    /** A placement scope: placing puts a placeable at a packed position within it. */
    public static class PlacementContext {
        public static void place(PlacementContext scope, PlaceableDelegate placeable, long position) {
            placeable.placedIn = scope;
            placeable.position = position;
        }
    }

    static final class Checks {
        static boolean isAttached(ElementState element) {
            return element != null && element.attached;
        }
    }
}
