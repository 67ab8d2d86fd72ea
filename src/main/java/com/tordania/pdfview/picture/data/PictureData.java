/*
 * Holds one picture's paths and rotation as edited: an original path, an optional edited path that
 * replaces it for display, and a base rotation plus a user rotation. Equality and the hash use
 * only the display path and the effective rotation. Two instances showing the same file at the
 * same angle are therefore equal even when their original paths differ.
 */
package com.tordania.pdfview.picture.data;

import android.text.TextUtils;

public class PictureData {
	private String originalPath = null;
	private String editPath = null;
	private Integer rotation = 0;
	private Integer baseRotation = 0;
	/**
	 * 0 means the hash has not been computed yet.
	 */
	private int cachedHash = 0;

	public PictureData() {
	}

	public PictureData setBaseRotation(Integer baseRotation) {
		this.baseRotation = baseRotation;
		return this;
	}

	public PictureData setRotation(int editRotation) {
		this.rotation = editRotation;
		return this;
	}

	public int getRotation() {
		return rotation;
	}

	public String getDisplayPath() {
		// TextUtils.isEmpty treats null and "" alike, so an empty edit path falls back to the
		// original path.
		if (TextUtils.isEmpty(editPath)) {
			return originalPath;
		} else {
			return editPath;
		}
	}

	public int getEffectiveRotation() {
		// Adds base and edit rotation and reduces the sum mod 360; for example, 90 + 270 gives 0.
		return (baseRotation + rotation) % 360;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof PictureData) {
			final PictureData other = (PictureData) o;
			return (other.getEffectiveRotation() == getEffectiveRotation()) && (other.getDisplayPath().equals(getDisplayPath()));
		}
		return false;
	}

	public String getOriginalPath() {
		return originalPath;
	}

	@Override
	public int hashCode() {
		// The hash is computed once from the state at the first call and then reused.
		if (cachedHash == 0) {
			cachedHash = getDisplayPath().hashCode();
			cachedHash = cachedHash * 31 + getEffectiveRotation();
		}
		return cachedHash;
	}

	@Override
	public String toString() {
		// Prints the edit rotation but not the base rotation.
		return new StringBuffer().append("oringalPath = ").append(originalPath).append(";   editPath = ").append(editPath).append(";   editRotation = ").append(rotation).toString();
	}

	public PictureData addRotation(int n) {
		// Rotation accumulates without wrapping; getEffectiveRotation applies the mod 360.
		this.rotation = this.rotation + n;
		return this;
	}

	public String getEditPath() {
		return editPath;
	}

	public PictureData setEditPath(String editPath) {
		this.editPath = editPath;
		return this;
	}

	public PictureData setOriginalPath(String picturePath) {
		this.originalPath = picturePath;
		return this;
	}

	public PictureData copy() {
		// Copies every field except the cached hash, so the copy computes its own.
		PictureData copy = new PictureData();
		copy.setOriginalPath(originalPath);
		copy.setEditPath(editPath);
		copy.setRotation(rotation);
		copy.setBaseRotation(baseRotation);
		return copy;
	}
}
