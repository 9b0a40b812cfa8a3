/*
 * Fills a Compose semantics receiver with the accessibility properties and actions of an editable
 * text field. invoke writes each entry into the Output by key, in a fixed order: first the shown
 * text and selection, then the state flags, then the actions. Several actions appear only when
 * $showHint is true or the selection is non-empty. The nested classes are the minimal values those
 * entries hold, so a caller can read back exactly which keys were set and what each action
 * captured.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TextFieldSemantics extends Lambda implements Function1 {
    public final ScanTextValue $scan;
    public final EditValue $scanContext;
    public final boolean $showHint;
    public final boolean $readonly;
    public final ImeOptionsSpec $session;
    public final TextFieldState $navigator;
    public final CursorMapping $scanCallbacks;
    public final SelectionController $state;
    public final FocusHandle $strings;

    /**
     * super(1) declares this a one-argument Kotlin lambda. All nine captures are stored as given,
     * with no null checks.
     */
    public TextFieldSemantics(ScanTextValue scan, EditValue scanContext, boolean showHint, boolean readonly, ImeOptionsSpec session, TextFieldState navigator, CursorMapping scanCallbacks, SelectionController state, FocusHandle strings) {
        super(1);
        this.$scan = scan;
        this.$scanContext = scanContext;
        this.$showHint = showHint;
        this.$readonly = readonly;
        this.$session = session;
        this.$navigator = navigator;
        this.$scanCallbacks = scanCallbacks;
        this.$state = state;
        this.$strings = strings;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be an Output; anything else throws ClassCastException at this cast.
        Output registerRoot = (Output) obj;
        StyledText text = this.$scan.text;
        PropertyRef[] properties = SemanticsProps.PROPERTIES;
        SemanticsKey editableKey = SemanticsKeys.EDITABLE_TEXT;
        PropertyRef editableProperty = properties[18];
        // EditableText gets the StyledText object from $scan, and TextSelectionRange wraps the
        // packed selection from $scanContext unchanged.
        registerRoot.set(editableKey, text);
        EditValue value = this.$scanContext;
        long selection = value.selection;
        SemanticsKey selectionKey = SemanticsKeys.TEXT_SELECTION_RANGE;
        PropertyRef selectionProperty = properties[19];
        registerRoot.set(selectionKey, new TextRangeValue(selection));
        Unit unit = Unit.INSTANCE;
        // When $showHint is false the field is marked Disabled. The same flag later decides
        // IsEditable and whether the set-text, insert-text, cut and paste actions exist.
        if (!this.$showHint) {
            registerRoot.set(SemanticsKeys.DISABLED, unit);
        }
        boolean readonly = this.$readonly;
        // When $readonly is true the Password key is added, and further down copy and cut are left
        // out.
        if (readonly) {
            registerRoot.set(SemanticsKeys.PASSWORD, unit);
        }
        SemanticsKey editableFlagKey = SemanticsKeys.IS_EDITABLE;
        PropertyRef editableFlagProperty = properties[25];
        // IsEditable is the boxed $showHint flag, so it is false exactly when Disabled was set
        // above.
        registerRoot.set(editableFlagKey, Boolean.valueOf(this.$showHint));
        // The get-text-layout-result action is added on every call, whatever the flags.
        SemanticsProps.addHandler(registerRoot, new TextSemanticsAction(this.$navigator, 2));
        boolean enabled = this.$showHint;
        if (enabled) {
            // Set-text and insert-text both capture this receiver. Insert-text also captures the
            // current value and receives the $showHint flag as its first argument.
            registerRoot.set(SemanticsActions.SET_TEXT, new AccessibilityActionSpec(null, new TextSemanticsAction(this.$navigator, registerRoot)));
            registerRoot.set(SemanticsActions.INSERT_TEXT, new AccessibilityActionSpec(null, new InsertTextAction(enabled, this.$navigator, registerRoot, value)));
        }
        // Set-selection is always present and captures the enabled flag along with the mapping,
        // value, selection manager and field state.
        registerRoot.set(SemanticsActions.SET_SELECTION, new AccessibilityActionSpec(null, new SelectionAction(this.$scanCallbacks, enabled, value, this.$state, this.$navigator)));
        ImeOptionsSpec session = this.$session;
        // ImeAction copies the int from $session into its own value object, while the perform-IME
        // action captures the options object itself.
        registerRoot.set(SemanticsKeys.IME_ACTION, new ImeActionValue(session.imeAction));
        registerRoot.set(SemanticsActions.PERFORM_IME_ACTION, new AccessibilityActionSpec(null, new SemanticsCallback(6, this.$navigator, session)));
        // Click captures the focus handle. Long click is set unconditionally, while the other
        // clipboard actions depend on the selection and the flags.
        registerRoot.set(SemanticsActions.ON_CLICK, new AccessibilityActionSpec(null, new SemanticsCallback(7, this.$navigator, this.$strings)));
        registerRoot.set(SemanticsActions.ON_LONG_CLICK, new AccessibilityActionSpec(null, new ClipboardAction(this.$state, 1)));
        // Copy needs a non-empty selection and $readonly false: (2L << 32) | 5 spans 2 to 5 and
        // allows it, while (3L << 32) | 3 is collapsed and does not. Cut additionally needs the
        // field enabled.
        if (!TextRangeValue.isCollapsed(selection) && !readonly) {
            registerRoot.set(SemanticsActions.COPY_TEXT, new AccessibilityActionSpec(null, new ClipboardAction(this.$state, 2)));
            if (enabled) {
                registerRoot.set(SemanticsActions.CUT_TEXT, new AccessibilityActionSpec(null, new ClipboardAction(this.$state, 3)));
            }
        }
        // Paste needs only the enabled flag, so a disabled field with a selection and $readonly
        // false still offers copy but not paste.
        if (enabled) {
            registerRoot.set(SemanticsActions.PASTE_TEXT, new AccessibilityActionSpec(null, new ClipboardAction(this.$state, 0)));
        }
        // Returns Unit; the whole result lives in the receiver's map.
        return unit;
    }

    // foundation's CoreTextField keeps its field state and selection manager internal, its text,
    // selection and IME values are value classes Java cannot make or read, and its semantics
    // actions are synthetic lambdas. These are the smallest forms of what this block's lines use:
    // a semantics receiver that keeps the values set on it by key, and the actions as the values
    // they capture (what each does lives in foundation's text field).

    /** The text shown (after visual transformation). */
    public static class ScanTextValue {
        public final StyledText text;

        public ScanTextValue(StyledText text) {
            this.text = text;
        }
    }

    public static class StyledText {
        public final String text;

        public StyledText(String text) {
            this.text = text;
        }
    }

    /** The field's value: its selection, packed as start and end. */
    public static class EditValue {
        public final long selection;

        public EditValue(long selection) {
            this.selection = selection;
        }
    }

    /** The field's IME options: its IME action. */
    public static class ImeOptionsSpec {
        public final int imeAction;

        public ImeOptionsSpec(int imeAction) {
            this.imeAction = imeAction;
        }
    }

    /** The field's state, its offset mapping, its selection manager and its focus requester. */
    public static class TextFieldState {
    }

    public static class CursorMapping {
    }

    public static class SelectionController {
    }

    public static class FocusHandle {
    }

    /** A semantics receiver: the values set on it, by key. */
    public static class Output {
        /**
         * The map keeps insertion order, so iteration follows the order of set calls. Setting a
         * key again replaces its value but keeps its first position.
         */
        public final Map<SemanticsKey, Object> props = new LinkedHashMap<>();

        public void set(SemanticsKey key, Object value) {
            props.put(key, value);
        }
    }

    /** A semantics property key, by name. */
    public static final class SemanticsKey {
        /**
         * SemanticsKey has no equals or hashCode of its own, so map lookups match only the exact
         * constant instance, not another key with the same name.
         */
        public final String name;

        public SemanticsKey(String name) {
            this.name = name;
        }
    }

    /**
     * Property keys; each is a single shared instance, which matters because keys compare by
     * identity.
     */
    static final class SemanticsKeys {
        static final SemanticsKey EDITABLE_TEXT = new SemanticsKey("EditableText");
        static final SemanticsKey TEXT_SELECTION_RANGE = new SemanticsKey("TextSelectionRange");
        static final SemanticsKey DISABLED = new SemanticsKey("Disabled");
        static final SemanticsKey PASSWORD = new SemanticsKey("Password");
        static final SemanticsKey IS_EDITABLE = new SemanticsKey("IsEditable");
        static final SemanticsKey IME_ACTION = new SemanticsKey("ImeAction");
    }

    /**
     * Action keys, kept apart from the property keys but of the same type and stored in the same
     * map.
     */
    static final class SemanticsActions {
        static final SemanticsKey GET_TEXT_LAYOUT_RESULT = new SemanticsKey("GetTextLayoutResult");
        static final SemanticsKey SET_TEXT = new SemanticsKey("SetText");
        static final SemanticsKey INSERT_TEXT = new SemanticsKey("InsertTextAtCursor");
        static final SemanticsKey SET_SELECTION = new SemanticsKey("SetSelection");
        static final SemanticsKey PERFORM_IME_ACTION = new SemanticsKey("PerformImeAction");
        static final SemanticsKey ON_CLICK = new SemanticsKey("OnClick");
        static final SemanticsKey ON_LONG_CLICK = new SemanticsKey("OnLongClick");
        static final SemanticsKey COPY_TEXT = new SemanticsKey("CopyText");
        static final SemanticsKey CUT_TEXT = new SemanticsKey("CutText");
        static final SemanticsKey PASTE_TEXT = new SemanticsKey("PasteText");
    }

    /** A reference to a delegated semantics property (the block reads some and uses none). */
    public static final class PropertyRef {
    }

    static final class SemanticsProps {
        static final PropertyRef[] PROPERTIES = new PropertyRef[32];

        /** Sets the get-text-layout-result action, with no label. */
        static void addHandler(Output receiver, TextSemanticsAction action) {
            // The label is null here, as for every AccessibilityActionSpec built in this file.
            receiver.set(SemanticsActions.GET_TEXT_LAYOUT_RESULT, new AccessibilityActionSpec(null, action));
        }
    }

    /** A text range, packed as start (high 32 bits) and end (low 32 bits). */
    public static final class TextRangeValue {
        public final long packed;

        public TextRangeValue(long packed) {
            this.packed = packed;
        }

        /**
         * (4L << 32) | 9 splits into 4 and 9, so the result is false; equal halves mean an empty
         * selection at one cursor position.
         */
        public static boolean isCollapsed(long packed) {
            return (int) (packed >> 32) == (int) packed;
        }
    }

    /** An IME action value. */
    public static final class ImeActionValue {
        public final int value;

        public ImeActionValue(int value) {
            this.value = value;
        }
    }

    /** An accessibility action: its label and what it runs. */
    public static final class AccessibilityActionSpec {
        public final String label;
        public final Object action;

        /**
         * action is held as Object, so any of the action classes below fits.
         */
        public AccessibilityActionSpec(String label, Object action) {
            this.label = label;
            this.action = action;
        }
    }

    /** The layout-result and set-text actions (kind is not read). */
    public static final class TextSemanticsAction {
        public final TextFieldState state;
        public final int kind;
        public final Output receiver;

        /**
         * Used for the layout-result action: there is no receiver, and kind is kept as passed (2
         * from invoke).
         */
        public TextSemanticsAction(TextFieldState state, int kind) {
            this.state = state;
            this.kind = kind;
            this.receiver = null;
        }

        /**
         * Used for set-text: keeps the receiver passed in, with kind fixed at 0.
         */
        public TextSemanticsAction(TextFieldState state, Output receiver) {
            this.state = state;
            this.kind = 0;
            this.receiver = receiver;
        }
    }

    /** The insert-text-at-cursor action. */
    public static final class InsertTextAction {
        public final boolean readOnly;
        public final TextFieldState state;
        public final Output receiver;
        public final EditValue value;

        /**
         * invoke passes the $showHint value as the first argument.
         */
        public InsertTextAction(boolean readOnly, TextFieldState state, Output receiver, EditValue value) {
            this.readOnly = readOnly;
            this.state = state;
            this.receiver = receiver;
            this.value = value;
        }
    }

    /** The set-selection action. */
    public static final class SelectionAction {
        public final CursorMapping mapping;
        public final boolean enabled;
        public final EditValue value;
        public final SelectionController manager;
        public final TextFieldState state;

        /**
         * Built anew on each invoke with that call's value and enabled flag, since the final
         * fields can't be updated later.
         */
        public SelectionAction(CursorMapping mapping, boolean enabled, EditValue value, SelectionController manager, TextFieldState state) {
            this.mapping = mapping;
            this.enabled = enabled;
            this.value = value;
            this.manager = manager;
            this.state = state;
        }
    }

    /** The IME and click actions (kind is not read). */
    public static final class SemanticsCallback {
        public final int kind;
        public final TextFieldState state;
        public final Object target;

        /**
         * target is the ImeOptionsSpec for the IME action and the FocusHandle for click.
         */
        public SemanticsCallback(int kind, TextFieldState state, Object target) {
            this.kind = kind;
            this.state = state;
            this.target = target;
        }
    }

    /** The long-click, copy, cut and paste actions (kind is not read). */
    public static final class ClipboardAction {
        public final SelectionController manager;
        public final int kind;

        /**
         * invoke builds kind 0 for paste, 1 for long click, 2 for copy and 3 for cut.
         */
        public ClipboardAction(SelectionController manager, int kind) {
            this.manager = manager;
            this.kind = kind;
        }
    }
}
