// Part of the Firebase Auth stand-in (see FirebaseAuth): the helper (an obfuscated name in the
// real library) that turns a server error message into a Status for the failure callbacks.
package com.google.firebase.auth.internal;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public final class zzaq {
    private zzaq() {
    }

    public static Status zza(String message) {
        return new Status(CommonStatusCodes.ERROR, message);
    }
}
