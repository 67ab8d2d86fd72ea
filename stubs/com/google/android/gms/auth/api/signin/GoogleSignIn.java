// Stand-in for Google Play services' GoogleSignIn (com.google.android.gms:play-services-auth, not
// served on Maven Central). There is no Google account service here: the account signed in on the
// device is the one that the system property "pdfview.google.account" names (default:
// <user.name>@localhost); an empty value means no account is signed in.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    /** The account signed in on the device, or null when there is none. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String email = System.getProperty("pdfview.google.account",
                System.getProperty("user.name", "user") + "@localhost");
        return email.isEmpty() ? null : new GoogleSignInAccount(email);
    }
}
