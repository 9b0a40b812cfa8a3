package unnamed;

/**
 * Places the owner's placeable at offset, using the nearest placement scope it can find.
 */
public final class PlacementScopeAction extends BaseLambda implements NoArgFunction {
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
        return UnitValue.UNIT;
    }
}
