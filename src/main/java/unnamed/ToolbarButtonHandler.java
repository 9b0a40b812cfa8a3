/*
 * Draws one fixed text label in a Compose composition, chosen by the index set at construction.
 * invoke is called as a three-argument composable lambda. It reads the Composer and the flags
 * Integer and asks the Composer whether this group must run. It then either renders the label
 * through TextRenderer or skips to the group end. The instance holds no other state, so one index
 * always draws the same label. Most cases pass the same plain argument set. Cases 13, 17, 24 and
 * 25 also pass Dimens.dp(12) and different trailing flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * One callback class serves many buttons. index picks which label is drawn, and every case shares
 * the same flags check and fallback.
 */
public final class ToolbarButtonHandler implements Function3 {
    /**
     * Set once and never changed. Values 0 to 26 pick a listed label, and any other value,
     * negative ones included, falls to default.
     */
    public final int index;

    /**
     * Does no range check on i, so an unassigned index is accepted here and only shows up later as
     * the fallback label.
     */
    public ToolbarButtonHandler(int i) {
        this.index = i;
    }

    /**
     * Ignores p0. p1 must be a Composer and p2 a non-null Integer, otherwise the cast or
     * unboxing throws before anything is drawn. Always returns Unit.INSTANCE, whichever branch
     * ran.
     */
    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        // Held once so that every branch returns the same Unit singleton.
        Unit unit = Unit.INSTANCE;
        // Each case repeats the whole cast, check and render sequence by itself, so a change to
        // the flags check or the skip must be made in every case.
        switch (this.index) {
            case 0: {
                // The cast runs before any check, so a p1 that is not a Composer throws
                // ClassCastException even when nothing would have been drawn.
                Composer context = (Composer) p1;
                int flags = (Integer) p2;
                // Worked cases: with flags 16, 16 & 17 is 16, so shouldExecute gets (false, 0).
                // With flags 17, 17 & 17 is 17, so it gets (true, 1). With flags 0 it gets (true,
                // 0). Only the 1 and 16 bits of flags affect this call.
                if (context.shouldExecute((flags & 17) != 16, flags & 1)) {
                    // Apart from the label and the Composer, this call passes nulls, zeros, false,
                    // 6, 0 and 131070. Every case without a size argument passes exactly these, so
                    // only the string differs.
                    TextRenderer.render("Capture Sheet", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, context, 6, 0, 131070);
                } else {
                    // When shouldExecute returns false nothing is drawn, and the group is
                    // skipped instead.
                    context.skipToGroupEnd();
                }
                // Each case returns from inside its own block, so no case falls through into the
                // next one.
                return unit;
            }
            case 1: {
                Composer context = (Composer) p1;
                int flags = (Integer) p2;
                if (context.shouldExecute((flags & 17) != 16, flags & 1)) {
                    TextRenderer.render("Crop Center", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, context, 6, 0, 131070);
                } else {
                    // Same skip as case 0. Any change to how a false check is handled has to be
                    // copied into each case, default included.
                    context.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                Composer context = (Composer) p1;
                int flags = (Integer) p2;
                if (context.shouldExecute((flags & 17) != 16, flags & 1)) {
                    TextRenderer.render("Save & Map", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, context, 6, 0, 131070);
                } else {
                    context.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                Composer context = (Composer) p1;
                int flags = (Integer) p2;
                if (context.shouldExecute((flags & 17) != 16, flags & 1)) {
                    TextRenderer.render("Logout", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, context, 6, 0, 131070);
                } else {
                    context.skipToGroupEnd();
                }
                return unit;
            }
            // Cases 4, 9 and 23 draw the same "Cancel" label, so the drawn text alone cannot tell
            // them apart.
            case 4: {
                Composer context = (Composer) p1;
                int flags = (Integer) p2;
                if (context.shouldExecute((flags & 17) != 16, flags & 1)) {
                    TextRenderer.render("Cancel", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, context, 6, 0, 131070);
                } else {
                    context.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                Composer context = (Composer) p1;
                int flags = (Integer) p2;
                if (context.shouldExecute((flags & 17) != 16, flags & 1)) {
                    TextRenderer.render("WhatsApp Share", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, context, 6, 0, 131070);
                } else {
                    context.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                Composer context = (Composer) p1;
                int flags = (Integer) p2;
                if (context.shouldExecute((flags & 17) != 16, flags & 1)) {
                    TextRenderer.render("PDF Report", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, context, 6, 0, 131070);
                } else {
                    context.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                Composer context = (Composer) p1;
                int flags = (Integer) p2;
                if (context.shouldExecute((flags & 17) != 16, flags & 1)) {
                    TextRenderer.render("Clear Everything", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, context, 6, 0, 131070);
                } else {
                    context.skipToGroupEnd();
                }
                return unit;
            }
            case 8: {
                Composer context = (Composer) p1;
                int flags = (Integer) p2;
                if (context.shouldExecute((flags & 17) != 16, flags & 1)) {
                    TextRenderer.render("Confirm & Review Bubbles", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, context, 6, 0, 131070);
                } else {
                    context.skipToGroupEnd();
                }
                return unit;
            }
            case 9: {
                Composer context = (Composer) p1;
                int flags = (Integer) p2;
                if (context.shouldExecute((flags & 17) != 16, flags & 1)) {
                    TextRenderer.render("Cancel", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, context, 6, 0, 131070);
                } else {
                    context.skipToGroupEnd();
                }
                return unit;
            }
            case 10: {
                Composer context = (Composer) p1;
                int flags = (Integer) p2;
                if (context.shouldExecute((flags & 17) != 16, flags & 1)) {
                    TextRenderer.render("OK", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, context, 6, 0, 131070);
                } else {
                    context.skipToGroupEnd();
                }
                return unit;
            }
            case 11: {
                Composer context = (Composer) p1;
                int flags = (Integer) p2;
                if (context.shouldExecute((flags & 17) != 16, flags & 1)) {
                    TextRenderer.render("Sync to Firebase", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, context, 6, 0, 131070);
                } else {
                    context.skipToGroupEnd();
                }
                return unit;
            }
            case 12: {
                Composer context = (Composer) p1;
                int flags = (Integer) p2;
                if (context.shouldExecute((flags & 17) != 16, flags & 1)) {
                    TextRenderer.render("Close", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, context, 6, 0, 131070);
                } else {
                    context.skipToGroupEnd();
                }
                return unit;
            }
            case 13: {
                Composer context = (Composer) p1;
                int flags = (Integer) p2;
                if (context.shouldExecute((flags & 17) != 16, flags & 1)) {
                    // Unlike the plain cases, the fourth argument is Dimens.dp(12) instead of 0L,
                    // and the trailing values are 3078 and 131062 in place of 6 and 131070. 3078
                    // is 6 plus 3072, and 131062 is 131070 with its 8 bit cleared. Cases 17, 24
                    // and 25 use this same form.
                    TextRenderer.render("Generate", null, 0L, Dimens.dp(12), null, 0L, null, 0L, 0, false, 0, 0, null, context, 3078, 0, 131062);
                } else {
                    context.skipToGroupEnd();
                }
                return unit;
            }
            case 14: {
                Composer context = (Composer) p1;
                int flags = (Integer) p2;
                if (context.shouldExecute((flags & 17) != 16, flags & 1)) {
                    // This label is longer than case 13's, yet it uses the plain argument set
                    // without the size argument.
                    TextRenderer.render("Generate Results & Sync", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, context, 6, 0, 131070);
                } else {
                    context.skipToGroupEnd();
                }
                return unit;
            }
            case 15: {
                Composer context = (Composer) p1;
                int flags = (Integer) p2;
                if (context.shouldExecute((flags & 17) != 16, flags & 1)) {
                    // The label ends in a symbol outside the Basic Multilingual Plane, stored as a
                    // surrogate pair, so the string's Java length counts it as two chars.
                    TextRenderer.render("View All Results 📊", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, context, 6, 0, 131070);
                } else {
                    context.skipToGroupEnd();
                }
                return unit;
            }
            case 16: {
                Composer context = (Composer) p1;
                int flags = (Integer) p2;
                if (context.shouldExecute((flags & 17) != 16, flags & 1)) {
                    // Same label as case 17. The two differ only in the size argument and trailing
                    // values, so they draw the same text with different arguments.
                    TextRenderer.render("Show Score", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, context, 6, 0, 131070);
                } else {
                    context.skipToGroupEnd();
                }
                return unit;
            }
            case 17: {
                Composer context = (Composer) p1;
                int flags = (Integer) p2;
                if (context.shouldExecute((flags & 17) != 16, flags & 1)) {
                    // Case 16's label in the sized form, with Dimens.dp(12), 3078 and 131062, as
                    // in case 13.
                    TextRenderer.render("Show Score", null, 0L, Dimens.dp(12), null, 0L, null, 0L, 0, false, 0, 0, null, context, 3078, 0, 131062);
                } else {
                    context.skipToGroupEnd();
                }
                return unit;
            }
            case 18: {
                Composer context = (Composer) p1;
                int flags = (Integer) p2;
                if (context.shouldExecute((flags & 17) != 16, flags & 1)) {
                    // Cases 18 to 20 all use the plain argument set, and only their labels differ.
                    TextRenderer.render("Prev", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, context, 6, 0, 131070);
                } else {
                    context.skipToGroupEnd();
                }
                return unit;
            }
            case 19: {
                Composer context = (Composer) p1;
                int flags = (Integer) p2;
                if (context.shouldExecute((flags & 17) != 16, flags & 1)) {
                    TextRenderer.render("Finalize", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, context, 6, 0, 131070);
                } else {
                    context.skipToGroupEnd();
                }
                return unit;
            }
            case 20: {
                Composer context = (Composer) p1;
                int flags = (Integer) p2;
                if (context.shouldExecute((flags & 17) != 16, flags & 1)) {
                    TextRenderer.render("Next", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, context, 6, 0, 131070);
                } else {
                    context.skipToGroupEnd();
                }
                return unit;
            }
            case 21: {
                Composer context = (Composer) p1;
                int flags = (Integer) p2;
                if (context.shouldExecute((flags & 17) != 16, flags & 1)) {
                    // Case 7 draws a different, longer label with otherwise identical arguments.
                    // The two share no code, so changing one leaves the other as it is.
                    TextRenderer.render("Clear All", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, context, 6, 0, 131070);
                } else {
                    context.skipToGroupEnd();
                }
                return unit;
            }
            case 22: {
                Composer context = (Composer) p1;
                int flags = (Integer) p2;
                if (context.shouldExecute((flags & 17) != 16, flags & 1)) {
                    TextRenderer.render("Stop Processing", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, context, 6, 0, 131070);
                } else {
                    context.skipToGroupEnd();
                }
                return unit;
            }
            // Third case drawing "Cancel", identical to case 4.
            case 23: {
                Composer context = (Composer) p1;
                int flags = (Integer) p2;
                if (context.shouldExecute((flags & 17) != 16, flags & 1)) {
                    TextRenderer.render("Cancel", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, context, 6, 0, 131070);
                } else {
                    context.skipToGroupEnd();
                }
                return unit;
            }
            case 24: {
                Composer context = (Composer) p1;
                int flags = (Integer) p2;
                if (context.shouldExecute((flags & 17) != 16, flags & 1)) {
                    // Sized form shared with cases 13, 17 and 25, so all four differ from the
                    // plain cases in the same three arguments.
                    TextRenderer.render("Import", null, 0L, Dimens.dp(12), null, 0L, null, 0L, 0, false, 0, 0, null, context, 3078, 0, 131062);
                } else {
                    context.skipToGroupEnd();
                }
                return unit;
            }
            case 25: {
                Composer context = (Composer) p1;
                int flags = (Integer) p2;
                if (context.shouldExecute((flags & 17) != 16, flags & 1)) {
                    // Same sized form as case 24. Only the label string sets the two apart.
                    TextRenderer.render("Save", null, 0L, Dimens.dp(12), null, 0L, null, 0L, 0, false, 0, 0, null, context, 3078, 0, 131062);
                } else {
                    context.skipToGroupEnd();
                }
                return unit;
            }
            case 26: {
                Composer context = (Composer) p1;
                int flags = (Integer) p2;
                if (context.shouldExecute((flags & 17) != 16, flags & 1)) {
                    // The leading plus sign is part of the label string itself.
                    TextRenderer.render("+ Add Subject", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, context, 6, 0, 131070);
                } else {
                    context.skipToGroupEnd();
                }
                return unit;
            }
            // Reached by index 27 and by every value not listed above, so an unassigned index
            // still draws this label rather than failing.
            default: {
                // p1 and p2 are cast and unboxed here too, so a wrong argument throws rather than
                // drawing the fallback.
                Composer context = (Composer) p1;
                int flags = (Integer) p2;
                if (context.shouldExecute((flags & 17) != 16, flags & 1)) {
                    // Longest label in the switch. Changing it also changes what every unassigned
                    // index draws.
                    TextRenderer.render("Save and Set as Active Test", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, context, 6, 0, 131070);
                } else {
                    context.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
