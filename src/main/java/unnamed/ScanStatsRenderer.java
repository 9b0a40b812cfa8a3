/*
 * A three-argument function whose kind picks one of three jobs. Kind 0 hands an undelivered
 * coroutine element to its cleanup callback. Kind 1 resolves a typeface from a span style and sets
 * it on a Spannable range. Any other kind composes a stats card from a State list of scans and an
 * optional WorkInfo. first and second carry each job's fixed inputs, the invoke arguments carry
 * the per-call ones, and every path returns Unit.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.Spannable;

import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.work.WorkInfo;

import com.talteto.jamiasneetscanpro.data.ScanEntity;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.internal.OnUndeliveredElementKt;

public final class ScanStatsRenderer implements Function3 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ScanStatsRenderer(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // unnamed.TriFunction
    public final Object invoke(Object firstArg, Object secondArg, Object thirdArg) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 0:
                Throwable cause = (Throwable) firstArg;
                // The cause in firstArg is not used. The callback in first receives the element in
                // second, under the context passed as the third argument.
                OnUndeliveredElementKt.callUndeliveredElement((Function1) first, second, (CoroutineContext) thirdArg);
                return unit;
            case 1:
                Spannable spannable = (Spannable) first;
                ParagraphHolder holder = (ParagraphHolder) second;
                SpanFontStyle style = (SpanFontStyle) firstArg;
                int intValue = ((Integer) secondArg).intValue();
                int intValue2 = ((Integer) thirdArg).intValue();
                FontFamilyRef fontFamily = style.fontFamily;
                FontWeightRef fontWeight = style.fontWeight;
                // A missing weight falls back to FontWeightRef.DEFAULT, a missing style to 0 and a
                // missing synthesis to 65535, so the resolver always gets concrete values.
                if (fontWeight == null) {
                    fontWeight = FontWeightRef.DEFAULT;
                }
                FontStyleRef fontStyle = style.fontStyle;
                int i2 = fontStyle != null ? fontStyle.value : 0;
                FontSynthesisRef fontSynthesis = style.fontSynthesis;
                int i3 = fontSynthesis != null ? fontSynthesis.value : 65535;
                TextLayoutIntrinsics intrinsics = (TextLayoutIntrinsics) holder.intrinsics;
                ResolvedTypeface resolved = ((FontResolver) intrinsics.fontResolver).resolve(fontFamily, fontWeight, i2, i3);
                Typeface typeface;
                if (resolved instanceof ResolvedTypeface) {
                    Object value = resolved.value;
                    value.getClass();
                    typeface = (Typeface) value;
                } else {
                    // Keep tracking the typeface until its resolution settles.
                    TypefaceTracker tracker = new TypefaceTracker(resolved, intrinsics.typefaceTracker);
                    // The new tracker holds the previous one and replaces it on the intrinsics.
                    // The span uses the typeface the tracker currently holds.
                    intrinsics.typefaceTracker = tracker;
                    Object trackedTypeface = tracker.typeface;
                    trackedTypeface.getClass();
                    typeface = (Typeface) trackedTypeface;
                }
                // The span runs from the second invoke argument to the third.
                spannable.setSpan(new FontSpan(typeface, 1), intValue, intValue2, 33);
                return unit;
            default:
                WorkInfo workerInfo = (WorkInfo) first;
                State scans = (State) second;
                ColumnScope columnScope = (ColumnScope) firstArg;
                Composer composer = (Composer) secondArg;
                int changed = ((Integer) thirdArg).intValue();
                columnScope.getClass();
                // Bits of changed decide whether the body must run. When the composer may skip,
                // skipToGroupEnd keeps the previous output instead.
                if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    Modifier modifier = Modifier.Companion;
                    Modifier padded = PaddingModifiers.padding(modifier, 12.0f);
                    // The column stacks its children from the top, aligned to the start, inside 12
                    // of padding.
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    int columnKeyHash = CompositionKeys.currentKeyHash(composer);
                    CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                    Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, padded);
                    UiNodeType.Companion.getClass();
                    Function0 columnFactory = UiNodeSetters.CONSTRUCTOR;
                    // The node is created on first composition and reused afterwards. The setters
                    // that follow push the measure policy, locals, key hash and modifier into it.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(columnFactory);
                    } else {
                        composer.useNode();
                    }
                    CloseableUtils.update(UiNodeSetters.SET_MEASURE_POLICY, composer, columnPolicy);
                    CloseableUtils.update(UiNodeSetters.SET_LOCAL_MAP, composer, columnLocals);
                    Function2 columnKeyHashSetter = UiNodeSetters.SET_KEY_HASH;
                    // The key hash is written only on insertion or when the remembered value
                    // differs from it.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(columnKeyHash))) {
                        IntConcatHelper.applyKeyHash(columnKeyHash, composer, columnKeyHash, columnKeyHashSetter);
                    }
                    CloseableUtils.update(UiNodeSetters.SET_MODIFIER, composer, columnModifier);
                    TextRenderer.render("Stats", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getHeadlineSmall(), composer, 6, 0, 61438);
                    List list = (List) scans.getValue();
                    // Each scan lands in exactly one count. A "FAILED" name counts as failed,
                    // whatever its review flag. Otherwise needsReview counts as review, and
                    // anything else as success, so the three counts add up to the total. Example:
                    // two clean scans, one flagged scan and one "FAILED" scan give 2, 1 and 1 out
                    // of 4.
                    int successCount = 0;
                    if (!list.isEmpty()) {
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            ScanEntity entity = (ScanEntity) iterator.next();
                            // The pre-increment going negative means the int wrapped past
                            // Integer.MAX_VALUE, and that throws instead of reporting a negative
                            // count.
                            if (!entity.getNeedsReview() && !Intrinsics.areEqual(entity.getStudentName(), "FAILED") && ++successCount < 0) {
                                throw new ArithmeticException("Count overflow has happened.");
                            }
                        }
                    }
                    List list2 = (List) scans.getValue();
                    int reviewCount = 0;
                    if (!list2.isEmpty()) {
                        Iterator iterator = list2.iterator();
                        while (iterator.hasNext()) {
                            ScanEntity entity = (ScanEntity) iterator.next();
                            if (entity.getNeedsReview() && !Intrinsics.areEqual(entity.getStudentName(), "FAILED") && ++reviewCount < 0) {
                                throw new ArithmeticException("Count overflow has happened.");
                            }
                        }
                    }
                    List list3 = (List) scans.getValue();
                    int failedCount = 0;
                    if (!list3.isEmpty()) {
                        Iterator iterator = list3.iterator();
                        while (iterator.hasNext()) {
                            if (Intrinsics.areEqual(((ScanEntity) iterator.next()).getStudentName(), "FAILED") && ++failedCount < 0) {
                                throw new ArithmeticException("Count overflow has happened.");
                            }
                        }
                    }
                    TextRenderer.render(IntConcatHelper.prefixed(((List) scans.getValue()).size(), "Total Processed: "), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    // The rate is shown only for a non-empty list, where 0f/0 would otherwise
                    // yield NaN. Each branch opens its own replace group so the composer can tell
                    // the branches apart.
                    if (!((List) scans.getValue()).isEmpty()) {
                        composer.startReplaceGroup(617775038);
                        // Float division, times 100, then truncation to int: 2 of 4 gives 50, and
                        // 2 of 3 gives 66.66…, shown as 66.
                        TextRenderer.render(IntConcatHelper.wrapped((int) ((float) successCount / ((List) scans.getValue()).size() * 100.0f), "Auto-Success Rate: ", "%"), null, ColorRoles.success((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())), 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleMedium(), composer, 0, 0, 61434);
                    } else {
                        composer.startReplaceGroup(614818196);
                    }
                    composer.endReplaceGroup();
                    Modifier fillModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                    Alignment.Vertical rowAlignment = Alignment.Companion.getTop();
                    // A full-width row spreads the three counts apart with space between them,
                    // each coloured by its ColorRoles role.
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), rowAlignment, composer, 6);
                    int rowKeyHash = CompositionKeys.currentKeyHash(composer);
                    CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                    Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, fillModifier);
                    UiNodeType.Companion.getClass();
                    Function0 rowFactory = UiNodeSetters.CONSTRUCTOR;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(rowFactory);
                    } else {
                        composer.useNode();
                    }
                    CloseableUtils.update(UiNodeSetters.SET_MEASURE_POLICY, composer, rowPolicy);
                    CloseableUtils.update(UiNodeSetters.SET_LOCAL_MAP, composer, rowLocals);
                    Function2 rowKeyHashSetter = UiNodeSetters.SET_KEY_HASH;
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(rowKeyHash))) {
                        IntConcatHelper.applyKeyHash(rowKeyHash, composer, rowKeyHash, rowKeyHashSetter);
                    }
                    CloseableUtils.update(UiNodeSetters.SET_MODIFIER, composer, rowModifier);
                    String successText = "Success: " + successCount;
                    CompositionLocal paletteLocal = ColorSchemeKt.getLocalColorScheme();
                    TextRenderer.render(successText, null, ColorRoles.success((ColorScheme) composer.consume(paletteLocal)), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066);
                    TextRenderer.render(IntConcatHelper.prefixed(reviewCount, "Review: "), null, ColorRoles.review((ColorScheme) composer.consume(paletteLocal)), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066);
                    TextRenderer.render(IntConcatHelper.prefixed(failedCount, "Failed: "), null, ColorRoles.failure((ColorScheme) composer.consume(paletteLocal)), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066);
                    // Closes the row; any later children go back into the column.
                    composer.endNode();
                    // The worker status line appears only when a WorkInfo is present. It shows the
                    // state's name with 4 of top padding.
                    if (workerInfo == null) {
                        composer.startReplaceGroup(618466058);
                    } else {
                        composer.startReplaceGroup(618466059);
                        String status = "Worker Status: " + workerInfo.getState().name();
                        long statusColor = ColorRoles.status((ColorScheme) composer.consume(paletteLocal));
                        TextRenderer.render(status, PaddingModifiers.padding(modifier, 0.0f, 4.0f, 0.0f, 0.0f, 13), statusColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 131064);
                    }
                    composer.endReplaceGroup();
                    // Closes the column opened at the first node.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
