package unnamed;

import android.graphics.Bitmap;

import com.talteto.jamiasneetscanpro.data.ScanEntity;

/**
 * Captures the item's arguments and replays scanItem with the composer it is given. The second
 * argument is ignored.
 */
public final class ScanItemContent implements BinaryFunction {
    public final int flags;
    public final ScanEntity entity;
    public final Bitmap bitmap;
    public final String primaryText;
    public final String secondaryText;
    public final SuspendFunction1 firstHandler;
    public final SuspendFunction1 secondHandler;
    public final NoArgFunction actionHandler;

    public ScanItemContent(final ScanEntity entity, final Bitmap bitmap, final String s, final String s2, final SuspendFunction1 suspendFunction1, final SuspendFunction1 suspendFunction2, final NoArgFunction function0, final int flags) {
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
        // Bit 0x1 is always set on the flags passed on.
        ScanItemViews.scanItem(this.entity, this.bitmap, this.primaryText, this.secondaryText, this.firstHandler, this.secondHandler, this.actionHandler, (UiComposer)o, RecomposeFlags.update(this.flags | 0x1));
        return Unit.INSTANCE;
    }
}
