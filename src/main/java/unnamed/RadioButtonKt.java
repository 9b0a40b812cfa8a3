/*
 * Radio button composable that takes defaults from the current color scheme, animates a dot radius
 * and a color, and draws both on a canvas. Default colors come from a per-scheme cache of
 * SelectionColors that is filled on the first miss. Clicking is wired only when onClick is given.
 * A restart lambda reruns the composable with the values actually in use.
 */
package unnamed;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MinimumInteractiveModifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class RadioButtonKt {

    /**
     * Shared zero-length array, so callers need not allocate an empty trace.
     */
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    public static final void RadioButton(boolean selected, Function0 onClick, Modifier modifier, boolean enabled, SelectionColors colors, Composer composer, int changed) {
        composer.startRestartGroup(408580840);
        Modifier usedModifier;
        SelectionColors usedColors;
        // Skips the body when the masked change flags match the unchanged pattern and the composer
        // allows skipping; the passed modifier and colors are then kept for the restart lambda.
        if (((changed | (composer.changed(selected) ? 4 : 2) | 0x32d80) & 0x12493) == 74898 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            usedModifier = modifier;
            usedColors = colors;
        } else {
            composer.startDefaults();
            Modifier baseModifier = Modifier.Companion;
            // When bit 0 of changed is set and the defaults are still valid, the caller's values
            // stand; otherwise the defaults below replace them.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                usedModifier = modifier;
                usedColors = colors;
            } else {
                ColorScheme palette = (ColorScheme) composer.consume(ColorPalettes.LOCAL_PALETTE);
                SelectionColors cached = SelectionColors.cachedFor(palette);
                // On a cache miss, the four colors are built and stored for this scheme; both
                // disabled colors come from the same palette color at alpha 0.38.
                usedColors = cached == null
                        ? (SelectionColors.cache(palette, ColorPalettes.colorFor(palette, 26), ColorPalettes.colorFor(palette, 19),
                        ColorValue.withAlpha(ColorPalettes.colorFor(palette, 18), 0.38F),
                        ColorValue.withAlpha(ColorPalettes.colorFor(palette, 18), 0.38F))) : cached;
                usedModifier = baseModifier;
                enabled = true;
            }
            composer.endDefaults();
            // The dot radius animates toward 6 when selected and toward 0 otherwise.
            State dotRadius = FloatAnimations.animate(selected ? 6.0F : 0.0F, UiFactory.tweenSpec(100, 6, null), composer);
            usedColors.getClass();
            long color;
            if (enabled && selected) {
                color = usedColors.selectedColor;
            } else if (enabled && !selected) {
                color = usedColors.unselectedColor;
            } else if (!enabled && selected) {
                color = usedColors.disabledSelectedColor;
            } else {
                color = usedColors.disabledUnselectedColor;
            }
            State colorState;
            // Only an enabled button animates its color, while a disabled one takes the new color
            // at once. Separate replace groups keep the two branches' slots apart.
            if (enabled) {
                composer.startReplaceGroup(350067971);
                colorState = ColorAnimations.animate(color, UiFactory.tweenSpec(100, 6, null), composer);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(350170674);
                colorState = SnapshotStateKt.rememberUpdatedState(ColorValue.box(color), composer, 0);
                composer.endReplaceGroup();
            }
            composer.startReplaceGroup(1327106656);
            // Without onClick, the button is not selectable and keeps the plain modifier.
            Modifier selectableModifier = onClick != null
                    ? RadioLayout.selectable(baseModifier, selected, Indications.rememberRipple(composer, 54, 4), enabled, onClick) : baseModifier;
            composer.endReplaceGroup();
            // A clickable button also gets the minimum interactive size modifier.
            if (onClick != null) {
                baseModifier = MinimumInteractiveModifier.INSTANCE;
            }
            Modifier drawModifier = RadioLayout.requiredIconSize(RadioLayout.padding(RadioLayout.wrapContentCenter(usedModifier.then(baseModifier)
                    .then(selectableModifier)), 2.0F));
            // The draw lambda is rebuilt only when one of the two state objects changes, not on
            // each animated frame.
            boolean invalid = composer.changed(colorState) | composer.changed(dotRadius);
            Object drawBlock = composer.rememberedValue();
            if (invalid || drawBlock == Composer.Companion.getEmpty()) {
                drawBlock = new DrawAction(21, colorState, dotRadius);
                composer.updateRememberedValue(drawBlock);
            }
            CanvasKt.Canvas(drawModifier, (Function1) drawBlock, composer, 0);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The rerun uses the modifier and colors in use, which may be defaults rather than the
            // ones passed in.
            scope.updateScope(new RadioButtonRestart(selected, onClick, usedModifier, enabled, usedColors, changed));
        }
    }
}
