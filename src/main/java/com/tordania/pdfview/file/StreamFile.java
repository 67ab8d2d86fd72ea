/*
 * A serializable record of one stream: its URI, a SHA-1 string, a local file path and a permission
 * bit mask. Gson stores these through the exposed, renamed fields. Record identity is the URI
 * alone, so equals and hashCode ignore the other three fields.
 */
package com.tordania.pdfview.file;

import android.content.Intent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StreamFile implements StreamRecord {
	
	public static final int PERMISSION_READ = 1;
	/**
	 * WRITE is READ shifted left by one, so WRITE is 2 and READ_WRITE is 3.
	 */
	public static final int PERMISSION_WRITE = PERMISSION_READ << 0x01;
	public static final int PERMISSION_READ_WRITE = PERMISSION_READ | PERMISSION_WRITE;
	
	@Expose
	@SerializedName("uri")
	private String uri;
	
	@Expose
	@SerializedName("sha1")
	private String sha1;
	
	@Expose
	@SerializedName("filePath")
	private String filePath;
	
	@Expose
	@SerializedName("permission")
	private int permission;
	
	public StreamFile(String uri, String sha1, String filePath, int permission) {
		super();
		this.uri = uri;
		this.sha1 = sha1;
		this.filePath = filePath;
		this.permission = permission;
	}

	/**
	 * Two records are equal when their URIs are equal or both are null, which is how
	 * StreamFileDao's indexOf finds an existing entry.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// The exact class check means a subclass instance never equals a StreamFile.
		if (o == null || o.getClass() != StreamFile.class)
			return false;
		StreamFile other = (StreamFile) o;
		if(uri != null)
			return uri.equals(other.uri);
		else
			return other.uri == null;
	}

	public String getFilePath() {
		return filePath;
	}

	public int getPermission() {
		return permission;
	}

	public String getSha1() {
		return sha1;
	}

	public String getUri() {
		return uri;
	}

	/**
	 * Consistent with equals: it hashes only the URI, or gives 0 for a null URI.
	 */
	@Override
	public int hashCode() {
		return uri != null ? uri.hashCode() : 0;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setPermission(int permission) {
		this.permission = permission;
	}

	public void setSha1(String sha1) {
		this.sha1 = sha1;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}
	
	/**
	 * Maps Intent grant flags to this class's bits. Read plus write gives 3, and write alone gives
	 * 2. Anything else, including no flags at all, falls back to READ (1).
	 */
	public static int convertPermission(int intentPermission) {
		boolean mayRead = (intentPermission & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0;
		boolean mayWrite = (intentPermission & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0;

		if (mayRead && mayWrite) {
			return PERMISSION_READ_WRITE;
		} else if (mayWrite) {
			return PERMISSION_WRITE;
		} else {
			return PERMISSION_READ;
		}
	}
}
