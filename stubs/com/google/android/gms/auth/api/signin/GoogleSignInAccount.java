// Stand-in for Google Play services' GoogleSignInAccount (com.google.android.gms:play-services-auth,
// not served on Maven Central): the signed-in Google account handed to the app after sign-in.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private final String email;

    public GoogleSignInAccount(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
