package unnamed;

import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.autofill.AutofillValue;

import androidx.collection.MutableIntSet;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsProperties;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class AutofillSync {
    public final AutofillHolder autofillManagerHolder;
    public final LayoutNodeRef host;
    public final ObjectList pending;
    public final SessionRef session;

    public AutofillSync(LayoutNodeRef host, AutofillHolder autofillManagerHolder, MutableSessionRef session) {
        this.host = host;
        this.autofillManagerHolder = autofillManagerHolder;
        this.session = session;
        this.pending = new ObjectList(2);
    }

    public final SemanticsNodeView createRequest() {
        return new SemanticsNodeView(this.autofillManagerHolder, false, this.host, new Output());
    }

    /**
     * Runs for every pending tracker. lifecycleState holds the node's previous semantics, and null
     * means there were none.
     */
    public final void syncAutofillValues(LayoutNodeRef node, Output lifecycleState) {
        ObjectList list = this.pending;
        Object[] items = list.items;
        int size = list.size;
        for (int i2 = 0; i2 < size; i2++) {
            AutofillTracker tracker = (AutofillTracker) items[i2];
            View view = tracker.view;
            AutofillBridge bridge = tracker.manager;
            int i3 = node.semanticsId;
            Output current = node.semantics();
            String newText = null;
            String oldText;
            if (lifecycleState != null) {
                AnnotatedText oldValue = (AnnotatedText) lifecycleState.props.get(SemanticsKeys.TEXT);
                oldText = oldValue != null ? oldValue.text : null;
            } else {
                oldText = null;
            }
            AnnotatedText newValue = current != null ? (AnnotatedText) current.props.get(SemanticsKeys.TEXT) : null;
            if (newValue != null) {
                newText = newValue.text;
            }
            // Strings are compared by value, so equal text held in a new object is no change.
            if (!Intrinsics.areEqual(oldText, newText)) {
                // Text appearing or disappearing is reported as value presence. Only a change
                // between two texts reports the new value, and only for TEXT content type.
                if (oldText == null) {
                    bridge.notifyValuePresence(view, i3, true);
                } else if (newText == null) {
                    bridge.notifyValuePresence(view, i3, false);
                } else {
                    ContentKind kind = (ContentKind) SemanticsLookup.getOrNull(current, SemanticsKeys.CONTENT_TYPE);
                    if (Intrinsics.areEqual(kind, ContentKinds.TEXT)) {
                        AutofillValue forText = AutofillValue.forText(newText.toString());
                        ((AutofillManager) bridge.autofillManager).notifyValueChanged(view, i3, forText);
                    }
                }
            }
            boolean wasTracked = lifecycleState != null ? lifecycleState.props.contains(SemanticsKeys.TRACKED) : false;
            boolean isTracked = current != null ? current.props.contains(SemanticsKeys.TRACKED) : false;
            // A tracked ID is added or removed only when TRACKED membership actually flips between
            // old and new semantics.
            if (wasTracked != isTracked) {
                MutableIntSet trackedIds = tracker.trackedIds;
                if (isTracked) {
                    trackedIds.add(i3);
                } else {
                    trackedIds.remove(i3);
                }
            }
        }
    }

    // Compose UI keeps its semantics owner's nodes and its autofill manager's state internal or
    // private; these are the smallest forms of what AutofillSync reads. The property keys are
    // Compose's own (TRACKED, whose key is not named, is taken to be OnAutofillText).

    /** A layout node: its semantics id, and its current semantics (null when it has none). */
    public static class LayoutNodeRef {
        public int semanticsId;
        public Output semanticsConfiguration;

        public Output semantics() {
            return semanticsConfiguration;
        }
    }

    /** The modifier node that holds the autofill manager. */
    public static class AutofillHolder {
    }

    /** The autofill session, and its writable form. */
    public static class SessionRef {
    }

    public static class MutableSessionRef extends SessionRef {
    }

    /** A list of objects: its backing array and how many of it are in use. */
    public static class ObjectList {
        public Object[] items;
        public int size;

        public ObjectList(int capacity) {
            this.items = new Object[capacity];
        }
    }

    /** A semantics node: the node holding it, whether it merges, its layout node and configuration. */
    public static class SemanticsNodeView {
        public final AutofillHolder outerNode;
        public final boolean mergingEnabled;
        public final LayoutNodeRef layoutNode;
        public final Output unmergedConfig;

        public SemanticsNodeView(AutofillHolder outerNode, boolean mergingEnabled, LayoutNodeRef layoutNode, Output unmergedConfig) {
            this.outerNode = outerNode;
            this.mergingEnabled = mergingEnabled;
            this.layoutNode = layoutNode;
            this.unmergedConfig = unmergedConfig;
        }
    }

    /** A semantics configuration: its property values by key. */
    public static class Output {
        public final Props props = new Props();
    }

    public static class Props extends HashMap<Object, Object> {
        public boolean contains(Object key) {
            return containsKey(key);
        }
    }

    /** Text held in semantics. */
    public static class AnnotatedText {
        public final String text;

        public AnnotatedText(String text) {
            this.text = text;
        }
    }

    static final class SemanticsKeys {
        static final Object TEXT = SemanticsProperties.INSTANCE.getEditableText();
        static final Object CONTENT_TYPE = SemanticsProperties.INSTANCE.getContentDataType();
        static final Object TRACKED = SemanticsActions.INSTANCE.getOnAutofillText();
    }

    static final class SemanticsLookup {
        static Object getOrNull(Output config, Object key) {
            return config.props.get(key);
        }
    }

    /** An autofill content type, and the text type. */
    public static class ContentKind {
    }

    static final class ContentKinds {
        static final ContentKind TEXT = new ContentKind();
    }

    /** The autofill manager's view, the platform manager it reports to, and the ids it tracks. */
    public static class AutofillTracker {
        public View view;
        public AutofillBridge manager;
        public MutableIntSet trackedIds = new MutableIntSet(6);
    }

    /** Reports to Android's AutofillManager. */
    public static class AutofillBridge {
        public Object autofillManager;

        public void notifyValuePresence(View view, int semanticsId, boolean present) {
            ((AutofillManager) autofillManager).notifyViewVisibilityChanged(view, semanticsId, present);
        }
    }
}
