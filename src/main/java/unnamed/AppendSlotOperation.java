/*
 * Appends one value as a new slot at the end of an anchored group's slots in the slot table. Any
 * remember observer in that value is first registered with the manager. The writer's slot cursor
 * is then restored, shifted past the new slot when needed.
 */
package unnamed;

import androidx.compose.runtime.Anchor;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RememberObserverHolder;

public final class AppendSlotOperation extends SlotOperation {
    public static final AppendSlotOperation INSTANCE = new AppendSlotOperation(0, 2, 1);

    public AppendSlotOperation(int first, int second, int third) {
        super(first, second, third);
    }

    @Override // unnamed.SlotOperation
    public final void execute(OperationArgs args, Applier applier, SlotTableWriter writer, RememberManager manager, OperationErrorContext errorContext) {
        Anchor anchor = (Anchor) args.getObject(0);
        Object value = args.getObject(1);
        // A RememberObserverHolder value goes into both the remembered and the tracked lists
        // before the table is changed.
        if (value instanceof RememberObserverHolder) {
            RememberObserverHolder holder = (RememberObserverHolder) value;
            manager.rememberedItems.add(holder);
            manager.trackedItems.add(holder);
        }
        // Appending is only allowed outside an insertion pass; a non-zero insertCount reports a
        // runtime error.
        if (writer.insertCount != 0) {
            ComposeErrors.runtimeError("Can only append a slot if not current inserting");
        }
        // Saves the cursor range so it can be put back once the slot has been inserted.
        int i = writer.currentSlot;
        int i2 = writer.currentSlotEnd;
        int anchorIndex = writer.anchorIndex(anchor);
        int i3 = anchorIndex + 1;
        int[] groups = writer.groups;
        // The first slot of the group after the anchor group is where the anchor group's slots
        // end, so inserting there appends to that group.
        int slot = writer.slotIndex(writer.groupIndexToAddress(i3), groups);
        writer.currentSlot = slot;
        writer.currentSlotEnd = slot;
        writer.insertSlots(1, anchorIndex);
        // A saved cursor at or after the insertion point moves right by one. For example, a cursor
        // at 5 with a slot inserted at 3 becomes 6.
        if (i >= slot) {
            i++;
            i2++;
        }
        // Fills the slot that insertSlots just opened.
        writer.slots[slot] = value;
        writer.currentSlot = i;
        writer.currentSlotEnd = i2;
    }

    /** The runtime's error for a broken slot table invariant (ComposerKt.composeRuntimeError). */
    static final class ComposeErrors {
        static void runtimeError(String message) {
            ComposerKt.composeRuntimeError(message);
        }
    }
}
