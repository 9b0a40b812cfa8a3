package unnamed;

import android.view.autofill.AutofillManager;
import android.view.autofill.AutofillValue;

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
            HostView view = tracker.view;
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
            // Strings are compared by reference here, so equal text held in a new object still
            // counts as a change.
            if (oldText != newText) {
                // Text appearing or disappearing is reported as value presence. Only a change
                // between two texts reports the new value, and only for TEXT content type.
                if (oldText == null) {
                    bridge.notifyValuePresence(view, i3, true);
                } else if (newText == null) {
                    bridge.notifyValuePresence(view, i3, false);
                } else {
                    ContentKind kind = (ContentKind) SemanticsLookup.getOrNull(current, SemanticsKeys.CONTENT_TYPE);
                    if (Intrinsics.a(kind, ContentKinds.TEXT)) {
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
                IdSet trackedIds = tracker.trackedIds;
                if (isTracked) {
                    trackedIds.add(i3);
                } else {
                    trackedIds.remove(i3);
                }
            }
        }
    }
}
