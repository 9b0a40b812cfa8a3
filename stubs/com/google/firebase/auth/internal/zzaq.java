package com.google.firebase.auth.internal;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Firebase Auth's obfuscated error mapper zzaq (Firebase Auth is not served): turns an
 * error message of the sign-in REST API into a Status, as copied Firebase Auth internals
 * (unnamed.TypedWrapper) use it. Messages are "CODE" or "CODE : detail"; every code maps to the
 * internal error 17499 with the message kept, as Firebase Auth does for codes it does not know.
 */
public final class zzaq {
    private zzaq() {
    }

    public static Status zza(String errorMessage) {
        if (errorMessage == null || errorMessage.isEmpty()) {
            return new Status(17499);
        }
        return new Status(17499, errorMessage);
    }
}
