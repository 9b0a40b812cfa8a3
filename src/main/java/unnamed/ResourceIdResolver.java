/*
 * Looks up integer resource ids by name within a given Context.
 */
package unnamed;

import android.content.Context;

public interface ResourceIdResolver {
   int findResourceId(Context context, String name);

   int findResourceIdOrDefault(Context context, String name, boolean flag);
}
