package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.List;
import java.util.Map;

public abstract class TestResultScreens {
    public static final LongKeyedTable EMPTY_TABLE = new LongKeyedTable(0, new long[0], new Object[0]);

    public static final void showScoreCard(Map data, String testName, Action0 onExportClick, UiComposer composer, int i) {
        composer.startRestartGroup(-1485714896);
        int changedFlags = i | (composer.changedInstance(data) ? 4 : 2) | (composer.changed(testName) ? 32 : 16);
        if (composer.shouldExecute(changedFlags & 1, (changedFlags & 147) != 146)) {
            Context context = (Context) composer.consume(AndroidLocals.CONTEXT);
            Object nameValue = data.get("studentName");
            String studentName = nameValue instanceof String ? (String) nameValue : null;
            if (studentName == null) {
                studentName = "Unknown";
            }
            Object rollValue = data.get("studentRoll");
            String studentRoll = rollValue instanceof String ? (String) rollValue : null;
            if (studentRoll == null) {
                studentRoll = "";
            }
            Object obj = data.get("overallScore");
            String overallScore = obj != null ? obj.toString() : null;
            if (overallScore == null) {
                overallScore = "0";
            }
            Object obj2 = data.get("maxScore");
            String maxScore = obj2 != null ? obj2.toString() : null;
            if (maxScore == null) {
                maxScore = "720";
            }
            Object obj3 = data.get("subjectScores");
            Map subjectScores = obj3 instanceof Map ? (Map) obj3 : null;
            Integer parsedScore = StringUtils.parseIntOrNull(overallScore);
            int score = parsedScore != null ? parsedScore.intValue() : 0;
            Integer parsedMax = StringUtils.parseIntOrNull(maxScore);
            int maxValue = parsedMax != null ? parsedMax.intValue() : 720;
            // Score as a percentage of the maximum
            float percentage = maxValue > 0 ? (float) score / maxValue * 100.0f : 0.0f;
            ScaffoldLayout.scaffold(null, ComposableLambdas.composableLambda(130615020, new CallbackContent(onExportClick, 3, (byte) 0), composer), null, null, null, 0, 0L, 0L, null,
                    ComposableLambdas.composableLambda(-1272645055, new ScoreCardContent(subjectScores, studentName, studentRoll, testName, overallScore, maxScore, percentage, context, data), composer), composer, 805306416, 509);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new ResultScreenRestart(data, testName, onExportClick, i);
        }
    }

    public static final void showTestResult(Long testId, String testName, Map data, UiComposer composer, int i) {
        composer.startRestartGroup(1758384007);
        int changedFlags = i | (composer.changed(testId) ? 4 : 2) | (composer.changed(testName) ? 32 : 16) | (composer.changedInstance(data) ? 256 : 128);
        if (composer.shouldExecute(changedFlags & 1, (changedFlags & 147) != 146)) {
            Context context = (Context) composer.consume(AndroidLocals.CONTEXT);
            Object idSlot = composer.rememberedValue();
            EmptySlot empty = SlotMarkers.EMPTY;
            if (idSlot == empty) {
                idSlot = StateUtils.createMutableState(testId);
                composer.updateRememberedValue(idSlot);
            }
            MutableValue selectedTestId = (MutableValue) idSlot;
            Object nameSlot = composer.rememberedValue();
            if (nameSlot == empty) {
                nameSlot = StateUtils.createMutableState(testName);
                composer.updateRememberedValue(nameSlot);
            }
            MutableValue selectedTestName = (MutableValue) nameSlot;
            Object resultsSlot = composer.rememberedValue();
            if (resultsSlot == empty) {
                resultsSlot = StateUtils.createMutableState(data);
                composer.updateRememberedValue(resultsSlot);
            }
            MutableValue loadedResults = (MutableValue) resultsSlot;
            boolean invalid = ((changedFlags & 14) == 4) | ((changedFlags & 112) == 32) | composer.changedInstance(data);
            Object effect = composer.rememberedValue();
            if (invalid || effect == empty) {
                effect = new ExcelAnswerImporter(testId, testName, data, selectedTestId, selectedTestName, loadedResults, null);
                composer.updateRememberedValue(effect);
            }
            Effects.launchedEffectTwoKeys(testId, data, (Action2) effect, composer);
            if (((Map) loadedResults.getValue()) != null) {
                composer.startReplaceGroup(-1697344883);
                Map results = (Map) loadedResults.getValue();
                String name = (String) selectedTestName.getValue();
                if (name.length() == 0) {
                    Map resultsForName = (Map) loadedResults.getValue();
                    Object obj = resultsForName.get("testName");
                    String storedName = obj instanceof String ? (String) obj : null;
                    name = storedName == null ? "Test" : storedName;
                }
                Object onBack = composer.rememberedValue();
                if (onBack == empty) {
                    onBack = new StateResetAction(loadedResults, 2);
                    composer.updateRememberedValue(onBack);
                }
                showScoreCard(results, name, (Action0) onBack, composer, 384);
                composer.endGroup(false);
            } else if (((Long) selectedTestId.getValue()) == null) {
                composer.startReplaceGroup(-1697078097);
                Object onSelect = composer.rememberedValue();
                if (onSelect == empty) {
                    onSelect = new LoginActionHandler(2, selectedTestId, selectedTestName);
                    composer.updateRememberedValue(onSelect);
                }
                showSelectTestList((Action2) onSelect, composer, 6);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1696930506);
                Long id = (Long) selectedTestId.getValue();
                long idValue = id.longValue();
                String name = (String) selectedTestName.getValue();
                Object onBack = composer.rememberedValue();
                if (onBack == empty) {
                    onBack = new StateResetAction(selectedTestId, 3);
                    composer.updateRememberedValue(onBack);
                }
                Action0 backAction = (Action0) onBack;
                Object onResult = composer.rememberedValue();
                if (onResult == empty) {
                    onResult = new StateUpdateAction(loadedResults, 2);
                    composer.updateRememberedValue(onResult);
                }
                showSyncedResults(idValue, name, backAction, (Action1) onResult, composer, 3456);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new ResultScreenRestart(testId, testName, data, i);
        }
    }

    public static final void showSelectTestList(Action2 onSelect, UiComposer composer, int i) {
        BoxAlign center = UnifiedFunction.CENTER;
        composer.startRestartGroup(728788552);
        if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            Object testsSlot = composer.rememberedValue();
            EmptySlot empty = SlotMarkers.EMPTY;
            if (testsSlot == empty) {
                testsSlot = StateUtils.createMutableState(EmptyLists.INSTANCE);
                composer.updateRememberedValue(testsSlot);
            }
            MutableValue tests = (MutableValue) testsSlot;
            Object loadingSlot = composer.rememberedValue();
            if (loadingSlot == empty) {
                loadingSlot = StateUtils.createMutableState(Boolean.TRUE);
                composer.updateRememberedValue(loadingSlot);
            }
            MutableValue loading = (MutableValue) loadingSlot;
            boolean firestoreChanged = composer.changedInstance(firestore);
            Object effect = composer.rememberedValue();
            if (firestoreChanged || effect == empty) {
                effect = new TestListLoader(firestore, tests, loading, null);
                composer.updateRememberedValue(effect);
            }
            Effects.launchedEffectKeyed((Action2) effect, composer, UnitValue.INSTANCE);
            FillElement fillMaxSize = androidx.compose.foundation.layout.b.c;
            UiModifier paddedModifier = androidx.compose.foundation.layout.a.g(fillMaxSize, 16.0f);
            ColumnMeasure columnMeasure = ColumnPolicies.columnPolicy(Arrangements.TOP, UnifiedFunction.VERTICAL_TOP, composer, 0);
            int keyHash = CompositionKeys.currentKeyHash(composer);
            LocalMap locals = composer.currentLocalMap();
            UiModifier columnModifier = ModifierMaterializer.materialize(composer, paddedModifier);
            NodeFactory constructor = NodeSetters.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            CloseableUtils.applySetter(setMeasurePolicy, composer, columnMeasure);
            NodeSetter setLocals = NodeSetters.SET_LOCALS;
            CloseableUtils.applySetter(setLocals, composer, locals);
            NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
            if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), keyHash)) {
                CompositionHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            NodeSetter setModifier = NodeSetters.SET_MODIFIER;
            CloseableUtils.applySetter(setModifier, composer, columnModifier);
            TextAppearance headingStyle = ((TextStyles) composer.consume(TypographyLocal.CURRENT)).headingStyle;
            TextViews.text("Select Test", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, headingStyle, composer, 6, 0, 65534);
            Spacers.spacer(composer, androidx.compose.foundation.layout.b.b(EmptyModifier.INSTANCE, 16.0f));
            if (((Boolean) loading.getValue()).booleanValue()) {
                composer.startReplaceGroup(-1490034395);
                BoxMeasure boxMeasure = BoxPolicies.boxPolicy(center, false);
                int boxKeyHash = CompositionKeys.currentKeyHash(composer);
                LocalMap boxLocals = composer.currentLocalMap();
                UiModifier boxModifier = ModifierMaterializer.materialize(composer, fillMaxSize);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                CloseableUtils.applySetter(setMeasurePolicy, composer, boxMeasure);
                CloseableUtils.applySetter(setLocals, composer, boxLocals);
                if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), boxKeyHash)) {
                    CompositionHelpers.updateKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash);
                }
                CloseableUtils.applySetter(setModifier, composer, boxModifier);
                ProgressIndicators.circular(null, 0L, 0.0f, 0L, 0, composer, 0, 31);
                composer.endGroup(true);
                composer.endGroup(false);
            } else if (((List) tests.getValue()).isEmpty()) {
                composer.startReplaceGroup(-1489849728);
                BoxMeasure boxMeasure = BoxPolicies.boxPolicy(center, false);
                int boxKeyHash = CompositionKeys.currentKeyHash(composer);
                LocalMap boxLocals = composer.currentLocalMap();
                UiModifier boxModifier = ModifierMaterializer.materialize(composer, fillMaxSize);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                CloseableUtils.applySetter(setMeasurePolicy, composer, boxMeasure);
                CloseableUtils.applySetter(setLocals, composer, boxLocals);
                if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), boxKeyHash)) {
                    CompositionHelpers.updateKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash);
                }
                CloseableUtils.applySetter(setModifier, composer, boxModifier);
                TextViews.text("No synced results found.", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1489672997);
                Object listContent = composer.rememberedValue();
                if (listContent == empty) {
                    listContent = new TestListContent(14, tests, onSelect);
                    composer.updateRememberedValue(listContent);
                }
                LazyLists.lazyColumn(0, 255, null, null, null, (Action1) listContent, composer, null, null, null, false);
                composer.endGroup(false);
            }
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new SelectListRestart(onSelect, i, 2);
        }
    }

    public static final void showSyncedResults(long testId, String testName, Action0 onExportClick, Action1 onBackClick, UiComposer composer, int i) {
        composer.startRestartGroup(202089791);
        int changedFlags = i | (composer.changedLong(testId) ? 4 : 2) | (composer.changed(testName) ? 32 : 16);
        if (composer.shouldExecute(changedFlags & 1, (changedFlags & 1171) != 1170)) {
            Context context = (Context) composer.consume(AndroidLocals.CONTEXT);
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            Object resultsSlot = composer.rememberedValue();
            EmptySlot empty = SlotMarkers.EMPTY;
            if (resultsSlot == empty) {
                resultsSlot = StateUtils.createMutableState(EmptyLists.INSTANCE);
                composer.updateRememberedValue(resultsSlot);
            }
            MutableValue results = (MutableValue) resultsSlot;
            Object loadingSlot = composer.rememberedValue();
            if (loadingSlot == empty) {
                loadingSlot = StateUtils.createMutableState(Boolean.TRUE);
                composer.updateRememberedValue(loadingSlot);
            }
            MutableValue loading = (MutableValue) loadingSlot;
            Object errorSlot = composer.rememberedValue();
            if (errorSlot == empty) {
                errorSlot = StateUtils.createMutableState(null);
                composer.updateRememberedValue(errorSlot);
            }
            MutableValue errorMessage = (MutableValue) errorSlot;
            Long boxedTestId = testId;
            boolean invalid = composer.changedInstance(firestore) | (changedFlags & 14) == 4;
            int nameFlags = changedFlags & 112;
            boolean effectInvalid = invalid | nameFlags == 32;
            Object effect = composer.rememberedValue();
            if (effectInvalid || effect == empty) {
                effect = new TestResultsFetcher(firestore, testId, testName, results, errorMessage, loading, null);
                composer.updateRememberedValue(effect);
            }
            Effects.launchedEffectTwoKeys(boxedTestId, testName, (Action2) effect, composer);
            FillElement fillMaxSize = androidx.compose.foundation.layout.b.c;
            UiModifier paddedModifier = androidx.compose.foundation.layout.a.g(fillMaxSize, 16.0f);
            ColumnMeasure columnMeasure = ColumnPolicies.columnPolicy(Arrangements.TOP, UnifiedFunction.VERTICAL_TOP, composer, 0);
            int keyHash = CompositionKeys.currentKeyHash(composer);
            LocalMap locals = composer.currentLocalMap();
            UiModifier columnModifier = ModifierMaterializer.materialize(composer, paddedModifier);
            NodeFactory constructor = NodeSetters.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            CloseableUtils.applySetter(setMeasurePolicy, composer, columnMeasure);
            NodeSetter setLocals = NodeSetters.SET_LOCALS;
            CloseableUtils.applySetter(setLocals, composer, locals);
            NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
            if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), keyHash)) {
                CompositionHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            NodeSetter setModifier = NodeSetters.SET_MODIFIER;
            CloseableUtils.applySetter(setModifier, composer, columnModifier);
            RowAlign rowAlign = UnifiedFunction.HORIZONTAL_CENTER;
            RowMeasure rowMeasure = RowPolicies.rowPolicy(Arrangements.START, rowAlign, composer, 48);
            int rowKeyHash = CompositionKeys.currentKeyHash(composer);
            LocalMap rowLocals = composer.currentLocalMap();
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            UiModifier rowModifier = ModifierMaterializer.materialize(composer, modifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            CloseableUtils.applySetter(setMeasurePolicy, composer, rowMeasure);
            CloseableUtils.applySetter(setLocals, composer, rowLocals);
            if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), rowKeyHash)) {
                CompositionHelpers.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            CloseableUtils.applySetter(setModifier, composer, rowModifier);
            IconButtons.iconButton(onExportClick, null, false, null, ScreenIcons.LEADING_ICON, composer, 196614);
            LocalKey typography = TypographyLocal.CURRENT;
            TextAppearance titleStyle = ((TextStyles) composer.consume(typography)).titleStyle;
            float weight = 1.0f;
            // Weight must be positive
            if (!(1.0f > 0.0)) {
                WeightChecks.invalidWeight(1.0f);
                return;
            }
            TextViews.text(testName, new LayoutWeightElement(1.0f > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true), 0L, 0L, null, 0L,
                    null, 0L, 0, false, 0, 0, titleStyle, composer, changedFlags >> 3 & 14, 0, 65532);
            boolean firstInvalid = composer.changedInstance(context) | nameFlags == 32;
            Object firstAction = composer.rememberedValue();
            if (firstInvalid || firstAction == empty) {
                firstAction = new ExportAction(context, testName, results, 0);
                composer.updateRememberedValue(firstAction);
            }
            IconButtons.iconButton((Action0) firstAction, null, false, null, ScreenIcons.FIRST_ACTION_ICON, composer, 196608);
            boolean secondInvalid = composer.changedInstance(context) | nameFlags == 32;
            Object secondAction = composer.rememberedValue();
            if (secondInvalid || secondAction == empty) {
                secondAction = new ExportAction(context, testName, results, 1);
                composer.updateRememberedValue(secondAction);
            }
            IconButtons.iconButton((Action0) secondAction, null, false, null, ScreenIcons.SECOND_ACTION_ICON, composer, 196608);
            composer.endGroup(true);
            if (((String) errorMessage.getValue()) != null) {
                composer.startReplaceGroup(-1288476782);
                String message = TextConcat.join("Error: ", (String) errorMessage.getValue());
                long errorColor = ((ColorPalette) composer.consume(ColorLocals.CURRENT)).error;
                TextAppearance captionStyle = ((TextStyles) composer.consume(typography)).captionStyle;
                TextViews.text(message, androidx.compose.foundation.layout.a.i(modifier, 0.0f, 8.0f, 1), errorColor, 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, captionStyle, composer, 48, 0, 65528);
            } else {
                composer.startReplaceGroup(-1299255079);
            }
            composer.endGroup(false);
            Spacers.spacer(composer, androidx.compose.foundation.layout.b.b(modifier, 16.0f));
            if (((Boolean) loading.getValue()).booleanValue()) {
                composer.startReplaceGroup(-1288143718);
                BoxMeasure boxMeasure = BoxPolicies.boxPolicy(UnifiedFunction.CENTER, false);
                int boxKeyHash = CompositionKeys.currentKeyHash(composer);
                LocalMap boxLocals = composer.currentLocalMap();
                UiModifier boxModifier = ModifierMaterializer.materialize(composer, fillMaxSize);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                CloseableUtils.applySetter(setMeasurePolicy, composer, boxMeasure);
                CloseableUtils.applySetter(setLocals, composer, boxLocals);
                if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), boxKeyHash)) {
                    CompositionHelpers.updateKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash);
                }
                CloseableUtils.applySetter(setModifier, composer, boxModifier);
                ProgressIndicators.circular(null, 0L, 0.0f, 0L, 0, composer, 0, 31);
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1287945008);
                Object listContent = composer.rememberedValue();
                if (listContent == empty) {
                    listContent = new ResultListContent(results, onBackClick);
                    composer.updateRememberedValue(listContent);
                }
                LazyLists.lazyColumn(0, 255, null, null, null, (Action1) listContent, composer, null, null, null, false);
                composer.endGroup(false);
            }
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new SyncedResultsRestart(testId, testName, onExportClick, onBackClick, i);
        }
    }
}
