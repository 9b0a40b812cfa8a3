package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

/** The system bars' dark-mode test (selector 13): true when the configuration is in night mode. */
public final class JniSetup implements Function1<Resources, Boolean> {
    public final int selector;

    public JniSetup(int selector) {
        this.selector = selector;
    }

    @Override
    public Boolean invoke(Resources resources) {
        return (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
