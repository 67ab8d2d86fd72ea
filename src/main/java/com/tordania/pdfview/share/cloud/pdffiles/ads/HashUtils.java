/*
 * Static digest helpers: HMAC-SHA256 and SHA-256 over a string or bytes, MD5 over a file's
 * contents, and lowercase hex encoding of a result. String inputs are encoded as UTF-8 first, and
 * checked exceptions pass through unchecked via SneakyThrows.
 */
package com.tordania.pdfview.share.cloud.pdffiles.ads;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import lombok.SneakyThrows;

class HashUtils {

	@SneakyThrows
	public static byte[] hmacSha256(String data, byte[] key) {
		return hmacSha256(data.getBytes("UTF-8"), key);
	}

	static String toHex(byte[] bytes) {
		StringBuilder builder = new StringBuilder("");
		// Null or empty input returns null rather than an empty string.
		if (bytes != null && bytes.length > 0) {
			for (int i = 0; i < bytes.length; i++) {
				// Masking with 0xFF maps a negative byte into 0 to 255; a value below 16 gives one
				// hex digit, so a zero is prepended, e.g. 0x0A becomes "0a".
				String hex = Integer.toHexString(bytes[(i)] & 0xFF);
				if (hex.length() < 2) {
					builder.append(0);
				}
				builder.append(hex);
			}
			return builder.toString();
		}
		return null;
	}

	@SneakyThrows
	public static byte[] hmacSha256(byte[] data, byte[] key) {
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(key, "HmacSHA256"));
		return mac.doFinal(data);
	}

	@SneakyThrows
	static byte[] sha256(String data) {
		MessageDigest md = MessageDigest.getInstance("SHA-256");
		md.update(data.getBytes("UTF-8"));
		return md.digest();
	}

	@SneakyThrows
	static byte[] sha256(byte[] binaryData) {
		MessageDigest md = MessageDigest.getInstance("SHA-256");
		md.update(binaryData);
		return md.digest();
	}

	@SneakyThrows
	static byte[] md5File(File file) {
		FileInputStream is = new FileInputStream(file);
		BufferedInputStream bufferinstream = new BufferedInputStream(is);
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] buffer = new byte[16 * 1024];
			int lenRead;
			// Reads in 16 KB blocks so the file is never held whole in memory; the stream is
			// closed in finally, and close errors are ignored.
			while ((lenRead = bufferinstream.read(buffer, 0, buffer.length)) != -1) {
				md.update(buffer, 0, lenRead);
			}
			return md.digest();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} finally {
			try {
				bufferinstream.close();
			} catch (Exception e) {
			}
		}
	}



	HashUtils() {
	}
}
