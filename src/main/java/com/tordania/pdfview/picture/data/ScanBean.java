/*
 * Carries one scanned page's record: ids, name, times, a selection flag, several file paths and
 * server file ids, a crop shape and a mode. It can be passed between components as a Parcelable.
 * The crop shape is kept both as an object and as JSON text, and each shape setter updates the
 * other form through Gson. Two beans count as the same page when their original paths match or,
 * failing that, when their ids match.
 */
package com.tordania.pdfview.picture.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.io.Serializable;

public class ScanBean implements Serializable, Parcelable {

	private String id;

	private String groupId;

	private String cloudFileid; //云存储 的file id


	private String name;

	/**
	 * Public and sent through the parcel, but left out of toString.
	 */
	public long writeTime;

	private boolean isSelected;

	/**
	 * Path and file id fields start as empty strings rather than null.
	 */
	private String originalPath = "";

	private String editPath = "";

	private String savePath = "";

	private String thumbnailPath = "";

	private String originalPicFileid = "";

	private String editPicFileid = "";

	private String thumbnailPicFileid = "";
	//预览的原始图片路径
	private String previewOrgImagePath = "";
	//预览的彩色图片路径
	private String previewColorImagePath = "";
	//预览的black 图片路径
	private String previewBwImagePath = "";

	/**
	 * shape and jsonShape hold the same crop in two forms; setShape and setJsonShape keep them in
	 * step.
	 */
	private CropShape shape;

	private String jsonShape;

	/**
	 * Mode starts at 2 and is shown by toString but not by toString2.
	 */
	private int mode = 2;

	/**
	 * -1 until setCreateTime is called.
	 */
	private long createTime = -1;

	private long mtime;
	public ScanBean() {
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// The exact class is required, so a subclass instance never equals a ScanBean.
		if (obj == null || ScanBean.class != obj.getClass()) {
			return false;
		}

		ScanBean f = (ScanBean) obj;
		// A match on original path alone is enough, even if the ids differ; if the paths do not
		// match, the ids are compared next.
		if (originalPath != null && originalPath.equals(f.getOriginalPath())) {
			return true;
		}

		if (id != null && id.equals(f.getId())) {
			return true;
		}

		return false;
	}

	public String getCloudFileid() {
		return cloudFileid;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getEditPath() {
		return editPath;
	}

	public String getEditPicFileid() {
		return editPicFileid;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getId() {
		return id;
	}

	public String getJsonShape() {
		return jsonShape;
	}

	public int getMode() {
		return mode;
	}

	public long getMtime() {
		return mtime;
	}

	public String getName() {
		return name;
	}

	public String getOriginalPath() {
		return originalPath;
	}

	public String getOriginalPicFileid() {
		return originalPicFileid;
	}

	public String getPreviewBwImagePath() {
		return previewBwImagePath;
	}

	public String getPreviewColorImagePath() {
		return previewColorImagePath;
	}

	public String getPreviewOrgImagePath() {
		return previewOrgImagePath;
	}

	public String getSavePath() {
		return savePath;
	}

	public CropShape getShape() {
		return shape;
	}

	public String getThumbnailPath() {
		return thumbnailPath;
	}

	public String getThumbnailPicFileid() {
		return thumbnailPicFileid;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setCloudFileid(String cloudFileid) {
		this.cloudFileid = cloudFileid;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setEditPath(String editPath) {
		this.editPath = editPath;
	}

	public void setEditPicFileid(String editPicFileid) {
		this.editPicFileid = editPicFileid;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setJsonShape(String jsonShape) {
		this.jsonShape = jsonShape;
		// Parses on every call; a null string gives a null shape.
		this.shape = (new Gson()).fromJson(jsonShape, CropShape.class);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setMtime(long mtime) {
		this.mtime = mtime;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOriginalPath(String originalPath) {
		this.originalPath = originalPath;
	}

	public void setOriginalPicFileid(String originalPicFileid) {
		this.originalPicFileid = originalPicFileid;
	}

	public void setPreviewBwImagePath(String previewBwImagePath) {
		this.previewBwImagePath = previewBwImagePath;
	}

	public void setPreviewColorImagePath(String previewColorImagePath) {
		this.previewColorImagePath = previewColorImagePath;
	}

	public void setPreviewOrgImagePath(String previewOrgImagePath) {
		this.previewOrgImagePath = previewOrgImagePath;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public void setShape(CropShape shape) {
		this.shape = shape;
		// Serializes the new shape so jsonShape matches it; a null shape becomes the text "null".
		this.jsonShape = (new Gson()).toJson(shape);
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

	public void setThumbnailPicFileid(String thumbnailPicFileid) {
		this.thumbnailPicFileid = thumbnailPicFileid;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("{");
		sb.append("originalPath = " + originalPath);
		sb.append(" ");
		sb.append("mode = " + mode);
		sb.append(" ");
		sb.append("createTime = " + createTime);

		// The shape's own text is appended directly after createTime, with no separator.
		if (shape != null) {
			sb.append(shape.toString());
		}

		sb.append("}");
		return sb.toString();
	}

	/**
	 * Same output as toString, but without the mode.
	 */
	public String toString2() {
		StringBuilder sb = new StringBuilder();

		sb.append("{");
		sb.append("originalPath = " + originalPath);
		sb.append(" ");
		sb.append("createTime = " + createTime);

		if (shape != null) {
			sb.append(shape.toString());
		}

		sb.append("}");
		return sb.toString();
	}

	@Override
	public int describeContents() {
		// 0 means the parcel carries no special contents such as file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fields are written in a fixed order that the Parcel constructor reads back in the same
		// order. Adding, removing or reordering a field in one place must be mirrored in the
		// other.
		dest.writeString(this.id);
		dest.writeString(this.groupId);
		dest.writeString(this.cloudFileid);
		dest.writeString(this.name);
		dest.writeLong(this.writeTime);
		// The boolean is written as a single byte, 1 for true and 0 for false.
		dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
		dest.writeString(this.originalPath);
		dest.writeString(this.editPath);
		dest.writeString(this.savePath);
		dest.writeString(this.thumbnailPath);
		dest.writeString(this.originalPicFileid);
		dest.writeString(this.editPicFileid);
		dest.writeString(this.thumbnailPicFileid);
		dest.writeString(this.previewOrgImagePath);
		dest.writeString(this.previewColorImagePath);
		dest.writeString(this.previewBwImagePath);
		// The shape goes in through Java serialization and again as JSON text, so both forms come
		// back after unparceling.
		dest.writeSerializable(this.shape);
		dest.writeString(this.jsonShape);
		dest.writeInt(this.mode);
		dest.writeLong(this.createTime);
		dest.writeLong(this.mtime);
	}

	protected ScanBean(Parcel in) {
		this.id = in.readString();
		this.groupId = in.readString();
		this.cloudFileid = in.readString();
		this.name = in.readString();
		this.writeTime = in.readLong();
		// Any non-zero byte reads back as true.
		this.isSelected = in.readByte() != 0;
		this.originalPath = in.readString();
		this.editPath = in.readString();
		this.savePath = in.readString();
		this.thumbnailPath = in.readString();
		this.originalPicFileid = in.readString();
		this.editPicFileid = in.readString();
		this.thumbnailPicFileid = in.readString();
		this.previewOrgImagePath = in.readString();
		this.previewColorImagePath = in.readString();
		this.previewBwImagePath = in.readString();
		// The cast requires the serialized object to be a CropShape; null reads back as null.
		this.shape = (CropShape) in.readSerializable();
		this.jsonShape = in.readString();
		this.mode = in.readInt();
		this.createTime = in.readLong();
		this.mtime = in.readLong();
	}

	/**
	 * Parcelable requires this static field named CREATOR to rebuild beans from a Parcel.
	 */
	public static final Creator<ScanBean> CREATOR = new ScanBeanCreator();
}
