/*
 * Returns the platform default locales as a Compose LocaleList. The converted list is cached in a
 * shared slot, keyed by the platform list it was built from, and the slot is read and written
 * under its lock.
 */
package unnamed;

import android.os.LocaleList;

import androidx.compose.ui.text.intl.Locale;

import java.util.ArrayList;

public abstract class LocaleListCompatHelper {
    public static androidx.compose.ui.text.intl.LocaleList getLocales() {
        CacheSlot cache = LocaleCacheHolder.SLOT;
        cache.getClass();
        LocaleList locales = LocaleList.getDefault();
        synchronized ((Monitor) cache.lock) {
            // The key is compared by identity, so a new default LocaleList object causes a rebuild
            // even when its locales are equal.
            if (cache.value == null || locales != (LocaleList) cache.key) {
                int size = locales.size();
                ArrayList arrayList = new ArrayList(size);
                for (int i = 0; i < size; i++) {
                    arrayList.add(new Locale(locales.get(i)));
                }
                androidx.compose.ui.text.intl.LocaleList result = new androidx.compose.ui.text.intl.LocaleList(arrayList);
                cache.key = locales;
                cache.value = result;
                return result;
            }
            return (androidx.compose.ui.text.intl.LocaleList) cache.value;
        }
    }
}
