/*
 * Renders the screens that show test results. showTestResult holds three pieces of state, seeded
 * from its arguments: the chosen test id, the test name and a loaded result map. It launches an
 * effect keyed on the test id and data, then shows one of three screens. A non-null result map
 * gives showScoreCard. A null test id gives showSelectTestList, which loads tests from Firestore.
 * Otherwise it shows showSyncedResults, which fetches the chosen test's results from Firestore
 * with loading and error state. Each composable follows the Compose restart-group protocol: it
 * compares its arguments through change flags, skips when nothing changed, and registers a restart
 * lambda that re-invokes it with the same arguments.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ThreadMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Declared abstract and holding only static members, so it cannot be instantiated directly and
 * serves as a holder for the composable functions below.
 */
public abstract class TestResultScreens {
    /**
     * A shared ThreadMap built with size zero and empty key and value arrays.
     */
    public static final ThreadMap EMPTY_TABLE = new ThreadMap(0, new long[0], new Object[0]);

    /**
     * Reads one result map into display values and lays them out in a scaffold. Each missing or
     * mistyped entry falls back to a default, so a map without the expected keys still renders.
     */
    public static final void showScoreCard(Map data, String testName, Function0 onExportClick, Composer composer, int i) {
        composer.startRestartGroup(-1485714896);
        // Each parameter gets its own group of change bits. The data slot reports 4 when the map
        // instance changed and 2 when it did not; the testName slot reports 32 or 16 by equality.
        // The onExportClick slot keeps whatever the caller passed in i.
        int changedFlags = i | (composer.changedInstance(data) ? 4 : 2) | (composer.changed(testName) ? 32 : 16);
        // 147 is 1 + 2 + 16 + 128 and 146 is 2 + 16 + 128. The body is therefore skipped only when
        // the force bit 0 is clear and all three parameter slots report unchanged.
        if (composer.shouldExecute((changedFlags & 147) != 146, changedFlags & 1)) {
            Context context = (Context) composer.consume(AndroidLocals.CONTEXT);
            // Non-string values are treated as absent, so a stored number under studentName still
            // shows "Unknown".
            Object nameValue = data.get("studentName");
            String studentName = nameValue instanceof String ? (String) nameValue : null;
            if (studentName == null) {
                studentName = "Unknown";
            }
            // A missing roll becomes an empty string rather than null, which lets later code use
            // it without null checks.
            Object rollValue = data.get("studentRoll");
            String studentRoll = rollValue instanceof String ? (String) rollValue : null;
            if (studentRoll == null) {
                studentRoll = "";
            }
            // The score may be stored as any type, because toString is used rather than a cast.
            // For example, a Long 540 becomes "540".
            Object obj = data.get("overallScore");
            String overallScore = obj != null ? obj.toString() : null;
            if (overallScore == null) {
                overallScore = "0";
            }
            // With no stored maximum, the default of 720 is used both here as text and below as
            // the numeric fallback.
            Object obj2 = data.get("maxScore");
            String maxScore = obj2 != null ? obj2.toString() : null;
            if (maxScore == null) {
                maxScore = "720";
            }
            // subjectScores stays null when the entry is missing or not a Map, and it is passed on
            // as null.
            Object obj3 = data.get("subjectScores");
            Map subjectScores = obj3 instanceof Map ? (Map) obj3 : null;
            // If the text does not parse as an int, the score becomes 0 and the maximum becomes
            // 720. For example, overallScore "540" with maxScore "abc" gives score 540 and
            // maxValue 720, so the percentage is 75.0. A parsed maximum of 0 makes the percentage
            // 0 instead of dividing by zero.
            Integer parsedScore = StringUtils.parseIntOrNull(overallScore);
            int score = parsedScore != null ? parsedScore.intValue() : 0;
            Integer parsedMax = StringUtils.parseIntOrNull(maxScore);
            int maxValue = parsedMax != null ? parsedMax.intValue() : 720;
            // Score as a percentage of the maximum
            float percentage = maxValue > 0 ? (float) score / maxValue * 100.0f : 0.0f;
            // onExportClick goes into one composable lambda and the display values go into the
            // other. The content gets the raw score strings rather than the parsed ints, so an
            // unparseable score is still shown as stored.
            ScaffoldLayout.scaffold(null, ComposableLambdas.composableLambda(130615020, new CallbackContent(onExportClick, 3, (byte) 0), composer), null, null, null, 0, 0L, 0L, null,
                    ComposableLambdas.composableLambda(-1272645055, new ScoreCardContent(subjectScores, studentName, studentRoll, testName, overallScore, maxScore, percentage, context, data), composer), composer, 805306416, 509);
        } else {
            // Nothing changed, so the previously emitted content for this group is kept as is.
            composer.skipToGroupEnd();
        }
        // The scope is non-null only when the body read state. The lambda lets Compose recompose
        // just this function later, with the same arguments.
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new ResultScreenRestart(data, testName, onExportClick, i));
        }
    }

    /**
     * Chooses the result screen from three remembered states. The initial testId, testName and
     * data seed those states on first composition, and the launched effect drives them afterwards.
     */
    public static final void showTestResult(Long testId, String testName, Map data, Composer composer, int i) {
        composer.startRestartGroup(1758384007);
        // The slots are testId (4/2), testName (32/16) and data (256/128). The bits in i for later
        // slots come from the caller.
        int changedFlags = i | (composer.changed(testId) ? 4 : 2) | (composer.changed(testName) ? 32 : 16) | (composer.changedInstance(data) ? 256 : 128);
        if (composer.shouldExecute((changedFlags & 147) != 146, changedFlags & 1)) {
            Context context = (Context) composer.consume(AndroidLocals.CONTEXT);
            // Each remembered slot is read in call order. An empty slot means first composition,
            // so a mutable state is created from the argument and stored. Later compositions get
            // the same state back and ignore new argument values.
            Object idSlot = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (idSlot == empty) {
                idSlot = SnapshotStateKt.mutableStateOf(testId, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(idSlot);
            }
            MutableState selectedTestId = (MutableState) idSlot;
            Object nameSlot = composer.rememberedValue();
            if (nameSlot == empty) {
                nameSlot = SnapshotStateKt.mutableStateOf(testName, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(nameSlot);
            }
            MutableState selectedTestName = (MutableState) nameSlot;
            Object resultsSlot = composer.rememberedValue();
            if (resultsSlot == empty) {
                resultsSlot = SnapshotStateKt.mutableStateOf(data, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(resultsSlot);
            }
            MutableState loadedResults = (MutableState) resultsSlot;
            // The effect object is rebuilt when testId or testName was reported changed, or when
            // the data instance differs from the one remembered at this position.
            boolean invalid = ((changedFlags & 14) == 4) | ((changedFlags & 112) == 32) | composer.changedInstance(data);
            Object effect = composer.rememberedValue();
            if (invalid || effect == empty) {
                effect = new ExcelAnswerImporter(testId, testName, data, selectedTestId, selectedTestName, loadedResults, null);
                composer.updateRememberedValue(effect);
            }
            // The effect restarts only when testId or data differs from the previous composition.
            // A change to testName alone replaces the remembered lambda but does not relaunch it.
            Effects.launchedEffectTwoKeys(testId, data, (Function2) effect, composer);
            // The branches are checked in order: loaded results first, then a missing test id,
            // then a chosen test. Each branch opens its own replace group key, so switching
            // branches replaces the old content instead of reusing its slots.
            if (((Map) loadedResults.getValue()) != null) {
                composer.startReplaceGroup(-1697344883);
                Map results = (Map) loadedResults.getValue();
                String name = (String) selectedTestName.getValue();
                // An empty selected name falls back to the results' own "testName" string, and
                // then to "Test" if that entry is missing or not a string.
                if (name.length() == 0) {
                    Map resultsForName = (Map) loadedResults.getValue();
                    Object obj = resultsForName.get("testName");
                    String storedName = obj instanceof String ? (String) obj : null;
                    name = storedName == null ? "Test" : storedName;
                }
                // This action is created once, over the loadedResults state, and it is passed as
                // the score card's callback.
                Object onBack = composer.rememberedValue();
                if (onBack == empty) {
                    onBack = new StateResetAction(loadedResults, 2);
                    composer.updateRememberedValue(onBack);
                }
                // The 384 in the last argument carries caller bits for the score card's third
                // parameter slot, in place of change tracking done here.
                showScoreCard(results, name, (Function0) onBack, composer, 384);
                composer.endReplaceGroup();
            } else if (((Long) selectedTestId.getValue()) == null) {
                composer.startReplaceGroup(-1697078097);
                Object onSelect = composer.rememberedValue();
                if (onSelect == empty) {
                    onSelect = new LoginActionHandler(2, selectedTestId, selectedTestName);
                    composer.updateRememberedValue(onSelect);
                }
                showSelectTestList((Function2) onSelect, composer, 6);
                composer.endReplaceGroup();
            } else {
                // A test id is set but no results are loaded, so the synced results for that id
                // are shown. selectedTestId is non-null on this path, so unboxing it is safe.
                composer.startReplaceGroup(-1696930506);
                Long id = (Long) selectedTestId.getValue();
                long idValue = id.longValue();
                String name = (String) selectedTestName.getValue();
                Object onBack = composer.rememberedValue();
                if (onBack == empty) {
                    onBack = new StateResetAction(selectedTestId, 3);
                    composer.updateRememberedValue(onBack);
                }
                // The Function0 built over selectedTestId fills showSyncedResults' onExportClick
                // parameter, and the Function1 built over loadedResults fills its onBackClick
                // parameter.
                Function0 backAction = (Function0) onBack;
                Object onResult = composer.rememberedValue();
                if (onResult == empty) {
                    onResult = new StateUpdateAction(loadedResults, 2);
                    composer.updateRememberedValue(onResult);
                }
                showSyncedResults(idValue, name, backAction, (Function1) onResult, composer, 3456);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new ResultScreenRestart(testId, testName, data, i));
        }
    }

    /**
     * Lists the available tests from Firestore inside a padded column. It shows a spinner while
     * loading, a message when the list is empty, and otherwise a lazy list whose items report a
     * selection through onSelect.
     */
    public static final void showSelectTestList(Function2 onSelect, Composer composer, int i) {
        Alignment center = Alignment.Companion.getCenter();
        composer.startRestartGroup(728788552);
        // onSelect is the only parameter. 2 in bits 1 and 2 means it is unchanged, and bit 0
        // forces execution.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            Object testsSlot = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (testsSlot == empty) {
                // The list starts empty and loading starts as true, so the first frame shows the
                // spinner until the loader updates both states.
                testsSlot = SnapshotStateKt.mutableStateOf(EmptyLists.INSTANCE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(testsSlot);
            }
            MutableState tests = (MutableState) testsSlot;
            Object loadingSlot = composer.rememberedValue();
            if (loadingSlot == empty) {
                loadingSlot = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(loadingSlot);
            }
            MutableState loading = (MutableState) loadingSlot;
            // The loader lambda is rebuilt only when a different Firestore instance is returned.
            // The effect is keyed on Unit, so it runs once when this composable enters the
            // composition and is not relaunched by recomposition.
            boolean firestoreChanged = composer.changedInstance(firestore);
            Object effect = composer.rememberedValue();
            if (firestoreChanged || effect == empty) {
                effect = new TestListLoader(firestore, tests, loading, null);
                composer.updateRememberedValue(effect);
            }
            Effects.launchedEffectKeyed((Function2) effect, composer, Unit.INSTANCE);
            // fillMaxSize is reused unpadded for the centred boxes below, while the column itself
            // gets the 16 dp padding.
            Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            Modifier paddedModifier = PaddingModifiers.padding(fillMaxSize, 16.0f);
            MeasurePolicy columnMeasure = ColumnLayout.measurePolicy(Arrangements.TOP, Alignment.Companion.getStart(), composer, 0);
            int keyHash = CompositionKeys.currentKeyHash(composer);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ModifierMaterializer.materialize(composer, paddedModifier);
            Function0 constructor = UiNodeSetters.CONSTRUCTOR;
            // Each layout node follows the same order. Start a reusable node, then create it when
            // inserting or reuse the existing one. Apply the measure policy and composition
            // locals. Set the key hash only when it is new or differs from the remembered one,
            // then apply the modifier. The matching endNode closes the node.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = UiNodeSetters.SET_MEASURE_POLICY;
            CloseableUtils.applySetter(setMeasurePolicy, composer, columnMeasure);
            Function2 setLocals = UiNodeSetters.SET_LOCALS;
            CloseableUtils.applySetter(setLocals, composer, locals);
            Function2 setKeyHash = UiNodeSetters.SET_KEY_HASH;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                CompositionHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            Function2 setModifier = UiNodeSetters.SET_MODIFIER;
            CloseableUtils.applySetter(setModifier, composer, columnModifier);
            TextStyle headingStyle = ((Typography) composer.consume(TypographyLocals.LOCAL_TYPOGRAPHY)).getHeadlineSmall();
            TextViews.text("Select Test", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, headingStyle, composer, 6, 0, 65534);
            Spacers.spacer(composer, DpModifiers.height(EmptyModifier.INSTANCE, 16.0f));
            // loading is checked before emptiness. An empty list therefore reads as "no results"
            // only after the loader has cleared loading.
            if (((Boolean) loading.getValue()).booleanValue()) {
                composer.startReplaceGroup(-1490034395);
                MeasurePolicy boxMeasure = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
                int boxKeyHash = CompositionKeys.currentKeyHash(composer);
                CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                Modifier boxModifier = ModifierMaterializer.materialize(composer, fillMaxSize);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                CloseableUtils.applySetter(setMeasurePolicy, composer, boxMeasure);
                CloseableUtils.applySetter(setLocals, composer, boxLocals);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxKeyHash)) {
                    CompositionHelpers.updateKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash);
                }
                CloseableUtils.applySetter(setModifier, composer, boxModifier);
                ProgressIndicators.circular(null, 0L, 0.0f, 0L, 0, composer, 0, 31);
                composer.endNode();
                composer.endReplaceGroup();
            } else if (((List) tests.getValue()).isEmpty()) {
                composer.startReplaceGroup(-1489849728);
                MeasurePolicy boxMeasure = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
                int boxKeyHash = CompositionKeys.currentKeyHash(composer);
                CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                Modifier boxModifier = ModifierMaterializer.materialize(composer, fillMaxSize);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                CloseableUtils.applySetter(setMeasurePolicy, composer, boxMeasure);
                CloseableUtils.applySetter(setLocals, composer, boxLocals);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxKeyHash)) {
                    CompositionHelpers.updateKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash);
                }
                CloseableUtils.applySetter(setModifier, composer, boxModifier);
                TextViews.text("No synced results found.", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                // The list content is created only while its slot is empty. It keeps the tests
                // state and the onSelect given at that time, and reads the current list from the
                // state on each layout.
                composer.startReplaceGroup(-1489672997);
                Object listContent = composer.rememberedValue();
                if (listContent == empty) {
                    listContent = new TestListContent(14, tests, onSelect);
                    composer.updateRememberedValue(listContent);
                }
                LazyLists.lazyColumn(0, 255, null, null, null, (Function1) listContent, composer, null, null, null, false);
                composer.endReplaceGroup();
            }
            // Closes the outer column opened above. Every branch closes its own box or list group
            // before reaching this point.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new SelectListRestart(onSelect, i, 2));
        }
    }

    /**
     * Fetches and lists the results of one test. Above the list it shows a header row with the
     * test name and three icon buttons, plus an error line when the fetch reported one.
     */
    public static final void showSyncedResults(long testId, String testName, Function0 onExportClick, Function1 onBackClick, Composer composer, int i) {
        composer.startRestartGroup(202089791);
        int changedFlags = i | (composer.changed(testId) ? 4 : 2) | (composer.changed(testName) ? 32 : 16);
        // 1171 adds 1024 to 147, so the fourth slot, onExportClick, must also report unchanged
        // before the body is skipped. onBackClick's slot is not part of the check.
        if (composer.shouldExecute((changedFlags & 1171) != 1170, changedFlags & 1)) {
            Context context = (Context) composer.consume(AndroidLocals.CONTEXT);
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            Object resultsSlot = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (resultsSlot == empty) {
                // The results start as an empty list, loading as true and the error as null. The
                // fetcher lambda holds all three states and updates them.
                resultsSlot = SnapshotStateKt.mutableStateOf(EmptyLists.INSTANCE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(resultsSlot);
            }
            MutableState results = (MutableState) resultsSlot;
            Object loadingSlot = composer.rememberedValue();
            if (loadingSlot == empty) {
                loadingSlot = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(loadingSlot);
            }
            MutableState loading = (MutableState) loadingSlot;
            Object errorSlot = composer.rememberedValue();
            if (errorSlot == empty) {
                errorSlot = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(errorSlot);
            }
            MutableState errorMessage = (MutableState) errorSlot;
            Long boxedTestId = testId;
            // The fetcher is rebuilt when the Firestore instance changes, when testId is reported
            // changed (slot value 4) or when testName is (slot value 32). It is relaunched when
            // the boxed testId or testName differs from the last launch.
            boolean invalid = composer.changedInstance(firestore) | (changedFlags & 14) == 4;
            int nameFlags = changedFlags & 112;
            boolean effectInvalid = invalid | nameFlags == 32;
            Object effect = composer.rememberedValue();
            if (effectInvalid || effect == empty) {
                effect = new TestResultsFetcher(firestore, testId, testName, results, errorMessage, loading, null);
                composer.updateRememberedValue(effect);
            }
            Effects.launchedEffectTwoKeys(boxedTestId, testName, (Function2) effect, composer);
            Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            Modifier paddedModifier = PaddingModifiers.padding(fillMaxSize, 16.0f);
            MeasurePolicy columnMeasure = ColumnLayout.measurePolicy(Arrangements.TOP, Alignment.Companion.getStart(), composer, 0);
            int keyHash = CompositionKeys.currentKeyHash(composer);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ModifierMaterializer.materialize(composer, paddedModifier);
            Function0 constructor = UiNodeSetters.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = UiNodeSetters.SET_MEASURE_POLICY;
            CloseableUtils.applySetter(setMeasurePolicy, composer, columnMeasure);
            Function2 setLocals = UiNodeSetters.SET_LOCALS;
            CloseableUtils.applySetter(setLocals, composer, locals);
            Function2 setKeyHash = UiNodeSetters.SET_KEY_HASH;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                CompositionHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            Function2 setModifier = UiNodeSetters.SET_MODIFIER;
            CloseableUtils.applySetter(setModifier, composer, columnModifier);
            // The header is a row with vertically centred children. A leading icon button runs
            // onExportClick, and a weighted title takes the width left after the buttons.
            Alignment.Vertical rowAlign = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowMeasure = RowLayout.measurePolicy(Arrangements.START, rowAlign, composer, 48);
            int rowKeyHash = CompositionKeys.currentKeyHash(composer);
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier modifier = EmptyModifier.INSTANCE;
            Modifier rowModifier = ModifierMaterializer.materialize(composer, modifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            CloseableUtils.applySetter(setMeasurePolicy, composer, rowMeasure);
            CloseableUtils.applySetter(setLocals, composer, rowLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                CompositionHelpers.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            CloseableUtils.applySetter(setModifier, composer, rowModifier);
            IconButtons.iconButton(onExportClick, null, false, null, ScreenIcons.LEADING_ICON, composer, 196614);
            CompositionLocal typography = TypographyLocals.LOCAL_TYPOGRAPHY;
            TextStyle titleStyle = ((Typography) composer.consume(typography)).getTitleLarge();
            float weight = 1.0f;
            // Weight must be positive
            if (!(1.0f > 0.0)) {
                WeightChecks.invalidWeight(1.0f);
                return;
            }
            // Shifting the flags right by 3 moves testName's slot into the text's first slot. For
            // example, a changed name's 32 becomes 4, so the text composable sees its string as
            // changed without comparing it again.
            TextViews.text(testName, new LayoutWeightElement(1.0f > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true), 0L, 0L, null, 0L,
                    null, 0L, 0, false, 0, 0, titleStyle, composer, changedFlags >> 3 & 14, 0, 65532);
            // Both actions capture context, testName and the results state, and differ only by the
            // final 0 or 1. They are rebuilt when the context instance or testName changes.
            boolean firstInvalid = composer.changedInstance(context) | nameFlags == 32;
            Object firstAction = composer.rememberedValue();
            if (firstInvalid || firstAction == empty) {
                firstAction = new ExportAction(context, testName, results, 0);
                composer.updateRememberedValue(firstAction);
            }
            IconButtons.iconButton((Function0) firstAction, null, false, null, ScreenIcons.FIRST_ACTION_ICON, composer, 196608);
            boolean secondInvalid = composer.changedInstance(context) | nameFlags == 32;
            Object secondAction = composer.rememberedValue();
            if (secondInvalid || secondAction == empty) {
                secondAction = new ExportAction(context, testName, results, 1);
                composer.updateRememberedValue(secondAction);
            }
            IconButtons.iconButton((Function0) secondAction, null, false, null, ScreenIcons.SECOND_ACTION_ICON, composer, 196608);
            // Closes the header row. Later children are added to the outer column again.
            composer.endNode();
            // Both branches open a replace group with different keys, and the single
            // endReplaceGroup below closes whichever one was opened. The empty group keeps the
            // slot structure the same whether or not an error is shown.
            if (((String) errorMessage.getValue()) != null) {
                composer.startReplaceGroup(-1288476782);
                String message = TextConcat.join("Error: ", (String) errorMessage.getValue());
                long errorColor = ColorPalettes.alertColor((ColorScheme) composer.consume(ColorPalettes.LOCAL_PALETTE));
                TextStyle captionStyle = ((Typography) composer.consume(typography)).getBodySmall();
                TextViews.text(message, PaddingModifiers.padding(modifier, 0.0f, 8.0f, 1), errorColor, 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, captionStyle, composer, 48, 0, 65528);
            } else {
                composer.startReplaceGroup(-1299255079);
            }
            composer.endReplaceGroup();
            Spacers.spacer(composer, DpModifiers.height(modifier, 16.0f));
            // While loading, a centred spinner fills the space. Once loading is false, the list is
            // built from whatever results the fetcher stored.
            if (((Boolean) loading.getValue()).booleanValue()) {
                composer.startReplaceGroup(-1288143718);
                MeasurePolicy boxMeasure = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                int boxKeyHash = CompositionKeys.currentKeyHash(composer);
                CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                Modifier boxModifier = ModifierMaterializer.materialize(composer, fillMaxSize);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                CloseableUtils.applySetter(setMeasurePolicy, composer, boxMeasure);
                CloseableUtils.applySetter(setLocals, composer, boxLocals);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxKeyHash)) {
                    CompositionHelpers.updateKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash);
                }
                CloseableUtils.applySetter(setModifier, composer, boxModifier);
                ProgressIndicators.circular(null, 0L, 0.0f, 0L, 0, composer, 0, 31);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                // The list content is created once, with the results state and onBackClick. Later
                // changes to onBackClick do not reach the already remembered content.
                composer.startReplaceGroup(-1287945008);
                Object listContent = composer.rememberedValue();
                if (listContent == empty) {
                    listContent = new ResultListContent(results, onBackClick);
                    composer.updateRememberedValue(listContent);
                }
                LazyLists.lazyColumn(0, 255, null, null, null, (Function1) listContent, composer, null, null, null, false);
                composer.endReplaceGroup();
            }
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart lambda captures all four arguments plus the original flags, so
            // recomposing this scope repeats the same call.
            restartScope.updateScope(new SyncedResultsRestart(testId, testName, onExportClick, onBackClick, i));
        }
    }
}
