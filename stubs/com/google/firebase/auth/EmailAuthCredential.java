// Part of the Firebase Auth stand-in (see FirebaseAuth): an email and password (or email link)
// credential, as EmailAuthProvider hands it out.
package com.google.firebase.auth;

public class EmailAuthCredential {
    private final String email;
    private final String password;

    public EmailAuthCredential(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
