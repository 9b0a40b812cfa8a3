/*
 * Supplies a test-setup screen as a composable lambda taking outer padding, the Composer and
 * change flags. When showSetup holds true it shows only a setup dialog wired to the map state, the
 * coroutine scope and the snackbar host. Otherwise it emits a full-size column with a test-name
 * field, two scoring-type radio buttons, one editable row per SubjectRange, an outlined button
 * acting on the list, a button acting on showSetup and a save button. State lives in the
 * constructor's snapshot objects, so reading them lets Compose re-run this content on change.
 * Callbacks sit in remembered slots, and nodes open and close in strict pairs.
 */
package unnamed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.layout.MeasurePolicy;

import com.talteto.jamiasneetscanpro.data.AppDatabase;
import com.talteto.jamiasneetscanpro.data.ScoringType;
import com.talteto.jamiasneetscanpro.data.SubjectRange;

import java.util.ListIterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class TestSetupContent implements Function3 {
    /**
     * SnapshotStateMap handed to the setup dialog, its remembered callback, the content of the
     * button acting on showSetup and the save action.
     */
    public final SnapshotStateMap navController;
    /**
     * Coroutine scope given to the dialog handler and the save action; a new instance makes both
     * be rebuilt.
     */
    public final CoroutineScope viewModel;
    public final Brush background;
    /**
     * Boolean state choosing between the dialog and the form; read at the start of every executed
     * pass.
     */
    public final MutableState showSetup;
    /**
     * Snackbar host passed to the dialog handler and the save action.
     */
    public final SnackbarHostState onSubmit;
    /**
     * Rows of the subject editor; each SubjectRange becomes one row, addressed by its list index.
     */
    public final SnapshotStateList subjectRanges;
    public final AppDatabase database;
    public final MutableState testName;
    /**
     * Holds the selected ScoringType; compared by identity to set the two radio buttons.
     */
    public final MutableState scoringType;

    public TestSetupContent(SnapshotStateMap navController, CoroutineScope viewModel, Brush background, MutableState showSetup, SnackbarHostState onSubmit, SnapshotStateList subjectRanges, AppDatabase database, MutableState testName, MutableState scoringType) {
        this.navController = navController;
        this.viewModel = viewModel;
        this.background = background;
        this.showSetup = showSetup;
        this.onSubmit = onSubmit;
        this.subjectRanges = subjectRanges;
        this.database = database;
        this.testName = testName;
        this.scoringType = scoringType;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i;
        PaddingValues padding = (PaddingValues) obj;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        // When the caller left padding's change bits unsettled (mask 6 is zero), the composer is
        // asked: 4 if padding changed, 2 if equal, merged into the flags.
        if ((intValue & 6) == 0) {
            i = (composer.changed(padding) ? 4 : 2) | intValue;
        } else {
            i = intValue;
        }
        // The first argument is false only when the flags masked by 19 equal 18, i.e. bits 16 and
        // 2 set and bit 0 clear; e.g. i of 2 gives 2, so the body runs, while i of 18 lets the
        // composer skip and keep its last output.
        if (composer.shouldExecute((i & 19) != 18, i & 1)) {
            boolean booleanValue = ((Boolean) this.showSetup.getValue()).booleanValue();
            SnapshotStateMap answerMap = this.navController;
            CoroutineScope coroutineScope = this.viewModel;
            SnackbarHostState messenger = this.onSubmit;
            Object empty = Composer.Companion.getEmpty();
            // Each branch opens its own replaceable group with a distinct key, so switching
            // between dialog and form replaces the slot contents instead of reusing mismatched
            // ones.
            if (booleanValue) {
                composer.startReplaceableGroup(-627707783);
                // Remembered values are read slot by slot in call order, so the order and count of
                // these rememberedValue calls must stay the same on every pass through a branch.
                Object rememberedValue = composer.rememberedValue();
                // Built only on the first composition: the empty sentinel is seen once, and later
                // passes reuse the stored lambda.
                if (rememberedValue == empty) {
                    rememberedValue = new HolderLambda(this.showSetup, 14);
                    composer.updateRememberedValue(rememberedValue);
                }
                Function0 action = (Function0) rememberedValue;
                Object rememberedValue2 = composer.rememberedValue();
                if (rememberedValue2 == empty) {
                    rememberedValue2 = new NavigationLambda(21, answerMap, this.showSetup);
                    composer.updateRememberedValue(rememberedValue2);
                }
                Function1 callback = (Function1) rememberedValue2;
                // Unlike the two callbacks above, this handler is rebuilt whenever a different
                // scope instance arrives, because it captures the scope.
                boolean changed = composer.changedInstance(coroutineScope);
                Object rememberedValue3 = composer.rememberedValue();
                if (changed || rememberedValue3 == empty) {
                    rememberedValue3 = new LoginActionHandler(3, coroutineScope, messenger);
                    composer.updateRememberedValue(rememberedValue3);
                }
                // The dialog is given the showSetup callback, the map-and-showSetup callback, the
                // map itself and the scope-bound handler.
                SetupDialogKt.SetupDialog(action, callback, answerMap, (Function2) rememberedValue3, composer, 438);
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(-626954700);
                // Modifiers apply outside-in: fill the screen, inset by the incoming padding, then
                // by a further 16, and only then paint the brush, so the background covers the
                // inner area and not the insets.
                Modifier background = BackgroundModifiers.background(PaddingModifiers.padding(PaddingModifiers.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), padding), 16.0f), this.background);
                // Children stack from the top and are centred horizontally.
                MeasurePolicy columnMeasurePolicy = Columns.columnMeasurePolicy(Arrangements.Top, CommonWords.CenterHorizontally, composer, 0);
                int currentCompositeKeyHash = CompositeKeys.getCurrentCompositeKeyHash(composer);
                CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier materialize = Modifiers.materialize(composer, background);
                UiNode.Companion.getClass();
                Function0 nodeConstructor = UiNodeOps.Constructor;
                // Node emission follows a fixed sequence: start a reusable node, create it on
                // first insertion or reuse the existing one, then set measure policy, composition
                // locals, key hash and modifier; the matching endNode comes after all children.
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(UiNodeOps.SetMeasurePolicy, composer, columnMeasurePolicy);
                NodeUpdater.set(UiNodeOps.SetResolvedCompositionLocals, composer, currentCompositionLocalMap);
                Function2 interopDispatcher = UiNodeOps.SetCompositeKeyHash;
                // The key hash is written only when inserting or when the remembered hash differs,
                // avoiding a redundant update on every recomposition.
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(currentCompositeKeyHash))) {
                    IntConcatHelper.updateInt(currentCompositeKeyHash, composer, currentCompositeKeyHash, interopDispatcher);
                }
                NodeUpdater.set(UiNodeOps.SetModifier, composer, materialize);
                // Title uses the theme's titleLarge style read from the typography composition
                // local.
                Texts.Text("Test Setup", null, 0L, 0L, FontWeights.BOLD, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyLocals.LocalTypography)).getTitleLarge(), composer, 196614, 0, 65502);
                Spacers.Spacer(composer, DpModifiers.height(EmptyModifier.INSTANCE, 16));
                // The name is read from state during composition, so a change to testName re-runs
                // this content.
                String testNameValue = (String) this.testName.getValue();
                // Whether the current name is blank is recomputed on every pass from the same
                // state and handed to the field.
                boolean nameBlank = StringChecks.isBlank((String) this.testName.getValue());
                Object rememberedValue = composer.rememberedValue();
                if (rememberedValue == empty) {
                    // Setter for testName, created once and reused because it captures only the
                    // fixed state holder.
                    rememberedValue = new StateSetterLambda(this.testName, 5);
                    composer.updateRememberedValue(rememberedValue);
                }
                TextFields.TextField(testNameValue, (Function1) rememberedValue, SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), false, null, ComposableSingletons$TestSetupContentKt.lambda1, ComposableSingletons$TestSetupContentKt.lambda2, null, null, nameBlank, null, null, null, true, 0, 0, null, null, composer, 14156208, 12582912, 8249144);
                Spacers.Spacer(composer, DpModifiers.height(EmptyModifier.INSTANCE, 16));
                Texts.Text("Scoring Logic", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyLocals.LocalTypography)).getBodyLarge(), composer, 6, 0, 65534);
                // Horizontal row for the two scoring options; it is closed by the endNode after
                // the second label.
                MeasurePolicy rowMeasurePolicy = Rows.rowMeasurePolicy(Arrangements.Start, CommonWords.Vertical, composer, 48);
                int currentCompositeKeyHash2 = CompositeKeys.getCurrentCompositeKeyHash(composer);
                CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
                Modifier materialize2 = Modifiers.materialize(composer, EmptyModifier.INSTANCE);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(UiNodeOps.SetMeasurePolicy, composer, rowMeasurePolicy);
                NodeUpdater.set(UiNodeOps.SetResolvedCompositionLocals, composer, currentCompositionLocalMap2);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(currentCompositeKeyHash2))) {
                    IntConcatHelper.updateInt(currentCompositeKeyHash2, composer, currentCompositeKeyHash2, interopDispatcher);
                }
                NodeUpdater.set(UiNodeOps.SetModifier, composer, materialize2);
                // Selection is an identity comparison with the enum constant, so exactly one
                // button is on when the state holds either constant, and none otherwise.
                boolean z = this.scoringType.getValue() == ScoringType.NEET;
                Object rememberedValue4 = composer.rememberedValue();
                if (rememberedValue4 == empty) {
                    // The two radio callbacks share HolderLambda with different kinds, 16 and 17,
                    // each remembered once.
                    rememberedValue4 = new HolderLambda(this.scoringType, 16);
                    composer.updateRememberedValue(rememberedValue4);
                }
                RadioButtons.RadioButton(z, (Function0) rememberedValue4, null, false, null, composer, 48);
                Texts.Text("NEET (+4, -1)", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                Spacers.Spacer(composer, DpModifiers.width(EmptyModifier.INSTANCE, 16));
                boolean z2 = this.scoringType.getValue() == ScoringType.REGULAR;
                Object rememberedValue5 = composer.rememberedValue();
                if (rememberedValue5 == empty) {
                    rememberedValue5 = new HolderLambda(this.scoringType, 17);
                    composer.updateRememberedValue(rememberedValue5);
                }
                RadioButtons.RadioButton(z2, (Function0) rememberedValue5, null, false, null, composer, 48);
                Texts.Text("Regular (+4, 0)", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                composer.endNode();
                Spacers.Spacer(composer, DpModifiers.height(EmptyModifier.INSTANCE, 16));
                Texts.Text("Subject Selection", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyLocals.LocalTypography)).getBodyLarge(), composer, 6, 0, 65534);
                // The subject rows sit in their own replaceable group so a changing number of rows
                // does not shift the slots of the buttons that follow.
                composer.startReplaceableGroup(-781340785);
                SnapshotStateList settings = this.subjectRanges;
                // i2 is the current row index, advanced through i3 at the end of each iteration.
                ListIterator listIterator = settings.listIterator();
                int i2 = 0;
                while (listIterator.hasNext()) {
                    Object next = listIterator.next();
                    int i3 = i2 + 1;
                    // i2 becomes negative only after int overflow past Integer.MAX_VALUE rows,
                    // where the loop is aborted with an exception.
                    if (i2 < 0) {
                        IndexErrors.throwIndexOverflow();
                        throw null;
                    }
                    SubjectRange subjectRange = (SubjectRange) next;
                    // Each subject gets its own row node with a small padding, opened here and
                    // closed at the end of the iteration.
                    Modifier i4 = PaddingModifiers.padding(EmptyModifier.INSTANCE, 0.0f, 4, 1);
                    MeasurePolicy rowMeasurePolicy2 = Rows.rowMeasurePolicy(Arrangements.Start, CommonWords.Vertical, composer, 48);
                    int currentCompositeKeyHash3 = CompositeKeys.getCurrentCompositeKeyHash(composer);
                    CompositionLocalMap currentCompositionLocalMap3 = composer.getCurrentCompositionLocalMap();
                    Modifier materialize3 = Modifiers.materialize(composer, i4);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(UiNodeOps.SetMeasurePolicy, composer, rowMeasurePolicy2);
                    NodeUpdater.set(UiNodeOps.SetResolvedCompositionLocals, composer, currentCompositionLocalMap3);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(currentCompositeKeyHash3))) {
                        IntConcatHelper.updateInt(currentCompositeKeyHash3, composer, currentCompositeKeyHash3, interopDispatcher);
                    }
                    NodeUpdater.set(UiNodeOps.SetModifier, composer, materialize3);
                    String name = subjectRange.getName();
                    // Field callbacks are rebuilt when either the row index or the SubjectRange
                    // object differs from the last pass, so each callback edits the list position
                    // and row it was made for; kind 0 serves the name field.
                    boolean changed2 = composer.changed(i2) | composer.changed(subjectRange);
                    Object rememberedValue6 = composer.rememberedValue();
                    if (changed2 || rememberedValue6 == empty) {
                        rememberedValue6 = new RangeFieldLambda(settings, i2, 0, subjectRange);
                        composer.updateRememberedValue(rememberedValue6);
                    }
                    OutlinedTextFields.OutlinedTextField(name, (Function1) rememberedValue6, RowWeights.weight(RowWeights.INSTANCE, EmptyModifier.INSTANCE, 1.2f), false, null, ComposableSingletons$TestSetupContentKt.lambda3, null, null, null, true, 0, 0, null, null, composer, 1572864, 12582912, 8257464);
                    Spacers.Spacer(composer, DpModifiers.width(EmptyModifier.INSTANCE, 4));
                    // A zero start number shows an empty field rather than 0: startQuestion 0
                    // gives an empty string, 31 gives "31".
                    String valueOf = subjectRange.getStartQuestion() == 0 ? "" : String.valueOf(subjectRange.getStartQuestion());
                    boolean changed3 = composer.changed(i2) | composer.changed(subjectRange);
                    Object rememberedValue7 = composer.rememberedValue();
                    if (changed3 || rememberedValue7 == empty) {
                        // Kind 1 is the callback given to the start-question field.
                        rememberedValue7 = new RangeFieldLambda(settings, i2, 1, subjectRange);
                        composer.updateRememberedValue(rememberedValue7);
                    }
                    OutlinedTextFields.OutlinedTextField(valueOf, (Function1) rememberedValue7, RowWeights.weight(RowWeights.INSTANCE, EmptyModifier.INSTANCE, 0.6f), false, null, ComposableSingletons$TestSetupContentKt.lambda4, null, KeyboardSettings.of(3, 123), null, true, 0, 0, null, null, composer, 1572864, 12779520, 8224696);
                    Texts.Text("-", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                    // Same empty-for-zero rule for the end question: 0 shows empty, 45 shows "45".
                    String valueOf2 = subjectRange.getEndQuestion() == 0 ? "" : String.valueOf(subjectRange.getEndQuestion());
                    boolean changed4 = composer.changed(i2) | composer.changed(subjectRange);
                    Object rememberedValue8 = composer.rememberedValue();
                    if (changed4 || rememberedValue8 == empty) {
                        // Kind 2 is the callback given to the end-question field.
                        rememberedValue8 = new RangeFieldLambda(settings, i2, 2, subjectRange);
                        composer.updateRememberedValue(rememberedValue8);
                    }
                    OutlinedTextFields.OutlinedTextField(valueOf2, (Function1) rememberedValue8, RowWeights.weight(RowWeights.INSTANCE, EmptyModifier.INSTANCE, 0.6f), false, null, ComposableSingletons$TestSetupContentKt.lambda5, null, KeyboardSettings.of(3, 123), null, true, 0, 0, null, null, composer, 1572864, 12779520, 8224696);
                    // The row's icon-button callback depends only on the index, so it is rebuilt
                    // when a row's position changes, not when its contents change.
                    boolean changed5 = composer.changed(i2);
                    Object rememberedValue9 = composer.rememberedValue();
                    if (changed5 || rememberedValue9 == empty) {
                        rememberedValue9 = new RemoveRangeLambda(settings, i2);
                        composer.updateRememberedValue(rememberedValue9);
                    }
                    IconButtons.IconButton((Function0) rememberedValue9, null, false, null, ComposableSingletons$TestSetupContentKt.lambda6, composer, 196608);
                    composer.endNode();
                    i2 = i3;
                }
                // Closes the rows group; must pair with the start before the loop.
                composer.endReplaceableGroup();
                Object rememberedValue10 = composer.rememberedValue();
                if (rememberedValue10 == empty) {
                    // Callback for the outlined button below the rows, built once around the list.
                    rememberedValue10 = new SettingsLambda(settings, 28);
                    composer.updateRememberedValue(rememberedValue10);
                }
                Buttons.OutlinedButton((Function0) rememberedValue10, null, false, null, null, null, ComposableSingletons$TestSetupContentKt.lambda7, composer, 805306374, 510);
                Spacers.Spacer(composer, DpModifiers.height(EmptyModifier.INSTANCE, 16));
                Object rememberedValue11 = composer.rememberedValue();
                if (rememberedValue11 == empty) {
                    // Callback for the full-width, 56-high button, built once around showSetup
                    // with kind 15; that button's content comes from a composable lambda over the
                    // map state.
                    rememberedValue11 = new HolderLambda(this.showSetup, 15);
                    composer.updateRememberedValue(rememberedValue11);
                }
                Buttons.Button((Function0) rememberedValue11, DpModifiers.height(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 56), false, null, null, null, null, null, TransferTable.composableLambda(2023314037, new AnswerMapLambda(answerMap, 0), composer), composer, 805306422, 508);
                Spacers.Spacer(composer, DpModifiers.height(EmptyModifier.INSTANCE, 16));
                // The save action is rebuilt when either the scope or the database instance
                // changes; it is given the list, map, name state, snackbar host and scoring state
                // themselves rather than values read now.
                boolean changed6 = composer.changedInstance(coroutineScope) | composer.changedInstance(this.database);
                Object rememberedValue12 = composer.rememberedValue();
                if (changed6 || rememberedValue12 == empty) {
                    rememberedValue12 = new SaveLambda(coroutineScope, settings, answerMap, this.testName, messenger, this.database, this.scoringType);
                    composer.updateRememberedValue(rememberedValue12);
                }
                // Save button colours come from the current LocalContentColor value.
                Buttons.Button((Function0) rememberedValue12, DpModifiers.height(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 56), false, null, ButtonStyles.buttonColors(composer.consume(LocalsKt.LocalContentColor), 0L, composer, 14), null, null, null, ComposableSingletons$TestSetupContentKt.lambda8, composer, 805306416, 492);
                // A 40-high spacer ends the column below the save button.
                Spacers.Spacer(composer, DpModifiers.height(EmptyModifier.INSTANCE, 40));
                // Closes the column node opened before the title, then its replaceable group; both
                // must pair with their starts.
                composer.endNode();
                composer.endReplaceableGroup();
            }
        } else {
            // When nothing changed, the composer keeps the previous output for the whole content.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
