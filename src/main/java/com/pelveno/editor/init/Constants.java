/*
 * Encoded keys; ConfigFlurry decodes ID_FLURRY with SecurityUtils before starting Flurry.
 */
package com.pelveno.editor.init;

public class Constants {
    public static final String ID_FLURRY = "OVMyMko4NjUyOVpOV0NONURRWEc=";
    public static final String FIREBASE_KEY = "QUl6YVN5REJmNnUwbDZvU3VBaVpnU0xwVVZyajMzNHVVdk1BazNr";
    public static final String FIREBASE_APP_ID = "MTo4NDAwNzE0ODMyNzc6YW5kcm9pZDoyYzFhMWI3OWU1NTU4MDRk";
}
