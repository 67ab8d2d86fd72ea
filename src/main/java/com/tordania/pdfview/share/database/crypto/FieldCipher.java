package com.tordania.pdfview.share.database.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts single database fields. The same text always gives the same cipher text, so an
 * encrypted value can be searched for. Null stays null.
 */
public class FieldCipher {

    private final String transformation;
    private final SecretKeySpec key;

    FieldCipher(String algorithm, byte[] key) {
        // For example, "AES" gives "AES/ECB/PKCS5Padding", with the key bound to "AES".
        this.transformation = algorithm + "/ECB/PKCS5Padding";
        this.key = new SecretKeySpec(key, algorithm);
    }

    public String encrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            // A new Cipher is made per call; Cipher objects hold state, so sharing one across
            // threads would mix calls.
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // NO_WRAP keeps the stored value on one line, and decrypt decodes with the same flag.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // An encryption failure is thrown, never stored as plain text.
            throw new IllegalStateException(e);
        }
    }

    /** A value that is not cipher text of this key comes back unchanged. */
    public String decrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // Bad Base64, the wrong key or bad padding all return the input, so values that were
            // never encrypted read as they are.
            return text;
        }
    }
}
