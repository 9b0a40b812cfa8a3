/*
 * Android logger bound to one tag that prefixes every message with a bracketed list of labels.
 * Debug and verbose calls are dropped when the tag is not loggable at those levels. The level is
 * probed once in the constructor, so later changes to the tag's log settings are not seen.
 */
package unnamed;

import android.util.Log;

import java.util.Locale;

public final class TaggedLogger {
    public final String tag;
    public final int minLevel;
    public final String messagePrefix;

    public TaggedLogger(String str, String... strArr) {
        if (strArr.length == 0) {
            this.messagePrefix = "";
        } else {
            // Labels are joined with commas inside brackets; for example, labels a and b give
            // "[a,b] ". A builder length above 1 means a label has already been written.
            StringBuilder append = new StringBuilder().append('[');
            for (int i = 0; i < strArr.length; i++) {
                String str2 = strArr[i];
                if (append.length() > 1) {
                    append.append(",");
                }
                append.append(str2);
            }
            this.messagePrefix = append.append("] ").toString();
        }
        this.tag = str;
        // Tags longer than 23 characters are rejected with IllegalArgumentException before any
        // level is probed.
        if (this.tag.length() > 23) {
            throw new IllegalArgumentException(String.format("tag \"%s\" is longer than the %d character maximum", this.tag, 23));
        }
        // Finds the lowest level from VERBOSE (2) to ASSERT (7) that Log.isLoggable allows for the
        // tag. If none is allowed, minLevel ends at 8, above every level.
        int i2 = Log.VERBOSE;
        while (true) {
            int i3 = i2;
            if (i3 <= Log.ASSERT) {
                if (Log.isLoggable(this.tag, i3)) {
                    this.minLevel = i3;
                    return;
                }
                i2 = i3 + 1;
            } else {
                this.minLevel = i3;
                return;
            }
        }
    }

    public final void debug(String str, Object... objArr) {
        // 3 is Log.DEBUG, so debug output appears only when the probed minimum is VERBOSE or
        // DEBUG; error and warn always log.
        if (this.minLevel <= 3) {
            Log.d(this.tag, formatMessage(str, objArr));
        }
    }

    public final void errorWithThrowable(String str, Exception exc, Object... objArr) {
        Log.e(this.tag, formatMessage(str, objArr), exc);
    }

    public final void error(String str, Object... objArr) {
        Log.e(this.tag, formatMessage(str, objArr));
    }

    public final String formatMessage(String str, Object... objArr) {
        if (objArr.length > 0) {
            // Formatting runs only when arguments are given, so a message with a literal % and no
            // arguments passes through unchanged. Locale.US keeps number formatting the same on
            // every device.
            str = String.format(Locale.US, str, objArr);
        }
        return this.messagePrefix.concat(str);
    }

    public final void verbose(String str, Object... objArr) {
        if (this.minLevel <= 2) {
            Log.v(this.tag, formatMessage(str, objArr));
        }
    }

    public final void warn(String str, Object... objArr) {
        Log.w(this.tag, formatMessage(str, objArr));
    }
}
