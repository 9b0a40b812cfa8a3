/*
 * Two-argument composable lambda that renders a slot. It passes its captured host arguments and
 * the current Composer to host.render.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ScanItemLambda extends Lambda<Object> implements Function2<Object, Object, Object> {
    public final SlotHost host;
    public final boolean flag;
    public final SlotState state;
    public final SlotConfig config;
    public final SlotModel model;

    public ScanItemLambda(SlotHost host, boolean flag, SlotState state, SlotConfig config, SlotModel model, int i) {
        super(2);
        this.host = host;
        this.flag = flag;
        this.state = state;
        this.config = config;
        this.model = model;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int changedFlags = ChangedFlags.update(114822145);
        this.host.render(this.flag, this.state, this.config, this.model, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
