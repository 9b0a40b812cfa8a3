package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

/** A hidden decor child that styles the bars again when the configuration (e.g. night mode) changes. */
public final class SystemBarObserverView extends View {
    private final Runnable updater;

    public SystemBarObserverView(Runnable updater, Context context) {
        super(context);
        this.updater = updater;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updater.run();
    }
}
