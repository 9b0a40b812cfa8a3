package unnamed;

/**
 * Sets the text field's semantics: text, selection, state flags and accessibility actions.
 */
public final class ScanPreferenceInit extends Lambda implements SuspendFunction1 {
    public final ScanTextValue $scan;
    public final EditValue $scanContext;
    public final boolean $showHint;
    public final boolean $readonly;
    public final ImeOptionsSpec $session;
    public final TextFieldState $navigator;
    public final CursorMapping $scanCallbacks;
    public final SelectionController $state;
    public final FocusHandle $strings;

    public ScanPreferenceInit(ScanTextValue scan, EditValue scanContext, boolean showHint, boolean readonly, ImeOptionsSpec session, TextFieldState navigator, CursorMapping scanCallbacks, SelectionController state, FocusHandle strings) {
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
        Output registerRoot = (Output) obj;
        StyledText text = this.$scan.text;
        PropertyRef[] properties = SemanticsProps.PROPERTIES;
        SemanticsKey editableKey = SemanticsKeys.EDITABLE_TEXT;
        PropertyRef editableProperty = properties[18];
        registerRoot.set(editableKey, text);
        EditValue value = this.$scanContext;
        long selection = value.selection;
        SemanticsKey selectionKey = SemanticsKeys.TEXT_SELECTION_RANGE;
        PropertyRef selectionProperty = properties[19];
        registerRoot.set(selectionKey, new TextRangeValue(selection));
        Unit unit = Unit.INSTANCE;
        // $showHint acts as the enabled flag. When false, the field is marked DISABLED and the
        // set, insert, cut and paste actions are left out.
        if (!this.$showHint) {
            registerRoot.set(SemanticsKeys.DISABLED, unit);
        }
        boolean readonly = this.$readonly;
        // $readonly marks the field as a password and blocks copy and cut.
        if (readonly) {
            registerRoot.set(SemanticsKeys.PASSWORD, unit);
        }
        SemanticsKey editableFlagKey = SemanticsKeys.IS_EDITABLE;
        PropertyRef editableFlagProperty = properties[25];
        registerRoot.set(editableFlagKey, Boolean.valueOf(this.$showHint));
        // This handler and the SET_SELECTION, IME, click and long-click actions are added whatever
        // the flags.
        SemanticsProps.addHandler(registerRoot, new TextSemanticsAction(this.$navigator, 2));
        boolean enabled = this.$showHint;
        if (enabled) {
            registerRoot.set(SemanticsActions.SET_TEXT, new AccessibilityActionSpec(null, new TextSemanticsAction(this.$navigator, registerRoot)));
            registerRoot.set(SemanticsActions.INSERT_TEXT, new AccessibilityActionSpec(null, new InsertTextAction(enabled, this.$navigator, registerRoot, value)));
        }
        registerRoot.set(SemanticsActions.SET_SELECTION, new AccessibilityActionSpec(null, new SelectionAction(this.$scanCallbacks, enabled, value, this.$state, this.$navigator)));
        ImeOptionsSpec session = this.$session;
        registerRoot.set(SemanticsKeys.IME_ACTION, new ImeActionValue(session.imeAction));
        registerRoot.set(SemanticsActions.PERFORM_IME_ACTION, new AccessibilityActionSpec(null, new SemanticsCallback(6, this.$navigator, session)));
        registerRoot.set(SemanticsActions.ON_CLICK, new AccessibilityActionSpec(null, new SemanticsCallback(7, this.$navigator, this.$strings)));
        registerRoot.set(SemanticsActions.ON_LONG_CLICK, new AccessibilityActionSpec(null, new ClipboardAction(this.$state, 1)));
        // Copy needs a non-collapsed selection and a field that is not a password. Cut also needs
        // the field enabled.
        if (!TextRangeValue.isCollapsed(selection) && !readonly) {
            registerRoot.set(SemanticsActions.COPY_TEXT, new AccessibilityActionSpec(null, new ClipboardAction(this.$state, 2)));
            if (enabled) {
                registerRoot.set(SemanticsActions.CUT_TEXT, new AccessibilityActionSpec(null, new ClipboardAction(this.$state, 3)));
            }
        }
        // Paste depends only on the enabled flag, not on the selection.
        if (enabled) {
            registerRoot.set(SemanticsActions.PASTE_TEXT, new AccessibilityActionSpec(null, new ClipboardAction(this.$state, 0)));
        }
        return unit;
    }
}
