/*
 * A Compose restart callback for one scan list item. It holds every argument of
 * ScanItemViews.scanItem and calls it again with the composer it receives.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;

import com.talteto.jamiasneetscanpro.data.ScanEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScanItemContent implements Function2<Object, Object, Object> {
    public final int flags;
    public final ScanEntity entity;
    public final Bitmap bitmap;
    public final String primaryText;
    public final String secondaryText;
    public final Function2 firstHandler;
    public final Function2 secondHandler;
    public final Function0 actionHandler;

    public ScanItemContent(final ScanEntity entity, final Bitmap bitmap, final String s, final String s2, final Function2 suspendFunction1, final Function2 suspendFunction2, final Function0 function0, final int flags) {
        this.entity = entity;
        this.bitmap = bitmap;
        this.primaryText = s;
        this.secondaryText = s2;
        this.firstHandler = suspendFunction1;
        this.secondHandler = suspendFunction2;
        this.actionHandler = function0;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Only the first argument, the Composer, is used; the second is ignored. The value 1 is
        // ORed into the saved flags before RecomposeFlags.update, so flags 6 are passed in as 7,
        // and the callback always returns Unit.
        ScanItemViews.scanItem(this.entity, this.bitmap, this.primaryText, this.secondaryText, this.firstHandler, this.secondHandler, this.actionHandler, (Composer)o, RecomposeFlags.update(this.flags | 0x1));
        return Unit.INSTANCE;
    }
}
