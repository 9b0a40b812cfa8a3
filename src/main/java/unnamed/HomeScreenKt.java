/*
 * Home screen composable that remembers its state in a fixed order of slots. The slots hold the
 * current route, back stack, exit dialog flag, selected item, input text and pending result, plus
 * a permissions flag computed once from runtime checks. A back handler and an optional exit dialog
 * surround the screen, and a launched effect receives the permission launcher and flag. A scaffold
 * then renders a top bar and a body that read and update the same state objects. When Compose
 * reports no change, the body is skipped and only the restart scope is set.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.BackHandlerKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class HomeScreenKt {

    public static final void HomeScreen(Function0 onAction, Composer composer, int changed) {
        onAction.getClass();
        composer.startRestartGroup(1044922537);
        // Adds 4 to the change flags when onAction is a different instance than last time, and 2
        // when it is the same.
        int dirty = changed | (composer.changedInstance(onAction) ? 4 : 2);
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            // Each rememberedValue call reads the next slot, so these reads must stay in this
            // order on every composition. The empty marker means first composition, when the
            // initial state is created and stored.
            Object routeValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (routeValue == empty) {
                routeValue = SnapshotStateKt.mutableStateOf("home", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(routeValue);
            }
            final MutableState currentRoute = (MutableState) routeValue;
            Object backStackValue = composer.rememberedValue();
            if (backStackValue == empty) {
                String[] initialRoutes = {"home"};
                SnapshotStateList routes = new SnapshotStateList();
                backStackValue = routes;
                // The back stack starts with the single route "home", matching the initial current
                // route.
                routes.addAll(ArrayHelpers.asList(initialRoutes));
                composer.updateRememberedValue(backStackValue);
            }
            final SnapshotStateList backStack = (SnapshotStateList) backStackValue;
            Object dialogValue = composer.rememberedValue();
            if (dialogValue == empty) {
                dialogValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(dialogValue);
            }
            final MutableState showExitDialog = (MutableState) dialogValue;
            Object selectedValue = composer.rememberedValue();
            if (selectedValue == empty) {
                selectedValue = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(selectedValue);
            }
            final MutableState selectedItem = (MutableState) selectedValue;
            Object textValue = composer.rememberedValue();
            if (textValue == empty) {
                textValue = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(textValue);
            }
            final MutableState inputText = (MutableState) textValue;
            Object resultValue = composer.rememberedValue();
            if (resultValue == empty) {
                resultValue = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(resultValue);
            }
            final MutableState pendingResult = (MutableState) resultValue;
            Object backAction = composer.rememberedValue();
            if (backAction == empty) {
                // Built once from the back stack, route and dialog flag; later compositions reuse
                // that instance, so it keeps pointing at these same state objects.
                backAction = new BackNavigation(backStack, currentRoute, showExitDialog, 3);
                composer.updateRememberedValue(backAction);
            }
            BackHandlerKt.BackHandler(false, (Function0) backAction, composer, 48, 1);
            // The dialog branch and the empty branch use different replace groups, so toggling the
            // flag swaps the dialog's slots in and out cleanly.
            if (((Boolean) showExitDialog.getValue()).booleanValue()) {
                composer.startReplaceGroup(-634707645);
                Object dismissAction = composer.rememberedValue();
                if (dismissAction == empty) {
                    dismissAction = new DismissAction(showExitDialog, 1);
                    composer.updateRememberedValue(dismissAction);
                }
                // DismissAction clears the dialog flag; one remembered lambda wraps onAction, and
                // another wraps the dialog flag.
                Dialogs.show((Function0) dismissAction, ComposableLambdas.remember(-587391236, new HomeScreenLambda(onAction, 0, (byte) 0), composer), null,
                        ComposableLambdas.remember(-920034374, new DialogButtonLambda(showExitDialog, 0), composer), HomeScreenSingletons.iconSlot, HomeScreenSingletons.titleSlot, null, 0L, 0L, 0L, 0L, null, composer, 1772598,
                        16276);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-639133639);
                composer.endReplaceGroup();
            }
            Context context = (Context) composer.consume(AndroidLocals.LOCAL_CONTEXT);
            Object grantedValue = composer.rememberedValue();
            if (grantedValue == empty) {
                // Granted means CAMERA plus READ_MEDIA_IMAGES and POST_NOTIFICATIONS on API level
                // 33 and up, or READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE below that. A
                // check result of 0 counts as granted. The value is computed only on first
                // composition, so later changes reach the flag only through the result handler.
                grantedValue = SnapshotStateKt.mutableStateOf(Boolean.valueOf((PermissionChecks.check(context, "android.permission.CAMERA") == 0) && (Build.VERSION.SDK_INT >= 33
                        ? (PermissionChecks.check(context, "android.permission.READ_MEDIA_IMAGES") == 0) && PermissionChecks.check(context, "android.permission.POST_NOTIFICATIONS") == 0
                        : (PermissionChecks.check(context, "android.permission.READ_EXTERNAL_STORAGE") == 0) && PermissionChecks.check(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0)), SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(grantedValue);
            }
            final MutableState permissionsGranted = (MutableState) grantedValue;
            ActivityResultContracts.RequestMultiplePermissions contract = new ActivityResultContracts.RequestMultiplePermissions();
            Object resultHandler = composer.rememberedValue();
            if (resultHandler == empty) {
                // Results of the permission request reach the flag through this handler.
                resultHandler = new PermissionResultHandler(permissionsGranted, 1);
                composer.updateRememberedValue(resultHandler);
            }
            ManagedActivityResultLauncher launcher = ActivityResultRegistryKt.rememberLauncherForActivityResult(contract, (Function1) resultHandler, composer, 48);
            boolean launcherChanged = composer.changedInstance(launcher);
            Object effectBlock = composer.rememberedValue();
            // Rebuilt whenever the launcher instance changes, so the effect block never holds an
            // old launcher.
            if (launcherChanged || effectBlock == empty) {
                effectBlock = new EffectBlock(launcher, permissionsGranted, null, 10);
                composer.updateRememberedValue(effectBlock);
            }
            // Keyed on Unit, which never changes, so the effect starts once when the screen enters
            // composition and is not restarted by recomposition.
            EffectsKt.LaunchedEffect(Unit.INSTANCE, (Function2) effectBlock, composer, 6);
            // The screen fills the available size. The top bar and body lambdas share the same
            // state objects, so a route change made in one shows up in the other.
            ScreenScaffold.render(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), null,
                    ComposableLambdas.remember(2110486958, new TopBarContent(currentRoute, selectedItem, pendingResult, backStack, 0), composer), null, null, 0, 0L, 0L, null,
                    ComposableLambdas.remember(1351862008, new BodyContent(currentRoute, selectedItem, inputText, pendingResult, backStack, permissionsGranted), composer), composer, 805306758, 506);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Registers how to rerun HomeScreen with the same onAction and flags when its scope is
            // invalidated.
            scope.updateScope(new HomeScreenLambda(changed, onAction));
        }
    }
}
