package com.tordania.pdfview.share.loader.decode;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Turns an image uri into a key the disk cache can use as a file name: the MD5 of the uri in hex.
 */
public final class KeyGenerator {

    private KeyGenerator() {
    }

    public static String generate(String uri) {
        try {
            // A null uri throws NullPointerException here. MD5 gives 16 bytes, so every key is 32
            // lowercase hex characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(uri.getBytes(StandardCharsets.UTF_8));
            StringBuilder key = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The mask turns the byte into 0..255, e.g. -1 into 255, which is written as "ff".
                key.append(String.format("%02x", b & 0xff));
            }
            return key.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(uri.hashCode());
        }
    }
}
