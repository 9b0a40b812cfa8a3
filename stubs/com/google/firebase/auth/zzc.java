package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth's obfuscated credential class zzc (Firebase Auth is not served): the
 * credential a sign-in reply carries back, as copied Firebase Auth internals (unnamed.TypedWrapper)
 * pass it on. It holds the provider and the token it was built from.
 */
public class zzc {
    public final String provider;
    public final String token;

    public zzc(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }
}
