package unnamed;

import android.content.Context;
import android.os.Build;

public abstract class HomeScreenKt {

    /**
     * Root screen. Route, back stack, exit-dialog flag, selection, input text, pending result and
     * permission state live in remembered slots, then the scaffold renders.
     */
    public static final void HomeScreen(Action0 onAction, UiComposer composer, int changed) {
        onAction.getClass();
        composer.startRestartGroup(1044922537);
        int dirty = changed | (composer.changedInstance(onAction) ? 4 : 2);
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            // Remembered slots are read back by position. Reordering, adding or removing a read
            // shifts which value each later read returns.
            Object routeValue = composer.rememberedValue();
            SentinelValue empty = ComposerSentinel.EMPTY;
            if (routeValue == empty) {
                routeValue = StateUtils.createMutableState("home");
                composer.updateRememberedValue(routeValue);
            }
            final MutableHolder currentRoute = (MutableHolder) routeValue;
            Object backStackValue = composer.rememberedValue();
            if (backStackValue == empty) {
                // The back stack starts with the single route "home", matching the initial
                // currentRoute.
                String[] initialRoutes = {"home"};
                StateList routes = new StateList();
                backStackValue = routes;
                routes.addAll(ArrayHelpers.asList(initialRoutes));
                composer.updateRememberedValue(backStackValue);
            }
            final StateList backStack = (StateList) backStackValue;
            Object dialogValue = composer.rememberedValue();
            if (dialogValue == empty) {
                dialogValue = StateUtils.createMutableState(Boolean.FALSE);
                composer.updateRememberedValue(dialogValue);
            }
            final MutableHolder showExitDialog = (MutableHolder) dialogValue;
            Object selectedValue = composer.rememberedValue();
            if (selectedValue == empty) {
                selectedValue = StateUtils.createMutableState(null);
                composer.updateRememberedValue(selectedValue);
            }
            final MutableHolder selectedItem = (MutableHolder) selectedValue;
            Object textValue = composer.rememberedValue();
            if (textValue == empty) {
                textValue = StateUtils.createMutableState("");
                composer.updateRememberedValue(textValue);
            }
            final MutableHolder inputText = (MutableHolder) textValue;
            Object resultValue = composer.rememberedValue();
            if (resultValue == empty) {
                resultValue = StateUtils.createMutableState(null);
                composer.updateRememberedValue(resultValue);
            }
            final MutableHolder pendingResult = (MutableHolder) resultValue;
            Object backAction = composer.rememberedValue();
            if (backAction == empty) {
                // Created once. Back handling works on this back stack, route and exit-dialog
                // flag.
                backAction = new BackNavigation(backStack, currentRoute, showExitDialog, 3);
                composer.updateRememberedValue(backAction);
            }
            BackHandling.handle(false, (Action0) backAction, composer, 48, 1);
            // The dialog shows while the flag is true. The else branch opens an empty replace
            // group so both branches keep the same group structure.
            if (((Boolean) showExitDialog.getValue()).booleanValue()) {
                composer.startReplaceGroup(-634707645);
                Object dismissAction = composer.rememberedValue();
                if (dismissAction == empty) {
                    dismissAction = new DismissAction(showExitDialog, 1);
                    composer.updateRememberedValue(dismissAction);
                }
                Dialogs.show((Action0) dismissAction, ComposableLambdas.remember(-587391236, new HomeScreenLambda(onAction, 0, (byte) 0), composer), null,
                        ComposableLambdas.remember(-920034374, new DialogButtonLambda(showExitDialog, 0), composer), HomeScreenSingletons.iconSlot, HomeScreenSingletons.titleSlot, null, 0L, 0L, 0L, 0L, null, composer, 1772598,
                        16276);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-639133639);
                composer.endGroup(false);
            }
            Context context = (Context) composer.consume(AndroidLocals.LOCAL_CONTEXT);
            Object grantedValue = composer.rememberedValue();
            if (grantedValue == empty) {
                // Computed once on first composition. A check result of 0 counts as granted.
                // Camera is always required. API 33+ adds image-media read and notification
                // posting; lower versions add external storage read and write.
                grantedValue = StateUtils.createMutableState(Boolean.valueOf((PermissionChecks.check(context, "android.permission.CAMERA") == 0) && (Build.VERSION.SDK_INT >= 33
                        ? (PermissionChecks.check(context, "android.permission.READ_MEDIA_IMAGES") == 0) && PermissionChecks.check(context, "android.permission.POST_NOTIFICATIONS") == 0
                        : (PermissionChecks.check(context, "android.permission.READ_EXTERNAL_STORAGE") == 0) && PermissionChecks.check(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0)));
                composer.updateRememberedValue(grantedValue);
            }
            final MutableHolder permissionsGranted = (MutableHolder) grantedValue;
            PermissionsContract contract = new PermissionsContract(1);
            Object resultHandler = composer.rememberedValue();
            if (resultHandler == empty) {
                // Launcher results update permissionsGranted through this remembered handler.
                resultHandler = new PermissionResultHandler(permissionsGranted, 1);
                composer.updateRememberedValue(resultHandler);
            }
            ResultLauncher launcher = ResultLaunchers.rememberLauncher(contract, (UnaryFunction) resultHandler, composer, 48);
            boolean launcherChanged = composer.changedInstance(launcher);
            Object effectBlock = composer.rememberedValue();
            // The effect block is rebuilt when the launcher instance changes. Its key is the
            // constant Unit, so key changes never restart it.
            if (launcherChanged || effectBlock == empty) {
                effectBlock = new EffectBlock(launcher, permissionsGranted, null, 10);
                composer.updateRememberedValue(effectBlock);
            }
            Effects.launched((BinaryFunction) effectBlock, composer, Unit.INSTANCE);
            ScreenScaffold.render(androidx.compose.foundation.layout.b.c, null,
                    ComposableLambdas.remember(2110486958, new TopBarContent(currentRoute, selectedItem, pendingResult, backStack, 0), composer), null, null, 0, 0L, 0L, null,
                    ComposableLambdas.remember(1351862008, new BodyContent(currentRoute, selectedItem, inputText, pendingResult, backStack, permissionsGranted), composer), composer, 805306758, 506);
        } else {
            // Unchanged input while skipping: the body is not rerun.
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // On restart, the screen reruns with the original changed mask and onAction.
            scope.updateBlock = new HomeScreenLambda(changed, onAction);
        }
    }
}
