/*
 * Packs thirty two-argument Compose callbacks into one Kotlin Lambda class; the opcode, fixed in
 * each shared static instance, picks which body invoke runs. Opcodes 0 to 6 pass an update block,
 * release block, modifier, density, lifecycle owner, saved-state owner or layout direction to the
 * ViewFactoryHolder that ViewFactoryHolders.requireViewFactoryHolder returns for a node. Opcodes 7
 * and 8 compute a mirrored offset and a joined description, 9 to 18 decide whether a composable
 * group is skipped, and 19 to 22 update a UiLayoutNode; 22 also re-reads composition locals and
 * notifies consumer nodes. Opcodes 23 and 24 produce saved values, 25 to 28 query intrinsic sizes,
 * and the rest read a state. Arguments are cast without checks, so each instance must only receive
 * the types its opcode expects.
 */
package unnamed;

import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.viewinterop.ViewFactoryHolder;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class InteropDispatcher extends Lambda implements ComposeOps {

    /**
     * One shared instance per opcode. The first constructor argument, 2, is the Lambda arity,
     * matching invoke's two parameters.
     */
    public static final InteropDispatcher SET_UPDATE_BLOCK = new InteropDispatcher(2, 0);
    
    public static final InteropDispatcher SET_RELEASE_BLOCK = new InteropDispatcher(2, 1);
    
    public static final InteropDispatcher SET_MODIFIER = new InteropDispatcher(2, 2);
    
    public static final InteropDispatcher SET_DENSITY = new InteropDispatcher(2, 3);
    
    public static final InteropDispatcher SET_LIFECYCLE_OWNER = new InteropDispatcher(2, 4);
    
    public static final InteropDispatcher SET_SAVED_STATE_OWNER = new InteropDispatcher(2, 5);
    
    public static final InteropDispatcher SET_LAYOUT_DIRECTION = new InteropDispatcher(2, 6);
    
    public static final InteropDispatcher MIRROR_OFFSET = new InteropDispatcher(2, 7);
    
    public static final InteropDispatcher JOIN_DESCRIPTION = new InteropDispatcher(2, 8);
    
    public static final InteropDispatcher RECOMPOSE_CHECK_A = new InteropDispatcher(2, 9);
    
    public static final InteropDispatcher RECOMPOSE_CHECK_B = new InteropDispatcher(2, 10);
    
    public static final InteropDispatcher SKIP_CHECK_A = new InteropDispatcher(2, 11);

    public static final InteropDispatcher SKIP_CHECK_B = new InteropDispatcher(2, 12);

    public static final InteropDispatcher SKIP_CHECK_C = new InteropDispatcher(2, 13);

    public static final InteropDispatcher SKIP_CHECK_D = new InteropDispatcher(2, 14);

    public static final InteropDispatcher SKIP_CHECK_E = new InteropDispatcher(2, 15);

    /**
     * SKIP_CHECK_F (16) and RECOMPOSE_CHECK_C (17) share this line but test differently: 16 skips
     * only while the composer is skipping, while 17 asks shouldExecute.
     */
    public static final InteropDispatcher SKIP_CHECK_F = new InteropDispatcher(2, 16);    public static final InteropDispatcher RECOMPOSE_CHECK_C = new InteropDispatcher(2, 17);
    
    public static final InteropDispatcher RECOMPOSE_CHECK_D = new InteropDispatcher(2, 18);
    
    public static final InteropDispatcher VIEW_PARENT_CALL_A = new InteropDispatcher(2, 19);
    
    public static final InteropDispatcher VIEW_PARENT_CALL_B = new InteropDispatcher(2, 20);
    
    public static final InteropDispatcher MODIFIER_APPLY = new InteropDispatcher(2, 21);
    
    public static final InteropDispatcher LAYOUT_NODE_UPDATE = new InteropDispatcher(2, 22);
    
    public static final InteropDispatcher LAYOUT_NODE_CHECK = new InteropDispatcher(2, 23);
    
    public static final InteropDispatcher MAP_NOT_EMPTY_CHECK = new InteropDispatcher(2, 24);
    
    public static final InteropDispatcher MIN_INTRINSIC_WIDTH = new InteropDispatcher(2, 25);
    
    public static final InteropDispatcher MAX_INTRINSIC_WIDTH = new InteropDispatcher(2, 26);
    
    public static final InteropDispatcher MIN_INTRINSIC_HEIGHT = new InteropDispatcher(2, 27);
    
    public static final InteropDispatcher MAX_INTRINSIC_HEIGHT = new InteropDispatcher(2, 28);
    
    public static final InteropDispatcher STATE_VALUE = new InteropDispatcher(2, 29);

    /**
     * Fixed at construction. invoke switches on it, and any value outside 0 to 28 falls to the
     * state-reading default.
     */
    public final int opcode;

    /**
     * arity goes to Lambda only. It does not restrict which opcode may be given.
     */
    public InteropDispatcher(int arity, int opcode) {
        super(arity);

        this.opcode = opcode;
    }



    @Override
    public final Object invoke(Object first, Object second) {
        // Holds the Unit returned by every opcode that acts only through side effects.
        Unit result;
        switch (opcode) {
            case 0: {

                UiLayoutNode layoutNode = (UiLayoutNode) first;

                Function1 block = (Function1) second;

                // Cases 0 to 5 differ only in which holder setter receives the second argument.
                // Each one returns Unit.
                ViewFactoryHolders.requireViewFactoryHolder((UiLayoutNode) layoutNode).setUpdateBlock(block);
                result = Unit.INSTANCE;
                return result;
            }

            case 1: {

                UiLayoutNode layoutNode = (UiLayoutNode) first;

                Function1 block = (Function1) second;

                ViewFactoryHolders.requireViewFactoryHolder((UiLayoutNode) layoutNode).setReleaseBlock(block);
                result = Unit.INSTANCE;
                return result;
            }

            case 2: {

                UiLayoutNode layoutNode = (UiLayoutNode) first;

                Modifier modifier = (Modifier) second;

                ViewFactoryHolders.requireViewFactoryHolder((UiLayoutNode) layoutNode).setModifier(modifier);
                result = Unit.INSTANCE;
                return result;
            }

            case 3: {

                UiLayoutNode layoutNode = (UiLayoutNode) first;

                Density density = (Density) second;

                ViewFactoryHolders.requireViewFactoryHolder((UiLayoutNode) layoutNode).setDensity(density);
                result = Unit.INSTANCE;
                return result;
            }

            case 4: {

                UiLayoutNode layoutNode = (UiLayoutNode) first;

                LifecycleOwner lifecycleOwner = (LifecycleOwner) second;

                ViewFactoryHolders.requireViewFactoryHolder((UiLayoutNode) layoutNode).setLifecycleOwner(lifecycleOwner);
                result = Unit.INSTANCE;
                return result;
            }

            case 5: {

                UiLayoutNode layoutNode = (UiLayoutNode) first;

                SavedStateRegistryOwner registryOwner = (SavedStateRegistryOwner) second;

                ViewFactoryHolders.requireViewFactoryHolder((UiLayoutNode) layoutNode).setSavedStateRegistryOwner(registryOwner);
                result = Unit.INSTANCE;
                return result;
            }

            case 6: {

                UiLayoutNode layoutNode = (UiLayoutNode) first;

                LayoutDirection direction = (LayoutDirection) second;

                // The holder is used as an Android View so its layout direction can be set
                // directly.
                View view = ViewFactoryHolders.requireViewFactoryHolder((UiLayoutNode) layoutNode);
                int i;
                // Maps Compose's LayoutDirection ordinal to View's constants: Ltr (0) becomes
                // LAYOUT_DIRECTION_LTR (0) and Rtl (1) becomes LAYOUT_DIRECTION_RTL (1).
                switch (direction.ordinal()) {
                    case 0: {
                        i = 0;
                        break;
                    }
                    case 1: {
                        i = 1;
                        break;
                    }
                    default: {
                        // Errors.noWhenBranchMatched always throws NoWhenBranchMatchedException,
                        // so the return of null after it is never reached.
                        Errors.noWhenBranchMatched();
                        return null;
                    }
                }
                view.setLayoutDirection(i);
                result = Unit.INSTANCE;
                return result;
            }

            case 7: {

                // The factor is 1 + -1 = 0 for Ltr and 1 + 1 = 2 for Rtl. So Ltr always yields 0,
                // and Rtl with width 7 yields round(2 * 3.5f) = 7. Halving in float keeps odd
                // widths exact.
                return Math.round(
                        (1 + ((LayoutDirection) second == LayoutDirection.Ltr ? -1 : 1))
                                * (((Number) first).intValue() / 2f));
            }

            case 8: {

                String text = (String) first;

                Modifier.Element element = (Modifier.Element) second;

                // An empty accumulator yields just the element's text; otherwise elements are
                // joined by ", ". Example: "" with A gives "A", then "A" with B gives "A, B".
                return text.length() == 0 ? element.toString() : (text + ", " + element);
            }

            case 9: {

                Composer composer = (Composer) first;

                int flags = ((Number) second).intValue();

                // shouldExecute receives whether the low two bits of flags differ from 2, plus bit
                // 0. When it returns false, the rest of the group is skipped. Example: flags 2
                // passes false and 0; flags 3 passes true and 1. Opcodes 9, 10, 17 and 18 share
                // this test.
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                }
                result = Unit.INSTANCE;
                return result;
            }

            case 10: {

                Composer composer = (Composer) first;

                int flags = ((Number) second).intValue();

                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                }
                result = Unit.INSTANCE;
                return result;
            }

            case 11: {

                Composer composer = (Composer) first;

                int flags = ((Number) second).intValue();

                // Skips only when the low two bits equal exactly 2 and the composer reports
                // skipping; any other flags value lets the group run. Opcodes 11 to 16 share this
                // body.
                if ((flags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                result = Unit.INSTANCE;
                return result;
            }

            case 12: {

                Composer composer = (Composer) first;

                int flags = ((Number) second).intValue();

                if ((flags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                result = Unit.INSTANCE;
                return result;
            }

            case 13: {

                Composer composer = (Composer) first;

                int flags = ((Number) second).intValue();

                if ((flags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                result = Unit.INSTANCE;
                return result;
            }

            case 14: {

                Composer composer = (Composer) first;

                int flags = ((Number) second).intValue();

                if ((flags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                result = Unit.INSTANCE;
                return result;
            }

            case 15: {

                Composer composer = (Composer) first;

                int flags = ((Number) second).intValue();

                if ((flags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                result = Unit.INSTANCE;
                return result;
            }

            case 16: {

                Composer composer = (Composer) first;

                int flags = ((Number) second).intValue();

                if ((flags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                result = Unit.INSTANCE;
                return result;
            }

            case 17: {

                Composer composer = (Composer) first;

                int flags = ((Number) second).intValue();

                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                }
                result = Unit.INSTANCE;
                return result;
            }

            case 18: {

                Composer composer = (Composer) first;

                int flags = ((Number) second).intValue();

                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                }
                result = Unit.INSTANCE;
                return result;
            }

            case 19: {

                ViewHolderBase base = (ViewHolderBase) first;

                // Only getClass() runs, which throws NullPointerException for a null first
                // argument. The second argument is not read and no state changes.
                base.getClass();
                result = Unit.INSTANCE;
                return result;
            }

            case 20: {

                ViewHolderBase base = (ViewHolderBase) first;

                // The cast below turns any ViewHolderBase that is not a UiLayoutNode into a
                // ClassCastException. Opcode 21 does the same for the modifier.
                OwnerHolder ownerHolder = (OwnerHolder) second;

                ((UiLayoutNode) base).setOwnerHolder(ownerHolder);
                result = Unit.INSTANCE;
                return result;
            }

            case 21: {

                ViewHolderBase base = (ViewHolderBase) first;

                Modifier modifier = (Modifier) second;

                ((UiLayoutNode) base).setModifier(modifier);
                result = Unit.INSTANCE;
                return result;
            }

            case 22: {

                ViewHolderBase base = (ViewHolderBase) first;

                ObservableSource locals = (ObservableSource) second;

                UiLayoutNode holder = (UiLayoutNode) base;
                // The locals are stored first, then density, layout direction and view
                // configuration are read from them. This requires the locals to be a
                // PersistentLocalMap.
                holder.observable = locals;
                NodeChain nodes = holder.nodeChain;
                PersistentLocalMap localMap = (PersistentLocalMap) locals;
                // A key absent from the map reads as null, and that null is stored as the density
                // unchanged.
                holder.setDensity((UnitConverter) LocalMapReader.read(localMap, PropertyKeys.DENSITY));
                LayoutDirection layoutDirection = (LayoutDirection) LocalMapReader.read(
                                localMap, PropertyKeys.LAYOUT_DIRECTION);
                // Work happens only on a real change. Measurements, the parent's layer and this
                // node's layers are marked invalid, then each node from the chain head receives
                // onLayoutDirectionChange.
                if ((holder.layoutDirection != layoutDirection)) {
                    holder.layoutDirection = layoutDirection;
                    holder.invalidateMeasurements();
                    UiLayoutNode parentNode = holder.getParentNode();
                    if ((parentNode != null)) {
                        parentNode.invalidateLayer();
                    }
                    holder.invalidateLayers();
                    for (NodeBase node = (NodeBase) nodes.head; node != null; node = node.child) {
                        node.onLayoutDirectionChange();
                    }
                }
                // The view configuration local is what becomes the node owner.
                holder.setNodeOwner((NodeOwner) LocalMapReader.read(localMap, PropertyKeys.NODE_OWNER));
                // The head must be non-null here, because its aggregateChildKindSet is read next.
                NodeBase head = (NodeBase) nodes.head;
                // If the head's aggregate set lacks the 32768 kind bit, the whole notification
                // walk is skipped.
                if ((head.aggregateChildKindSet & 32768) != 0) {
                    for (NodeBase node = head; node != null; node = node.child) {
                        // For each node carrying the bit, a depth-first search through delegates
                        // reaches every LocalConsumerNode behind it.
                        if ((node.kindSet & 32768) != 0) {
                            MutableVector child = null;
                            NodeBase current = node;
                            while (current != null) {
                                // An attached consumer node is updated immediately; a detached one
                                // only gets invalidationPending set.
                                if ((current instanceof LocalConsumerNode)) {
                                    NodeBase node1 = current.node;
                                    if (node1.isAttached) {
                                        NodeUtils.invalidateUpdated(node1);
                                    } else {
                                        node1.invalidationPending = true;
                                    }
                                } else {
                                    // A node without the bit, or one that is not a LayoutNodeBase,
                                    // has nothing more to visit, so the search resumes from the
                                    // stack.
                                    if ((current.kindSet & 32768) == 0
                                            || !(current instanceof LayoutNodeBase)) {
                                        current = NodeListUtils.popLast(child);
                                        continue;
                                    }
                                    // Scans the delegate list. The first match becomes current
                                    // without touching the stack. From the second match on,
                                    // current and each further match are pushed. Example:
                                    // delegates A (bit), B (no bit), C (bit) give count 2, stack
                                    // [A, C], and C is popped first.
                                    int count = 0;
                                    NodeBase target = ((LayoutNodeBase) current).delegate;
                                    while (target != null) {
                                        if (((target.kindSet & 32768) != 0)) {
                                            count++;
                                            if (count == 1) {
                                                current = target;
                                            } else {
                                                if ((child == null)) {
                                                    // Allocated only when a node branches into two or
                                                    // more matching delegates, starting empty with room
                                                    // for 16.
                                                    child = new MutableVector(new NodeBase[16], 0);
                                                }

                                                if ((current != null)) {
                                                    child.add(current);
                                                    current = null;
                                                }
                                                child.add(target);
                                            }
                                        }
                                        target = target.child;
                                    }

                                    // With exactly one match, current already holds it, so the
                                    // search goes on without the stack. With no match, control
                                    // falls through to a pop.
                                    if (count == 1) {
                                        continue;
                                    }

                                }

                                // After a consumer, or after branching, the next node comes off
                                // the stack. A null result ends this node's search.
                                current = NodeListUtils.popLast(child);
                            }
                        }

                        // Ends the outer walk once this node's aggregateChildKindSet lacks the
                        // bit.
                        if ((node.aggregateChildKindSet & 32768) == 0) {
                            break;
                        }
                    }
                }
                result = Unit.INSTANCE;
                return result;
            }

            case 23: {

                Scope scope = (Scope) first;

                StateHolderPair pair = (StateHolderPair) second;

                // Produces [first, second] from the two cells. Example: values 4 and 120 give the
                // list [4, 120].
                Integer[] elements = new Integer[] {
                    ((IntStateCell) pair.state.first).getCurrentValue(),
                    ((IntStateCell) pair.state.second).getCurrentValue()
                };
                return CollectionsKt.listOf(elements);
            }

            case 24: {

                Scope scope = (Scope) first;

                MapSource source = (MapSource) second;

                Map saved = source.saveAll();
                // Returns null instead of an empty map when there is nothing saved.
                return !saved.isEmpty() ? saved : null;
            }

            case 25:

                // Cases 25 to 28 unbox the second argument as the size along the other axis and
                // return the intrinsic size as a boxed int.
                return ((IntrinsicMeasurable) first).minIntrinsicWidth(((Number) second).intValue());

            case 26:

                return ((IntrinsicMeasurable) first).maxIntrinsicWidth(((Number) second).intValue());

            case 27:

                return ((IntrinsicMeasurable) first).minIntrinsicHeight(((Number) second).intValue());

            case 28:

                return ((IntrinsicMeasurable) first).maxIntrinsicHeight(((Number) second).intValue());

            default: {

                Scope scope = (Scope) first;

                // Opcode 29 and any unknown opcode return the held state's current value.
                return ((ValueHolder) second).state.getValue();
            }
        }
    }

    // Compose UI's LayoutNode keeps what opcodes 20 to 22 read and write (the composition local
    // setter inlined, from a version before 1.9's) private or internal, and the saver and state
    // types of opcodes 23, 24 and the default are not identified. These are their smallest forms.

    /** The node the ComposeUiNode setters (opcodes 19 to 22) are given. */
    public interface ViewHolderBase {
    }

    /**
     * A layout node: its composition locals, modifier chain, layout direction, density, view
     * configuration and owner, its parent, the Android view holder it hosts (if any), and which of
     * its measurements and layers wait to be redone.
     */
    public static class UiLayoutNode implements ViewHolderBase {
        public ObservableSource observable;
        public final NodeChain nodeChain = new NodeChain();
        /**
         * Starts as Ltr, so the first opcode-22 run with Ltr locals causes no invalidation. Locals
         * lacking the key read as null, which differs from Ltr and does cause invalidation.
         */
        public LayoutDirection layoutDirection = LayoutDirection.Ltr;
        public UnitConverter density;
        public NodeOwner nodeOwner;
        public OwnerHolder ownerHolder;
        /**
         * Starts as the empty modifier, never null.
         */
        public Modifier modifier = Modifier.Companion;
        public UiLayoutNode parent;
        public ViewFactoryHolder<View> interopViewFactoryHolder;
        /**
         * The three flags below are only ever set to true, by the invalidate methods.
         */
        public boolean measurementsInvalid;
        public boolean layerInvalid;
        public boolean layersInvalid;

        public void setDensity(UnitConverter density) {
            this.density = density;
        }

        public void setNodeOwner(NodeOwner nodeOwner) {
            this.nodeOwner = nodeOwner;
        }

        public void setOwnerHolder(OwnerHolder ownerHolder) {
            this.ownerHolder = ownerHolder;
        }

        public void setModifier(Modifier modifier) {
            this.modifier = modifier;
        }

        public UiLayoutNode getParentNode() {
            return parent;
        }

        public void invalidateMeasurements() {
            measurementsInvalid = true;
        }

        public void invalidateLayer() {
            layerInvalid = true;
        }

        public void invalidateLayers() {
            layersInvalid = true;
        }
    }

    /** The owner a node is attached to. */
    public interface OwnerHolder {
    }

    /** The view configuration a node reads from its composition locals. */
    public interface NodeOwner {
    }

    /** A node's modifier chain: its first node. */
    public static class NodeChain {
        /**
         * Null when the chain is empty. Later nodes are reached through NodeBase.child.
         */
        public NodeBase head;
    }

    /** A node that reads composition locals. */
    public interface LocalConsumerNode {
    }

    /** The composition locals given to a node. */
    public interface ObservableSource {
    }

    /** Composition locals held as values by key. */
    public static class PersistentLocalMap implements ObservableSource {
        /**
         * Keyed by the CompositionLocal objects in PropertyKeys.
         */
        public final Map<Object, Object> values = new HashMap<>();
    }

    static final class LocalMapReader {
        /**
         * Returns null for an absent key, with no fallback to a default value.
         */
        static Object read(PersistentLocalMap map, Object key) {
            return map.values.get(key);
        }
    }

    /** The composition locals a node's setter reads: Compose UI's own. */
    static final class PropertyKeys {
        static final Object DENSITY = CompositionLocalsKt.getLocalDensity();
        static final Object LAYOUT_DIRECTION = CompositionLocalsKt.getLocalLayoutDirection();
        static final Object NODE_OWNER = CompositionLocalsKt.getLocalViewConfiguration();
    }

    static final class NodeUtils {
        /** An attached node that was updated is told so at once. */
        static void invalidateUpdated(NodeBase node) {
            // The pending flag is cleared before onUpdated runs, so the node sees it cleared
            // during that call.
            node.invalidationPending = false;
            node.onUpdated();
        }
    }

    static final class NodeListUtils {
        /** Takes the last node off the stack; null when there is no stack or it is empty. */
        static NodeBase popLast(MutableVector stack) {
            if (stack == null || stack.getSize() == 0) {
                return null;
            }
            // Removes from the end, so nodes come off in last-in, first-out order.
            return (NodeBase) stack.removeAt(stack.getSize() - 1);
        }
    }

    static final class Errors {
        static void noWhenBranchMatched() {
            throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /** What the savers are given. */
    public interface Scope {
    }

    /** A state of two int cells (a first visible item index and its scroll offset). */
    public static class StateHolderPair {
        public final CellPair state;

        public StateHolderPair(IntStateCell first, IntStateCell second) {
            this.state = new CellPair(first, second);
        }
    }

    public static class CellPair {
        public final IntStateCell first;
        public final IntStateCell second;

        public CellPair(IntStateCell first, IntStateCell second) {
            this.first = first;
            this.second = second;
        }
    }

    /** An int cell and its current value. */
    public static class IntStateCell {
        /**
         * Raw int that getCurrentValue boxes.
         */
        public int value;

        public Integer getCurrentValue() {
            return value;
        }
    }

    /** A holder of saveable states: all of them, saved. */
    public interface MapSource {
        Map saveAll();
    }

    /** A holder of one state. */
    public static class ValueHolder {
        public final androidx.compose.runtime.MutableState state;

        public ValueHolder(androidx.compose.runtime.MutableState state) {
            this.state = state;
        }
    }
}
