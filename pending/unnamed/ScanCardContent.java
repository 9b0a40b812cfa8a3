package unnamed;

import androidx.compose.foundation.layout.LayoutWeightElement;

import com.talteto.jamiasneetscanpro.data.ScanEntity;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

/**
 * Runs one of three composable bodies, chosen by selector. Content must match the case: a String
 * for 0, a Map of result fields for 1, and a ScanEntity for any other selector. A wrong type
 * throws ClassCastException.
 */
public final class ScanCardContent implements TriFunction {
    public final int selector;
    public final Object content;

    public ScanCardContent(Object obj, int i) {
        this.selector = i;
        this.content = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        UiModifier paddedModifier;
        VerticalArrangement columnArrangement = Arrangements.TOP;
        HorizontalArrangement rowArrangement = Arrangements.START;
        // The third argument carries change bits. Bits 0x1 and 0x10 decide whether the body may be
        // skipped. A skipped body must still close its group through skipToGroupEnd.
        int intValue = ((Number)obj3).intValue();
        switch (this.selector) {
            case 0: {
                final LayoutScope column = (LayoutScope)obj;
                final UiComposer composer = (UiComposer)obj2;
                // getClass() serves as the null check on the scope, so a null scope throws
                // NullPointerException here before anything is emitted.
                column.getClass();
                if (!composer.shouldExecute(intValue & 0x1, (intValue & 0x11) != 0x10)) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                final String label = (String)this.content;
                paddedModifier = androidx.compose.foundation.layout.a.g(EmptyModifier.INSTANCE, 16.0f);
                TextKit.text(label, paddedModifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TypographySet)composer.consume(TypographyLocals.LOCAL_TYPOGRAPHY)).titleStyle, composer, 48, 0, 65532);
                return Unit.INSTANCE;
            }
            case 1: {
                final LayoutScope column2 = (LayoutScope)obj;
                final UiComposer composer2 = (UiComposer)obj2;
                column2.getClass();
                if (!composer2.shouldExecute(intValue & 0x1, (intValue & 0x11) != 0x10)) {
                    composer2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                paddedModifier = androidx.compose.foundation.layout.a.g(EmptyModifier.INSTANCE, 12.0f);
                final Map map = (Map)this.content;
                final ColumnAlignment columnAlignment = UnifiedFunction.VERTICAL_TOP;
                // Each node follows the same order: take the policy, key hash, locals and
                // materialized modifier, then startReusableNode, then create or reuse, then the
                // setters. Every startReusableNode needs a matching endNode. This case opens three
                // nodes (outer column, row, inner column).
                final ColumnPolicy columnPolicy = ColumnLayout.measurePolicy(columnArrangement, columnAlignment, composer2, 0);
                final int hashCode = CompositionKeys.currentKeyHash(composer2);
                final LocalValueMap locals = composer2.currentLocals();
                final UiModifier materialized = ModifierMaterializer.materialize(composer2, paddedModifier);
                UiNodeHost.COMPANION.getClass();
                final NodeConstructor constructor = UiNodeSetters.CONSTRUCTOR;
                composer2.startReusableNode();
                if (composer2.inserting) {
                    composer2.createNode(constructor);
                }
                else {
                    composer2.useNode();
                }
                final InteropDispatcher setPolicy = UiNodeSetters.SET_MEASURE_POLICY;
                CloseableUtils.update(setPolicy, composer2, columnPolicy);
                final InteropDispatcher setLocals = UiNodeSetters.SET_LOCALS;
                CloseableUtils.update(setLocals, composer2, locals);
                final InteropDispatcher setKeyHash = UiNodeSetters.SET_KEY_HASH;
                // The key hash is written only when inserting or when it differs from the
                // remembered value. An unchanged node skips the update.
                if (composer2.inserting || !Intrinsics.areEqual(composer2.rememberedValue(), hashCode)) {
                    IntConcatHelper.updateKeyHash(hashCode, composer2, hashCode, setKeyHash);
                }
                final InteropDispatcher setModifier = UiNodeSetters.SET_MODIFIER;
                CloseableUtils.update(setModifier, composer2, materialized);
                final RowPolicy rowPolicy = RowLayout.measurePolicy(rowArrangement, UnifiedFunction.HORIZONTAL_CENTER, composer2, 48);
                final int hashCode2 = CompositionKeys.currentKeyHash(composer2);
                final LocalValueMap rowLocals = composer2.currentLocals();
                final UiModifier rowModifier = ModifierMaterializer.materialize(composer2, EmptyModifier.INSTANCE);
                composer2.startReusableNode();
                if (composer2.inserting) {
                    composer2.createNode(constructor);
                }
                else {
                    composer2.useNode();
                }
                CloseableUtils.update(setPolicy, composer2, rowPolicy);
                CloseableUtils.update(setLocals, composer2, rowLocals);
                if (composer2.inserting || !Intrinsics.areEqual(composer2.rememberedValue(), hashCode2)) {
                    IntConcatHelper.updateKeyHash(hashCode2, composer2, hashCode2, setKeyHash);
                }
                CloseableUtils.update(setModifier, composer2, rowModifier);
                final float value = 1.0f;
                // A layout weight must be positive. A non-positive weight goes to invalidWeight,
                // and the method returns null instead of Unit. Weights above Float.MAX_VALUE are
                // clamped to it.
                if (1.0f > 0.0) {
                    final LayoutWeightElement weight = new LayoutWeightElement((1.0f > Float.MAX_VALUE) ? Float.MAX_VALUE : 1.0f, true);
                    final ColumnPolicy innerPolicy = ColumnLayout.measurePolicy(columnArrangement, columnAlignment, composer2, 0);
                    final int hashCode3 = CompositionKeys.currentKeyHash(composer2);
                    final LocalValueMap innerLocals = composer2.currentLocals();
                    final UiModifier innerModifier = ModifierMaterializer.materialize(composer2, weight);
                    composer2.startReusableNode();
                    if (composer2.inserting) {
                        composer2.createNode(constructor);
                    }
                    else {
                        composer2.useNode();
                    }
                    CloseableUtils.update(setPolicy, composer2, innerPolicy);
                    CloseableUtils.update(setLocals, composer2, innerLocals);
                    if (composer2.inserting || !Intrinsics.areEqual(composer2.rememberedValue(), hashCode3)) {
                        IntConcatHelper.updateKeyHash(hashCode3, composer2, hashCode3, setKeyHash);
                    }
                    CloseableUtils.update(setModifier, composer2, innerModifier);
                    // The name is shown only when the value is a String. A missing key or any
                    // other type shows "Unknown".
                    final Object value2 = map.get("studentName");
                    String s = null;
                    if (value2 instanceof String) {
                        s = (String)value2;
                    }
                    TextKit.text((s == null) ? "Unknown" : s, null, 0L, 0L, FontWeightSpec.EMPHASIZED, 0L, null, 0L, 0, false, 0, 0, null, composer2, 196608, 0, 131038);
                    TextKit.text(StringJoins.prependLabel(map.get("studentRoll"), "Roll: "), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TypographySet)composer2.consume(TypographyLocals.LOCAL_TYPOGRAPHY)).bodyStyle, composer2, 0, 0, 65534);
                    // This closes the inner column, so the score text below becomes a sibling in
                    // the row, beside the weighted column.
                    composer2.endNode(true);
                    // Scores accept any type through toString. A missing score shows "0" and a
                    // missing maximum shows "720". For example, overallScore 650 with no maxScore
                    // renders "650 / 720".
                    final Object value3 = map.get("overallScore");
                    String value4;
                    if (value3 == null || (value4 = value3.toString()) == null) {
                        value4 = "0";
                    }
                    final Object value5 = map.get("maxScore");
                    String value6;
                    if (value5 == null || (value6 = value5.toString()) == null) {
                        value6 = "720";
                    }
                    final String text = IntConcatHelper.concat(value4, " / ", value6);
                    final TextStyleSpec scoreStyle = ((TypographySet)composer2.consume(TypographyLocals.LOCAL_TYPOGRAPHY)).titleStyle;
                    TextKit.text(text, null, ((ColorPalette)composer2.consume(ColorPaletteLocals.LOCAL_COLOR_PALETTE)).primary, 0L, null, 0L, null, 0L, 0, false, 0, 0, scoreStyle, composer2, 0, 0, 65530);
                    // Closes the row, then the outer column, in reverse order of opening.
                    composer2.endNode(true);
                    composer2.endNode(true);
                    return Unit.INSTANCE;
                }
                LayoutChecks.invalidWeight(value);
                return null;
            }
            default: {
                final LayoutScope row = (LayoutScope)obj;
                final UiComposer composer3 = (UiComposer)obj2;
                row.getClass();
                if (!composer3.shouldExecute(intValue & 0x1, (intValue & 0x11) != 0x10)) {
                    composer3.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                paddedModifier = androidx.compose.foundation.layout.a.g(EmptyModifier.INSTANCE, 16.0f);
                final RowAlignment rowAlignment = UnifiedFunction.HORIZONTAL_CENTER;
                // The default case draws a review row. The weighted column holds name, reason and
                // time, and a trailing glyph sits after it.
                final ScanEntity scan = (ScanEntity)this.content;
                final RowPolicy rowPolicy2 = RowLayout.measurePolicy(rowArrangement, rowAlignment, composer3, 48);
                final int hashCode4 = CompositionKeys.currentKeyHash(composer3);
                final LocalValueMap locals = composer3.currentLocals();
                final UiModifier materialized = ModifierMaterializer.materialize(composer3, paddedModifier);
                UiNodeHost.COMPANION.getClass();
                final NodeConstructor constructor = UiNodeSetters.CONSTRUCTOR;
                composer3.startReusableNode();
                if (composer3.inserting) {
                    composer3.createNode(constructor);
                }
                else {
                    composer3.useNode();
                }
                final InteropDispatcher setPolicy = UiNodeSetters.SET_MEASURE_POLICY;
                CloseableUtils.update(setPolicy, composer3, rowPolicy2);
                final InteropDispatcher setLocals = UiNodeSetters.SET_LOCALS;
                CloseableUtils.update(setLocals, composer3, locals);
                final InteropDispatcher setKeyHash = UiNodeSetters.SET_KEY_HASH;
                if (composer3.inserting || !Intrinsics.areEqual(composer3.rememberedValue(), hashCode4)) {
                    IntConcatHelper.updateKeyHash(hashCode4, composer3, hashCode4, setKeyHash);
                }
                final InteropDispatcher setModifier = UiNodeSetters.SET_MODIFIER;
                CloseableUtils.update(setModifier, composer3, materialized);
                final float value7 = 1.0f;
                if (1.0f > 0.0) {
                    final LayoutWeightElement weight2 = new LayoutWeightElement((1.0f > Float.MAX_VALUE) ? Float.MAX_VALUE : value7, true);
                    final ColumnPolicy columnPolicy = ColumnLayout.measurePolicy(columnArrangement, UnifiedFunction.VERTICAL_TOP, composer3, 0);
                    final int hashCode5 = CompositionKeys.currentKeyHash(composer3);
                    final LocalValueMap innerLocals = composer3.currentLocals();
                    final UiModifier innerModifier = ModifierMaterializer.materialize(composer3, weight2);
                    composer3.startReusableNode();
                    if (composer3.inserting) {
                        composer3.createNode(constructor);
                    }
                    else {
                        composer3.useNode();
                    }
                    CloseableUtils.update(setPolicy, composer3, columnPolicy);
                    CloseableUtils.update(setLocals, composer3, innerLocals);
                    if (composer3.inserting || !Intrinsics.areEqual(composer3.rememberedValue(), hashCode5)) {
                        IntConcatHelper.updateKeyHash(hashCode5, composer3, hashCode5, setKeyHash);
                    }
                    CloseableUtils.update(setModifier, composer3, innerModifier);
                    // A null student name falls back to "Unknown Student".
                    String name = scan.getStudentName();
                    if (name == null) {
                        name = "Unknown Student";
                    }
                    final TextStyleSpec colorSaver = ((TypographySet)composer3.consume(TypographyLocals.LOCAL_TYPOGRAPHY)).titleStyle;
                    TextKit.text(name, null, 0L, 0L, FontWeightSpec.EMPHASIZED, 0L, null, 0L, 0, false, 0, 0, colorSaver, composer3, 196608, 0, 65502);
                    final String reason = StringJoins.concatStrings("Reason: ", scan.getReviewReason());
                    final TextStyleSpec reasonStyle = ((TypographySet)composer3.consume(TypographyLocals.LOCAL_TYPOGRAPHY)).bodyStyle;
                    final CompositionLocalKey colorLocal = ColorPaletteLocals.LOCAL_COLOR_PALETTE;
                    TextKit.text(reason, null, ((ColorPalette)composer3.consume(colorLocal)).alertColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, reasonStyle, composer3, 0, 0, 65530);
                    // The pattern gives abbreviated month, day and 24-hour time with no year, in
                    // the device's default locale. A new formatter is built on every call, so no
                    // SimpleDateFormat instance is shared.
                    final String time = StringJoins.concatStrings("Time: ", new SimpleDateFormat("MMM dd, HH:mm", Locale.getDefault()).format(scan.getTimestamp()));
                    final TextStyleSpec timeStyle = ((TypographySet)composer3.consume(TypographyLocals.LOCAL_TYPOGRAPHY)).captionStyle;
                    TextKit.text(time, null, ((ColorPalette)composer3.consume(colorLocal)).subtleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, timeStyle, composer3, 0, 0, 65530);
                    // This closes the inner column before the glyph, so the glyph lands in the row
                    // to its right. The next endNode closes the row.
                    composer3.endNode(true);
                    TextKit.text("\u27a1\ufe0f", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 6, 0, 131070);
                    composer3.endNode(true);
                    return Unit.INSTANCE;
                }
                LayoutChecks.invalidWeight(value7);
                return null;
            }
        }
    }
}
