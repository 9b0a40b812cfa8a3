/*
 * Compose screen for batch test runs. It shows the state of a named background batch job, a stats
 * card, two action buttons, an extra button while the job is busy, and a list of stored scans. The
 * coroutine scope, database and work manager are remembered across recompositions. Job state comes
 * from a flow of WorkInfo rows for the batch work name; busy means the first row is running or
 * enqueued. scanItem draws one scan as a card colored by its review flag. Both functions skip work
 * when inputs are unchanged and register a restart lambda.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpecDao;

import com.talteto.jamiasneetscanpro.data.AppDatabase;
import com.talteto.jamiasneetscanpro.data.ScanEntity;
import com.talteto.jamiasneetscanpro.vision.BatchProcessingWorker;

import java.io.File;
import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl;
import kotlinx.coroutines.flow.internal.FusibleFlow;

public abstract class TestHarnessScreen {
    /**
     * Draws one scan as a full-width card with 4 dp vertical padding; i carries the caller's
     * changed flags.
     */
    public static final void scanItem(ScanEntity scanEntity, Composer composer, int i) {
        composer.startRestartGroup(-1107888174);
        // Bit value 4 means scanEntity changed and 2 means unchanged, and the caller's flags are
        // ORed in. For example, an unchanged entity with i = 0 gives 2; then (2 & 3) == 2, so the
        // first argument is false and the body may be skipped.
        int changedFlags = (composer.changed(scanEntity) ? 4 : 2) | i;
        if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
            Modifier modifier = PaddingModifiers.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 0.0f, 4.0f, 1);
            long color;
            // Scans that do not need review get the card color and the others get the alert color.
            // Each branch has its own replace-group key, so the slot table stays consistent when
            // the flag flips.
            if (!scanEntity.getNeedsReview()) {
                composer.startReplaceGroup(471362080);
                color = ((AppColorScheme) composer.consume(ColorSchemeLocals.LOCAL_COLOR_SCHEME)).cardColor;
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(471364480);
                color = ((AppColorScheme) composer.consume(ColorSchemeLocals.LOCAL_COLOR_SCHEME)).alertColor;
                composer.endReplaceGroup();
            }
            Cards.card(modifier, null, CardColorDefaults.colors(color, composer), null, ComposableLambdas.composableLambda(-495872224, new ScanItemContentLambda(scanEntity, 5), composer), composer, 196614, 26);
        } else {
            composer.skipToGroupEnd();
        }
        // A non-null scope means the body read state; its restart lambda re-runs scanItem with the
        // same entity and flags when that state changes.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ScanItemRestartLambda(scanEntity, i));
        }
    }

    /**
     * Any nonzero i forces the body to run; with 0, the composer decides whether it can skip.
     */
    public static final void testHarnessContent(int i, Composer composer) {
        composer.startRestartGroup(586307536);
        if (composer.shouldExecute(i != 0, i & 1)) {
            Context context = (Context) composer.consume(AndroidLocals.LOCAL_CONTEXT);
            // Remember pattern: the stored slot value is compared with the composer's empty
            // marker, and the object is created and stored only when the slot is empty. This way
            // the scope, database and work manager are each built once per slot.
            Object objL = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (objL == empty) {
                objL = ScopeFactory.createScope(composer);
                composer.updateRememberedValue(objL);
            }
            CoroutineScope coroutineScope = (CoroutineScope) objL;
            Object objL2 = composer.rememberedValue();
            if (objL2 == empty) {
                objL2 = AppDatabase.Companion.getDatabase(context);
                composer.updateRememberedValue(objL2);
            }
            AppDatabase appDatabase = (AppDatabase) objL2;
            Object objL3 = composer.rememberedValue();
            if (objL3 == empty) {
                objL3 = WorkManagerImpl.getInstance(context);
                composer.updateRememberedValue(objL3);
            }
            WorkManagerImpl workScheduler = (WorkManagerImpl) objL3;
            // Observe the state of the scheduled batch work
            WorkSpecDao workSpecQueries = workScheduler.getWorkDatabase().workSpecDao();
            // Flow collection is moved onto the work manager's task dispatcher by the checks
            // below.
            CoroutineContext executionContext = workScheduler.getWorkTaskExecutor().getTaskCoroutineDispatcher();
            Flow queryFlow = workSpecQueries.getWorkStatusPojoFlowForName(BatchProcessingWorker.WORK_NAME);
            Flow workFlow = FlowOps.wrap(new MappedFlow(queryFlow, 4));
            // A context that holds a Job is rejected through ErrorMessages.failWith, and the body
            // returns without building the screen.
            if (executionContext.get(SharedConstants.JOB_KEY) != null) {
                ErrorMessages.failWith(executionContext, "Flow context cannot contain job in it. Had ");
                return;
            }
            // An empty context needs no change. Otherwise a fusible flow takes the context into
            // its own channel, and any other flow is wrapped in a channel operator; both use an
            // optional buffer that suspends when full.
            if (!executionContext.equals(EmptyContext.INSTANCE)) {
                if (!(workFlow instanceof FusibleFlow)) {
                    workFlow = new ChannelFlowOperatorImpl(workFlow, executionContext, Channel.OPTIONAL_CHANNEL, BufferOverflow.SUSPEND);
                } else {
                    workFlow = ((FusibleFlow) workFlow).fuse(executionContext, Channel.OPTIONAL_CHANNEL, BufferOverflow.SUSPEND);
                }
            }
            // Only the first WorkInfo counts. An empty list gives null, so neither running nor
            // enqueued is true and the row buttons stay enabled.
            WorkInfo workStatus = (WorkInfo) ListHelpers.firstOrNull((List) StateCollectors.collectAsState(workFlow, composer).getValue());
            boolean isRunning = (workStatus != null ? workStatus.getState() : null) == WorkInfo.State.RUNNING;
            boolean isEnqueued = (workStatus != null ? workStatus.getState() : null) == WorkInfo.State.ENQUEUED;
            boolean isBusy = isRunning || isEnqueued;
            // Scans are collected as State, so the list below recomposes whenever the query emits.
            State scansState = StateCollectors.collectAsState(appDatabase.scanDao().getAllScans(), composer);
            new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "JamiasNEETScanPro/test_images");
            new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "JamiasNEETScanPro/dataset");
            Modifier columnModifier = PaddingModifiers.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), 16.0f);
            MeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.TOP, SharedConstants.START_ALIGNMENT, composer, 0);
            // Inline layout node: the key hash, composition locals and materialized modifier are
            // computed first. The node is then created on first insertion or reused, and its
            // measure policy, locals, key hash and modifier are set in that order.
            int keyHash = CompositionKeys.currentKeyHash(composer);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, columnModifier);
            Function0 constructor = NodeOps.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeOps setMeasurePolicy = NodeOps.SET_MEASURE_POLICY;
            NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
            ComposeOps setLocalMap = NodeOps.SET_LOCAL_MAP;
            NodeUpdater.set(setLocalMap, composer, localMap);
            ComposeOps setKeyHash = NodeOps.SET_KEY_HASH;
            // The key hash is written only on insertion or when it differs from the remembered
            // value, which avoids a node update on every recomposition.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                NodeKeys.applyKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            ComposeOps setModifier = NodeOps.SET_MODIFIER;
            NodeUpdater.set(setModifier, composer, materialized);
            Texts.text("Test Harness (Batch)", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TypeScale) composer.consume(TypeScaleLocals.LOCAL_TYPE_SCALE)).headingStyle, composer,
                    6, 0, 65534);
            Modifier emptyModifier = EmptyModifier.INSTANCE;
            Spacers.spacer(composer, DpModifiers.height(emptyModifier, 8.0f));
            Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            // The stats card body is built from the current WorkInfo and the scans State.
            Cards.card(PaddingModifiers.padding(fillWidth, 0.0f, 8.0f, 1), null, null, null,
                    ComposableLambdas.composableLambda(-259801160, new ScanStatsRenderer(2, workStatus, scansState), composer), composer, 196614, 30);
            Modifier rowModifier = PaddingModifiers.padding(fillWidth, 0.0f, 4.0f, 1);
            // Row of two equal-weight buttons, spaced 8 dp apart and centered vertically.
            MeasurePolicy rowPolicy = RowLayout.measurePolicy(SpacedArrangements.spacedBy(8.0f), SharedConstants.CENTER_VERTICAL_ALIGNMENT, composer, 6);
            int rowKeyHash = CompositionKeys.currentKeyHash(composer);
            CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
            NodeUpdater.set(setLocalMap, composer, rowLocalMap);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(rowKeyHash))) {
                NodeKeys.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            NodeUpdater.set(setModifier, composer, rowMaterialized);
            // Both row buttons are disabled while the job is running or enqueued.
            boolean buttonsEnabled = !isBusy;
            RowScope rowScope = RowScopeInstance.INSTANCE;
            Modifier startModifier = RowScopeImpl.weight(rowScope, emptyModifier, 1.0f);
            // Click handlers are remembered and rebuilt only when a captured instance changes, so
            // the button does not get a new lambda on each recomposition.
            boolean schedulerChanged = composer.changedInstance(workScheduler);
            Object objL5 = composer.rememberedValue();
            if (schedulerChanged || objL5 == empty) {
                objL5 = new WorkActionLambda(workScheduler, 1);
                composer.updateRememberedValue(objL5);
            }
            // The label lambda receives isBusy, so its content can follow the job state.
            Buttons.button((Function0) objL5, startModifier, buttonsEnabled, null, null, null, null, null, ComposableLambdas.composableLambda(821709722, new BusyLabelLambda(isBusy, 1), composer), composer, 805306368,
                    504);
            PaddingValues contentPadding = ButtonDefaultsHelper.contentPadding;
            ProvidableCompositionLocal colorSchemeLocal = ColorSchemeLocals.LOCAL_COLOR_SCHEME;
            ButtonColors palette = ButtonDefaultsHelper.colors(((AppColorScheme) composer.consume(colorSchemeLocal)).alertColor, ((AppColorScheme) composer.consume(colorSchemeLocal)).accentColor, composer, 12);
            Modifier secondModifier = RowScopeImpl.weight(rowScope, emptyModifier, 1.0f);
            // The non-short-circuit | makes both changedInstance calls run, so each records its
            // slot; the handler is rebuilt if either the scope or the database changed.
            boolean scopeChanged = composer.changedInstance(coroutineScope) | composer.changedInstance(appDatabase);
            Object objL6 = composer.rememberedValue();
            if (scopeChanged || objL6 == empty) {
                objL6 = new ScopedActionLambda(14, coroutineScope, appDatabase);
                composer.updateRememberedValue(objL6);
            }
            Buttons.button((Function0) objL6, secondModifier, buttonsEnabled, null, palette, null, null, null, HarnessButtonLabels.databaseButtonContent, composer, 805306368, 488);
            // Closes the row node; the column node stays open until the list has been added.
            composer.endNode();
            // Each branch opens a replace group with its own key, so showing or hiding the
            // busy-only button keeps slot positions consistent. The shared endReplaceGroup below
            // closes whichever group was opened.
            if (isBusy) {
                composer.startReplaceGroup(-1135180436);
                boolean cancelChanged = composer.changedInstance(workScheduler);
                Object objL7 = composer.rememberedValue();
                if (cancelChanged || objL7 == empty) {
                    objL7 = new WorkActionLambda(workScheduler, 2);
                    composer.updateRememberedValue(objL7);
                }
                Buttons.button((Function0) objL7, fillWidth, false, null, ButtonDefaultsHelper.colors(((AppColorScheme) composer.consume(colorSchemeLocal)).accentColor, 0L, composer, 14), null, null, null, HarnessButtonLabels.cancelButtonContent, composer,
                        805306416, 492);
            } else {
                composer.startReplaceGroup(-1140417700);
            }
            composer.endReplaceGroup();
            Modifier listModifier = ColumnScopeHelpers.fillRemaining(emptyModifier);
            // The item-builder lambda is rebuilt when the scans State object changes.
            boolean scansChanged = composer.changed(scansState);
            Object objL8 = composer.rememberedValue();
            if (scansChanged || objL8 == empty) {
                objL8 = new IndexedLambda(scansState, 25);
                composer.updateRememberedValue(objL8);
            }
            LazyLists.lazyColumn(0, 254, null, null, null, (Function1) objL8, composer, null, listModifier, null, false);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        // Registers a restart that re-runs this screen with the same flags i when state it read
        // changes.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new IntRestartLambda(i, 14));
        }
    }
}
