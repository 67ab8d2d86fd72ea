package com.tordania.pdfview.share.util;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Digests of files and strings (lower-case hex), and the AES and Base64 steps of the cloud's
 * encoded texts.
 */
public final class FileHashUtils {

    private FileHashUtils() {
    }

    public static String md5File(File file) {
        return digestFile(file, "MD5");
    }

    public static String getFileSha(File file) {
        return digestFile(file, "SHA-1");
    }

    public static String md5String(String text) {
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /**
     * AES (ECB, PKCS5 padding) with a 128-bit key made from the MD5 of key. The cipher bytes come
     * back as an ISO-8859-1 string, which base64Encode turns back into the same bytes.
     */
    public static String aesEncrypt(String text, String key) {
        try {
            // MD5 always yields 16 bytes, so the key is AES-128 whatever the length of key.
            byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            // ISO-8859-1 maps each byte to one char and back, so no cipher byte is lost.
            return new String(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.ISO_8859_1);
        } catch (GeneralSecurityException | NullPointerException e) {
            return null;
        }
    }

    public static String base64Encode(String text) {
        // DEFAULT wraps lines and ends with a newline.
        return text == null ? null : Base64.encodeToString(text.getBytes(StandardCharsets.ISO_8859_1), Base64.DEFAULT);
    }

    /** Null when the file cannot be read. */
    private static String digestFile(File file, String algorithm) {
        // A directory or a missing file also gives null.
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end; with a non-empty buffer it never returns 0.
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            return toHex(digest.digest());
        } catch (IOException | GeneralSecurityException e) {
            return null;
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask turns the signed byte into 0..255, so -1 prints as "ff", not "ffffffff".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
