/*
 * Turns an app component on or off through the PackageManager. It first reads the component's
 * current setting and skips the write when that already matches the request. It logs each outcome
 * at debug level under a prefixed tag and never throws to the caller.
 */
package unnamed;

import androidx.work.Logger;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public abstract class ComponentEnabler {
   public static final String TAG;

   static {
      // Built once when the class loads and shared by every call.
      TAG = Logger.tagWithPrefix("PackageManagerHelper");
   }

   public static void setComponentEnabled(Context context, Class cls, boolean enabled) {
      String tag = TAG;
      try {
         String name = cls.getName();
         int componentEnabledSetting = context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, name));
         // A component left at its manifest default reads as not enabled, because only an explicit
         // ENABLED setting counts. So a request to disable a component still at its default writes
         // DISABLED rather than being skipped.
         boolean currentlyEnabled = componentEnabledSetting != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT && componentEnabledSetting == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
         if (enabled == currentlyEnabled) {
            Logger.get().debug(tag, "Skipping component enablement for ".concat(cls.getName()));
            return;
         }
         // DONT_KILL_APP asks the system to apply the change without stopping the app's process.
         context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls.getName()), enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
         Logger logger3 = Logger.get();
         StringBuilder sb2 = new StringBuilder();
         sb2.append(cls.getName());
         sb2.append(" ");
         sb2.append(enabled ? "enabled" : "disabled");
         logger3.debug(tag, sb2.toString());
      } catch (Exception e) {
         Logger logger4 = Logger.get();
         StringBuilder sb3 = new StringBuilder();
         IntConcatHelper.appendClassName(cls, sb3, "could not be ");
         String message = sb3.append(enabled ? "enabled" : "disabled").toString();
         // 3 is the debug level
         logger4.debug(tag, message, e);
      }
   }

   /** The message start: the class name, then the text. */
   static final class IntConcatHelper {
      static void appendClassName(Class cls, StringBuilder sb, String text) {
         sb.append(cls.getName());
         sb.append(text);
      }
   }
}
