package com.tordania.pdfview.share.database.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.tordania.pdfview.share.BaseApplication;

import java.security.SecureRandom;

/**
 * Gives the field ciphers of the database. Each algorithm's key is made once at random and kept
 * in the app's private preferences, so stored fields stay readable across starts.
 */
public final class CipherFactory {

    private static final CipherFactory INSTANCE = new CipherFactory();

    private CipherFactory() {
    }

    public static CipherFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so two first calls for the same algorithm can't each make and store a different
     * key, which would leave fields unreadable.
     */
    public synchronized FieldCipher getCipher(String algorithm) {
        SharedPreferences prefs = BaseApplication.getInstance()
                .getSharedPreferences("field_cipher_keys", Context.MODE_PRIVATE);
        String stored = prefs.getString(algorithm, null);
        byte[] key;
        if (stored == null) {
            // 16 random bytes make a 128-bit key.
            key = new byte[16];
            new SecureRandom().nextBytes(key);
            // commit writes synchronously, so the key is stored before any value is encrypted with
            // it.
            prefs.edit().putString(algorithm, Base64.encodeToString(key, Base64.NO_WRAP)).commit();
        } else {
            key = Base64.decode(stored, Base64.NO_WRAP);
        }
        // The key is read from preferences again on every call, and a new cipher is returned each
        // time.
        return new FieldCipher(algorithm, key);
    }
}
