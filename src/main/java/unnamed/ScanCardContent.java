/*
 * Supplies the content of three Compose card layouts, with selector choosing the layout and
 * content supplying its data. Selector 0 shows a label string as a padded title, 1 lays out a
 * student summary from a Map, and any other value lays out a review row for a ScanEntity. Each
 * branch first lets the composer skip when its changed flags say nothing needs redrawing. It then
 * emits layout nodes by hand: start a reusable node, create or reuse it, set its measure policy,
 * composition locals, key hash and modifier, emit the children, and close it with endNode. Every
 * startReusableNode must be matched by one endNode in the same order, or the composer's group
 * structure breaks.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;

import com.talteto.jamiasneetscanpro.data.ScanEntity;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Invoked as a ColumnScope content lambda: the first argument is the scope, the second the
 * Composer and the third the changed-flag bits.
 */
public final class ScanCardContent implements Function3<Object, Object, Object, Object> {
    public final int selector;
    /**
     * Its type depends on selector: a String for 0, a Map for 1 and a ScanEntity otherwise. A
     * mismatch throws ClassCastException at the cast.
     */
    public final Object content;

    /**
     * selector picks the branch of invoke and content supplies its data; neither is checked here.
     */
    public ScanCardContent(Object obj, int i) {
        this.selector = i;
        this.content = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier paddedModifier;
        // Both branches that build rows and columns share these top and start arrangements.
        Arrangement.Vertical columnArrangement = Arrangements.TOP;
        Arrangement.Horizontal rowArrangement = Arrangements.START;
        // The changed-flag bits arrive as a boxed Number in the third argument.
        int intValue = ((Number)obj3).intValue();
        switch (this.selector) {
            case 0: {
                final ColumnScope column = (ColumnScope)obj;
                final Composer composer = (Composer)obj2;
                // A null scope fails here with NullPointerException before anything is drawn.
                column.getClass();
                // With flags 0x10 the test (0x10 & 0x11) != 0x10 is false and bit 0 is clear, so
                // the composer may skip; flags 0x11 or 0x01 make it execute. When skipping, the
                // earlier output is kept.
                if (!composer.shouldExecute((intValue & 0x11) != 0x10, intValue & 0x1)) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                final String label = (String)this.content;
                // The title gets 16 padding on every side and the theme's titleMedium style, read
                // from the typography composition local.
                paddedModifier = PaddingModifiers.padding(EmptyModifier.INSTANCE, 16.0f);
                TextKit.text(label, paddedModifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography)composer.consume(TypographyLocals.LOCAL_TYPOGRAPHY)).getTitleMedium(), composer, 48, 0, 65532);
                return Unit.INSTANCE;
            }
            case 1: {
                final ColumnScope column2 = (ColumnScope)obj;
                final Composer composer2 = (Composer)obj2;
                column2.getClass();
                if (!composer2.shouldExecute((intValue & 0x11) != 0x10, intValue & 0x1)) {
                    composer2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                paddedModifier = PaddingModifiers.padding(EmptyModifier.INSTANCE, 12.0f);
                final Map map = (Map)this.content;
                final Alignment.Horizontal columnAlignment = Alignment.Companion.getStart();
                // This is the outer column: top-arranged, start-aligned, with 12 padding on all
                // sides. Its measure policy, key hash, locals and materialized modifier are all
                // read before startReusableNode, because they belong to the node about to open.
                final MeasurePolicy columnPolicy = ColumnLayout.measurePolicy(columnArrangement, columnAlignment, composer2, 0);
                final int hashCode = CompositionKeys.currentKeyHash(composer2);
                final CompositionLocalMap locals = composer2.getCurrentCompositionLocalMap();
                final Modifier materialized = ModifierMaterializer.materialize(composer2, paddedModifier);
                UiNodeHost.COMPANION.getClass();
                final Function0 constructor = UiNodeSetters.CONSTRUCTOR;
                composer2.startReusableNode();
                // While the composer is inserting, the node is new and is built with the
                // UiNodeSetters constructor; otherwise the node from the last composition is
                // reused.
                if (composer2.getInserting()) {
                    composer2.createNode(constructor);
                }
                else {
                    composer2.useNode();
                }
                final Function2 setPolicy = UiNodeSetters.SET_MEASURE_POLICY;
                // Policy, locals and modifier go through CloseableUtils.update on every pass. The
                // setter functions are fetched once and reused for the nested nodes.
                CloseableUtils.update(setPolicy, composer2, columnPolicy);
                final Function2 setLocals = UiNodeSetters.SET_LOCALS;
                CloseableUtils.update(setLocals, composer2, locals);
                final Function2 setKeyHash = UiNodeSetters.SET_KEY_HASH;
                // The key hash is written only on first insertion or when the remembered value
                // differs, so an unchanged hash costs no node update.
                if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), hashCode)) {
                    IntConcatHelper.updateKeyHash(hashCode, composer2, hashCode, setKeyHash);
                }
                final Function2 setModifier = UiNodeSetters.SET_MODIFIER;
                CloseableUtils.update(setModifier, composer2, materialized);
                // The second node is a vertically centered row, nested inside the column, with a
                // plain modifier.
                final MeasurePolicy rowPolicy = RowLayout.measurePolicy(rowArrangement, Alignment.Companion.getCenterVertically(), composer2, 48);
                final int hashCode2 = CompositionKeys.currentKeyHash(composer2);
                final CompositionLocalMap rowLocals = composer2.getCurrentCompositionLocalMap();
                final Modifier rowModifier = ModifierMaterializer.materialize(composer2, EmptyModifier.INSTANCE);
                composer2.startReusableNode();
                if (composer2.getInserting()) {
                    composer2.createNode(constructor);
                }
                else {
                    composer2.useNode();
                }
                CloseableUtils.update(setPolicy, composer2, rowPolicy);
                CloseableUtils.update(setLocals, composer2, rowLocals);
                if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), hashCode2)) {
                    IntConcatHelper.updateKeyHash(hashCode2, composer2, hashCode2, setKeyHash);
                }
                CloseableUtils.update(setModifier, composer2, rowModifier);
                final float value = 1.0f;
                if (1.0f > 0.0) {
                    // Weight 1 with fill set, clamped to Float.MAX_VALUE, lets the inner column
                    // take the row width left over after the unweighted score text.
                    final LayoutWeightElement weight = new LayoutWeightElement((1.0f > Float.MAX_VALUE) ? Float.MAX_VALUE : 1.0f, true);
                    final MeasurePolicy innerPolicy = ColumnLayout.measurePolicy(columnArrangement, columnAlignment, composer2, 0);
                    final int hashCode3 = CompositionKeys.currentKeyHash(composer2);
                    final CompositionLocalMap innerLocals = composer2.getCurrentCompositionLocalMap();
                    final Modifier innerModifier = ModifierMaterializer.materialize(composer2, weight);
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(constructor);
                    }
                    else {
                        composer2.useNode();
                    }
                    CloseableUtils.update(setPolicy, composer2, innerPolicy);
                    CloseableUtils.update(setLocals, composer2, innerLocals);
                    if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), hashCode3)) {
                        IntConcatHelper.updateKeyHash(hashCode3, composer2, hashCode3, setKeyHash);
                    }
                    CloseableUtils.update(setModifier, composer2, innerModifier);
                    // Only a String studentName is shown; a missing key or a value of another type
                    // falls back to Unknown.
                    final Object value2 = map.get("studentName");
                    String s = null;
                    if (value2 instanceof String) {
                        s = (String)value2;
                    }
                    // The name uses FontWeightSpec.EMPHASIZED with the default style. The roll
                    // line below uses bodyMedium, and its text comes from StringJoins.prependLabel
                    // with the Roll: label.
                    TextKit.text((s == null) ? "Unknown" : s, null, 0L, 0L, FontWeightSpec.EMPHASIZED, 0L, null, 0L, 0, false, 0, 0, null, composer2, 196608, 0, 131038);
                    TextKit.text(StringJoins.prependLabel(map.get("studentRoll"), "Roll: "), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography)composer2.consume(TypographyLocals.LOCAL_TYPOGRAPHY)).getBodyMedium(), composer2, 0, 0, 65534);
                    // Closing the inner weighted column here puts the score text that follows in
                    // the row beside it, not under the name.
                    composer2.endNode();
                    // Any non-null score is shown through toString. A null score gives 0 and a
                    // missing maxScore gives 720, so an entry holding only overallScore 540 passes
                    // 540 and 720 to the join.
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
                    final TextStyle scoreStyle = ((Typography)composer2.consume(TypographyLocals.LOCAL_TYPOGRAPHY)).getTitleMedium();
                    // The score uses titleMedium, with the color that ColorPalettes.primary picks
                    // from the current color scheme.
                    TextKit.text(text, null, ColorPalettes.primary((ColorScheme)composer2.consume(ColorPaletteLocals.LOCAL_COLOR_PALETTE)), 0L, null, 0L, null, 0L, 0, false, 0, 0, scoreStyle, composer2, 0, 0, 65530);
                    // These two endNode calls close the row and then the outer column, balancing
                    // the three starts above.
                    composer2.endNode();
                    composer2.endNode();
                    return Unit.INSTANCE;
                }
                LayoutChecks.invalidWeight(value);
                return null;
            }
            default: {
                final ColumnScope row = (ColumnScope)obj;
                final Composer composer3 = (Composer)obj2;
                row.getClass();
                if (!composer3.shouldExecute((intValue & 0x11) != 0x10, intValue & 0x1)) {
                    composer3.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // The review row has 16 padding on all sides and vertically centered children, and
                // is built with the same node steps as above.
                paddedModifier = PaddingModifiers.padding(EmptyModifier.INSTANCE, 16.0f);
                final Alignment.Vertical rowAlignment = Alignment.Companion.getCenterVertically();
                // The cast comes before any node opens, so a wrong content type fails before the
                // composer is left with an open node.
                final ScanEntity scan = (ScanEntity)this.content;
                final MeasurePolicy rowPolicy2 = RowLayout.measurePolicy(rowArrangement, rowAlignment, composer3, 48);
                final int hashCode4 = CompositionKeys.currentKeyHash(composer3);
                final CompositionLocalMap locals = composer3.getCurrentCompositionLocalMap();
                final Modifier materialized = ModifierMaterializer.materialize(composer3, paddedModifier);
                UiNodeHost.COMPANION.getClass();
                final Function0 constructor = UiNodeSetters.CONSTRUCTOR;
                composer3.startReusableNode();
                if (composer3.getInserting()) {
                    composer3.createNode(constructor);
                }
                else {
                    composer3.useNode();
                }
                final Function2 setPolicy = UiNodeSetters.SET_MEASURE_POLICY;
                CloseableUtils.update(setPolicy, composer3, rowPolicy2);
                final Function2 setLocals = UiNodeSetters.SET_LOCALS;
                CloseableUtils.update(setLocals, composer3, locals);
                final Function2 setKeyHash = UiNodeSetters.SET_KEY_HASH;
                if (composer3.getInserting() || !Intrinsics.areEqual(composer3.rememberedValue(), hashCode4)) {
                    IntConcatHelper.updateKeyHash(hashCode4, composer3, hashCode4, setKeyHash);
                }
                final Function2 setModifier = UiNodeSetters.SET_MODIFIER;
                CloseableUtils.update(setModifier, composer3, materialized);
                final float value7 = 1.0f;
                if (1.0f > 0.0) {
                    // Weight 1 makes the text column fill the row width left after the trailing
                    // symbol text.
                    final LayoutWeightElement weight2 = new LayoutWeightElement((1.0f > Float.MAX_VALUE) ? Float.MAX_VALUE : value7, true);
                    final MeasurePolicy columnPolicy = ColumnLayout.measurePolicy(columnArrangement, Alignment.Companion.getStart(), composer3, 0);
                    final int hashCode5 = CompositionKeys.currentKeyHash(composer3);
                    final CompositionLocalMap innerLocals = composer3.getCurrentCompositionLocalMap();
                    final Modifier innerModifier = ModifierMaterializer.materialize(composer3, weight2);
                    composer3.startReusableNode();
                    if (composer3.getInserting()) {
                        composer3.createNode(constructor);
                    }
                    else {
                        composer3.useNode();
                    }
                    CloseableUtils.update(setPolicy, composer3, columnPolicy);
                    CloseableUtils.update(setLocals, composer3, innerLocals);
                    if (composer3.getInserting() || !Intrinsics.areEqual(composer3.rememberedValue(), hashCode5)) {
                        IntConcatHelper.updateKeyHash(hashCode5, composer3, hashCode5, setKeyHash);
                    }
                    CloseableUtils.update(setModifier, composer3, innerModifier);
                    String name = scan.getStudentName();
                    if (name == null) {
                        name = "Unknown Student";
                    }
                    final TextStyle colorSaver = ((Typography)composer3.consume(TypographyLocals.LOCAL_TYPOGRAPHY)).getTitleMedium();
                    TextKit.text(name, null, 0L, 0L, FontWeightSpec.EMPHASIZED, 0L, null, 0L, 0, false, 0, 0, colorSaver, composer3, 196608, 0, 65502);
                    // The reason line prefixes getReviewReason through StringJoins.concatStrings.
                    // It is drawn in bodyMedium with ColorPalettes.alertColor from the current
                    // scheme.
                    final String reason = StringJoins.concatStrings("Reason: ", scan.getReviewReason());
                    final TextStyle reasonStyle = ((Typography)composer3.consume(TypographyLocals.LOCAL_TYPOGRAPHY)).getBodyMedium();
                    final CompositionLocal colorLocal = ColorPaletteLocals.LOCAL_COLOR_PALETTE;
                    TextKit.text(reason, null, ColorPalettes.alertColor((ColorScheme)composer3.consume(colorLocal)), 0L, null, 0L, null, 0L, 0, false, 0, 0, reasonStyle, composer3, 0, 0, 65530);
                    // A new SimpleDateFormat is built on each composition, with a month
                    // abbreviation, day, hour and minute pattern in the default locale. The time
                    // line uses bodySmall and ColorPalettes.subtleColor.
                    final String time = StringJoins.concatStrings("Time: ", new SimpleDateFormat("MMM dd, HH:mm", Locale.getDefault()).format(scan.getTimestamp()));
                    final TextStyle timeStyle = ((Typography)composer3.consume(TypographyLocals.LOCAL_TYPOGRAPHY)).getBodySmall();
                    TextKit.text(time, null, ColorPalettes.subtleColor((ColorScheme)composer3.consume(colorLocal)), 0L, null, 0L, null, 0L, 0, false, 0, 0, timeStyle, composer3, 0, 0, 65530);
                    // Closing the text column here makes the symbol text after it the row's last
                    // child, placed after the column.
                    composer3.endNode();
                    TextKit.text("\u27a1\ufe0f", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 6, 0, 131070);
                    // Closes the row; this branch opens two nodes and closes two.
                    composer3.endNode();
                    return Unit.INSTANCE;
                }
                LayoutChecks.invalidWeight(value7);
                return null;
            }
        }
    }
}
