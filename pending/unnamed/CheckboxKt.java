package unnamed;

import androidx.compose.material3.MinimumInteractiveModifier;

public abstract class CheckboxKt {

    /**
     * Shared zero-length array, so callers need not allocate one per use.
     */
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    /**
     * Dot-style selection control. The dot radius animates between 0 and 6. Its color is picked
     * from colors by the enabled and selected flags.
     */
    public static final void Checkbox(boolean selected, Action0 onClick, UiModifier modifier, boolean enabled, SelectionColors colors, UiComposer composer, int changed) {
        composer.startRestartGroup(408580840);
        UiModifier usedModifier;
        SelectionColors usedColors;
        // When the masked change bits match the unchanged pattern and the composer is skipping,
        // the body is skipped. The incoming modifier and colors are kept for the restart scope.
        if (((changed | (composer.changedBoolean(selected) ? 4 : 2) | 0x32d80) & 0x12493) == 74898 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            usedModifier = modifier;
            usedColors = colors;
        } else {
            composer.startDefaults();
            UiModifier baseModifier = ModifierRoot.EMPTY;
            // Bit 0 set with valid defaults keeps the caller's values as passed.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                usedModifier = modifier;
                usedColors = colors;
            } else {
                ColorPalette palette = (ColorPalette) composer.consume(ColorPalettes.LOCAL_PALETTE);
                SelectionColors cached = palette.cachedSelectionColors;
                // Defaults are built once per palette and cached on it. Both disabled colors use
                // the same palette color at 0.38 alpha.
                usedColors = cached == null
                        ? (palette.cachedSelectionColors = new SelectionColors(ColorPalettes.colorFor(palette, 26), ColorPalettes.colorFor(palette, 19),
                        ColorValue.withAlpha(ColorPalettes.colorFor(palette, 18), 0.38F),
                        ColorValue.withAlpha(ColorPalettes.colorFor(palette, 18), 0.38F))) : cached;
                usedModifier = baseModifier;
                // The defaults path always uses the empty modifier with enabled set to true.
                enabled = true;
            }
            composer.endDefaults();
            AnimatedState dotRadius = FloatAnimations.animate(selected ? 6.0F : 0.0F, UiFactory.tweenSpec(100, 6, null), composer);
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
            AnimatedState colorState;
            // When enabled, color changes animate through a tween. When disabled, the color
            // switches at once. Separate group keys keep the two branches from sharing slot state.
            if (enabled) {
                composer.startReplaceGroup(350067971);
                colorState = ColorAnimations.animate(color, UiFactory.tweenSpec(100, 6, null), composer);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(350170674);
                colorState = StateUtils.rememberUpdated(new ColorValue(color), composer);
                composer.endGroup(false);
            }
            composer.startReplaceGroup(1327106656);
            // Clickable only when onClick is non-null. Without it, the base modifier is used
            // unchanged.
            UiModifier selectableModifier = onClick != null
                    ? androidx.compose.foundation.selection.b.a(baseModifier, selected, null, Indications.rememberRipple(composer, 54, 4), enabled, new SemanticRole(3), onClick) : baseModifier;
            composer.endGroup(false);
            // With a click handler, the minimum interactive size modifier replaces the base in the
            // chain below.
            if (onClick != null) {
                LocalKey touchTargetLocal = ControlDimensions.touchTargetLocal;
                baseModifier = MinimumInteractiveModifier.INSTANCE;
            }
            UiModifier drawModifier = androidx.compose.foundation.layout.b.e(androidx.compose.foundation.layout.a.g(androidx.compose.foundation.layout.b.l(usedModifier.then(baseModifier)
                    .then(selectableModifier)), 2.0F));
            // The draw block is rebuilt when either animated state changes; otherwise the
            // remembered one is reused.
            boolean invalid = composer.changed(colorState) | composer.changed(dotRadius);
            Object drawBlock = composer.rememberedValue();
            if (invalid || drawBlock == ComposerSentinel.EMPTY) {
                drawBlock = new DrawAction(21, colorState, dotRadius);
                composer.updateRememberedValue(drawBlock);
            }
            CanvasHost.draw(0, (UnaryFunction) drawBlock, composer, drawModifier);
        }
        RestartScope scope = composer.endRestartGroup();
        // Recomposition reruns with the resolved modifier, colors and enabled value, not the
        // original arguments.
        if (scope != null) {
            scope.updateBlock = new CheckboxRestart(selected, onClick, usedModifier, enabled, usedColors, changed);
        }
    }
}
