package unnamed;

import android.view.ViewGroup;

/** The layout parameters with which setContent adds the compose view to an activity. */
public final class ComposeActivityHelper {
    public static final ViewGroup.LayoutParams DEFAULT_LAYOUT_PARAMS =
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
}
