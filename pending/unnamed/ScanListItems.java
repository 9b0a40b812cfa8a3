package unnamed;

import com.talteto.jamiasneetscanpro.data.ScanEntity;

import java.util.List;

/**
 * List items for scans. Kind 0 renders a clickable card that updates selection. Other kinds pass
 * selection to the row content instead.
 */
public final class ScanListItems extends ArityLambda implements QuadFunction {
    public final int kind;
    public final List scans;
    public final MutableHolder selection;

    public ScanListItems(List list, MutableHolder mutableHolder, int i) {
        super(4);
        this.kind = i;
        this.scans = list;
        this.selection = mutableHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        MutableHolder mutableHolder = this.selection;
        List list = this.scans;
        switch (i) {
            case 0:
                ItemScope itemScope = (ItemScope) obj;
                int index = ((Number) obj2).intValue();
                UiComposer composer = (UiComposer) obj3;
                int changed = ((Number) obj4).intValue();
                // When bits 1–2 are zero, the item scope has not been compared yet. It is then
                // tested and marked 4 if changed or 2 if same.
                if ((changed & 6) == 0) {
                    changed |= composer.changed(itemScope) ? 4 : 2;
                }
                // Same for the index in bits 4–5: 32 if changed, 16 if same.
                if ((changed & 48) == 0) {
                    changed |= composer.changedInt(index) ? 32 : 16;
                }
                // Skipped only when the masked bits match the unchanged pattern and the composer
                // is skipping.
                if ((changed & 147) == 146 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // index must be within the list; get throws otherwise.
                    ScanEntity scanEntity = (ScanEntity) list.get(index);
                    composer.startReplaceGroup(-401482486);
                    UiModifier paddedModifier = androidx.compose.foundation.layout.a.i(androidx.compose.foundation.layout.b.a, 0.0f, 4.0f, 1);
                    boolean entityChanged = composer.changed(scanEntity);
                    Object clickAction = composer.rememberedValue();
                    // The click action is rebuilt when the entity changes, so it never refers to
                    // an earlier scan.
                    if (entityChanged || clickAction == ComposerSentinel.EMPTY) {
                        clickAction = new ScanClickAction(scanEntity, mutableHolder, 0);
                        composer.updateRememberedValue(clickAction);
                    }
                    Cards.card(androidx.compose.foundation.a.d(paddedModifier, false, null, (Action0) clickAction, 7), null, null, new CardElevation(2.0f, 1.0f, 6.0f), ComposableLambdas.remember(-1147222715, new ScanCardContent(scanEntity, 2), composer), composer, 196608, 22);
                    composer.endGroup(false);
                }
                return unit;
            default:
                ItemScope itemScope2 = (ItemScope) obj;
                int index2 = ((Number) obj2).intValue();
                UiComposer composer2 = (UiComposer) obj3;
                int changed2 = ((Number) obj4).intValue();
                if ((changed2 & 6) == 0) {
                    changed2 |= composer2.changed(itemScope2) ? 4 : 2;
                }
                if ((changed2 & 48) == 0) {
                    changed2 |= composer2.changedInt(index2) ? 32 : 16;
                }
                if ((changed2 & 147) == 146 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    ScanEntity scanEntity2 = (ScanEntity) list.get(index2);
                    composer2.startReplaceGroup(-1032364204);
                    // The card container takes the palette's surface tone.
                    Cards.card(androidx.compose.foundation.layout.a.i(androidx.compose.foundation.layout.b.a, 0.0f, 4.0f, 1), null, CardColorSets.withContainer(((ColorPalette) composer2.consume(ColorPalettes.LOCAL_PALETTE)).surfaceTone, composer2), null, ComposableLambdas.remember(536467644, new ScanRowContent(scanEntity2, mutableHolder), composer2), composer2, 196614, 26);
                    composer2.endGroup(false);
                }
                return unit;
        }
    }
}
