/*
 * Keeps a SnapshotStateList of the interactions currently in progress as a flow emits them: each
 * start event is appended, and each matching end event removes the start it carries. classId 0
 * handles hover, focus and press events, and every other id also tracks drag. emit finishes
 * synchronously and returns Unit.INSTANCE without suspending.
 */
package unnamed;

import androidx.compose.foundation.interaction.DragInteraction;
import androidx.compose.foundation.interaction.FocusInteraction;
import androidx.compose.foundation.interaction.HoverInteraction;
import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class EventCollector implements FlowCollector {
    // selects which set of event types is handled
    public final int classId;
    /**
     * Holds start events only; an entry stays until its own end or cancel event arrives, so
     * several may coexist.
     */
    public final SnapshotStateList events;

    public EventCollector(SnapshotStateList events, int i) {
        this.classId = i;
        this.events = events;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public Object emit(Object obj, Continuation continuation) {
        // Any Interaction subtype not tested below is ignored, and a non-Interaction input fails
        // the cast.
        switch (this.classId) {
            case 0:
                Interaction event = (Interaction) obj;
                if (event instanceof HoverInteraction.Enter) {
                    this.events.add(event);
                } else if (event instanceof HoverInteraction.Exit) {
                    // Removal uses the Enter object held in Exit, so it takes out that exact
                    // entry; if that entry was never added, the list is left unchanged.
                    this.events.remove(((HoverInteraction.Exit) event).getEnter());
                } else if (event instanceof FocusInteraction.Focus) {
                    this.events.add(event);
                } else if (event instanceof FocusInteraction.Unfocus) {
                    this.events.remove(((FocusInteraction.Unfocus) event).getFocus());
                } else if (event instanceof PressInteraction.Press) {
                    this.events.add(event);
                } else if (event instanceof PressInteraction.Release) {
                    this.events.remove(((PressInteraction.Release) event).getPress());
                } else if (event instanceof PressInteraction.Cancel) {
                    // Cancel ends a press just as Release does; e.g. Press p then Cancel(p) takes
                    // the list from [p] back to [].
                    this.events.remove(((PressInteraction.Cancel) event).getPress());
                }
                return Unit.INSTANCE;
            default:
                Interaction event2 = (Interaction) obj;
                if (event2 instanceof HoverInteraction.Enter) {
                    this.events.add(event2);
                } else if (event2 instanceof HoverInteraction.Exit) {
                    this.events.remove(((HoverInteraction.Exit) event2).getEnter());
                } else if (event2 instanceof FocusInteraction.Focus) {
                    this.events.add(event2);
                } else if (event2 instanceof FocusInteraction.Unfocus) {
                    this.events.remove(((FocusInteraction.Unfocus) event2).getFocus());
                } else if (event2 instanceof PressInteraction.Press) {
                    this.events.add(event2);
                } else if (event2 instanceof PressInteraction.Release) {
                    this.events.remove(((PressInteraction.Release) event2).getPress());
                } else if (event2 instanceof PressInteraction.Cancel) {
                    this.events.remove(((PressInteraction.Cancel) event2).getPress());
                } else if (event2 instanceof DragInteraction.Start) {
                    // Drag is tracked only in this branch: with classId 0, drag events fall
                    // through every test and change nothing.
                    this.events.add(event2);
                } else if (event2 instanceof DragInteraction.Stop) {
                    this.events.remove(((DragInteraction.Stop) event2).getStart());
                } else if (event2 instanceof DragInteraction.Cancel) {
                    this.events.remove(((DragInteraction.Cancel) event2).getStart());
                }
                return Unit.INSTANCE;
        }
    }
}
