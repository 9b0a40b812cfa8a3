/*
 * Item content for lazy lists of scans, written as a four-argument lambda that takes the item
 * scope, index, composer and change flags. Kind 0 draws a clickable card for the scan at the
 * index. Any other kind draws a card with a surface-toned container whose row content receives the
 * selection state. Both read the scan from the list by index, so the index must lie within the
 * list.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.ColorScheme;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import com.talteto.jamiasneetscanpro.data.ScanEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class ScanListItems extends Lambda<Object> implements Function4<Object, Object, Object, Object, Object> {
    public final int kind;
    public final List scans;
    public final MutableState selection;

    public ScanListItems(List list, MutableState mutableHolder, int i) {
        super(4);
        this.kind = i;
        this.scans = list;
        this.selection = mutableHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        MutableState mutableHolder = this.selection;
        List list = this.scans;
        switch (i) {
            case 0:
                LazyItemScope itemScope = (LazyItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                // Fills in change bits the caller left undetermined: 4 or 2 for the scope, and 32
                // or 16 for the index.
                if ((changed & 6) == 0) {
                    changed |= composer.changed(itemScope) ? 4 : 2;
                }
                if ((changed & 48) == 0) {
                    changed |= composer.changed(index) ? 32 : 16;
                }
                // Skips only when the flags masked by 147 equal 146 and the composer is skipping.
                // Example: flags of 0 become 0 | 2 | 16 = 18, which is not 146, so the item is
                // drawn.
                if ((changed & 147) == 146 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ScanEntity scanEntity = (ScanEntity) list.get(index);
                    composer.startReplaceGroup(-401482486);
                    Modifier paddedModifier = PaddingModifiers.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 0.0f, 4.0f, 1);
                    boolean entityChanged = composer.changed(scanEntity);
                    Object clickAction = composer.rememberedValue();
                    // Rebuilt when the scan changes, so the click never acts on the scan that used
                    // to be at this index.
                    if (entityChanged || clickAction == Composer.Companion.getEmpty()) {
                        clickAction = new ScanClickAction(scanEntity, mutableHolder, 0);
                        composer.updateRememberedValue(clickAction);
                    }
                    // The card content lambda is remembered under its own key, so the same
                    // instance is reused across recompositions.
                    Cards.card(androidx.compose.foundation.FoundationModifiers.clickableDefault(paddedModifier, false, null, (Function0) clickAction, 7), null, null, CardElevations.of(2.0f, 1.0f, 6.0f), ComposableLambdas.remember(-1147222715, new ScanCardContent(scanEntity, 2), composer), composer, 0, 6);
                    composer.endReplaceGroup();
                }
                return unit;
            default:
                LazyItemScope itemScope2 = (LazyItemScope) obj;
                int index2 = ((Number) obj2).intValue();
                Composer composer2 = (Composer) obj3;
                int changed2 = ((Number) obj4).intValue();
                if ((changed2 & 6) == 0) {
                    changed2 |= composer2.changed(itemScope2) ? 4 : 2;
                }
                if ((changed2 & 48) == 0) {
                    changed2 |= composer2.changed(index2) ? 32 : 16;
                }
                if ((changed2 & 147) == 146 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    ScanEntity scanEntity2 = (ScanEntity) list.get(index2);
                    composer2.startReplaceGroup(-1032364204);
                    // Unlike kind 0, this card has no click action; the selection state goes to
                    // the row content instead.
                    Cards.card(PaddingModifiers.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 0.0f, 4.0f, 1), null, CardColorSets.withContainer(ColorPalettes.surfaceTone((ColorScheme) composer2.consume(ColorPalettes.LOCAL_PALETTE)), composer2, 0), null, ComposableLambdas.remember(536467644, new ScanRowContent(scanEntity2, mutableHolder), composer2), composer2, 0, 10);
                    composer2.endReplaceGroup();
                }
                return unit;
        }
    }
}
