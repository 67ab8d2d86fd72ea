package com.tordania.pdfview.document.entites;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tordania.pdfview.share.helper.marker.BaseModel;

import java.util.Date;

/**
 * Describes an opened document: name, path, pid, tid, document type, status, edit mode, open time,
 * two booleans and a bit set of extra flags. Identity rests on filePath alone. equals and hashCode
 * ignore every other field, so two records for the same path are equal in sets and maps. The
 * Parcel constructor must read exactly the fields writeToParcel writes, in the same order, with
 * enums sent as ordinals. The Gson annotations fix the JSON keys.
 */
public class LabelRecord implements Parcelable, BaseModel {
    /**
     * Bit values for extraFlag, so both can be set at once.
     */
    public static final int FLAG_FILE_RADAR_OPEN = 1;
    public static final int FLAG_FILE_RADAR_AUTO_OPEN = 2;

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("filePath")
    public String filePath;
    @Expose
    @SerializedName("pid")
    private int pid;
    @Expose
    @SerializedName("tid")
    public int tid;
    @Expose
    @SerializedName("type")
    public LabelRecord.DocType type;
    @Expose
    @SerializedName("status")
    public LabelRecord.RecordStatus status;
    @Expose
    @SerializedName("editMode")
    public LabelRecord.EditMode editMode;
    @Expose
    @SerializedName("openTime")
    public Date openTime;
    @Expose
    @SerializedName("needDeleteWhenLogout")
    public boolean needDeleteWhenLogout;
    @Expose
    @SerializedName("isConverting")
    public boolean isConverting;
    @Expose
    @SerializedName("extraFlag")
    public int extraFlag;

    public static final Parcelable.Creator<LabelRecord> CREATOR = new LabelRecordCreator();
    private static final long serialVersionUID = 1L;

    public LabelRecord() {
        // Only openTime gets a default, the epoch at 0 ms; the enum fields stay null.
        this.openTime = new Date(0L);
    }

    public void addFlag(int flag) {
        // From 0, addFlag(1) then addFlag(2) gives 3. hasFlag(2) is then true, and removeFlag(1)
        // leaves 2.
        this.extraFlag |= flag;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (LabelRecord.class != obj.getClass()) {
            return false;
        } else {
            LabelRecord other = (LabelRecord)obj;
            // Two records with null paths are equal.
            if (this.filePath == null) {
                if (other.filePath != null) {
                    return false;
                }
            } else if (!this.filePath.equals(other.filePath)) {
                return false;
            }

            return true;
        }
    }

    public String getName() {
        return this.name;
    }

    public int getPid() {
        return this.pid;
    }

    public boolean hasFlag(int flag) {
        return (this.extraFlag & flag) != 0;
    }

    public int hashCode() {
        int result = 1;
        // Hashes only filePath, matching equals; a null path gives 31.
        result = 31 * result + (this.filePath == null ? 0 : this.filePath.hashCode());
        return result;
    }

    public void removeFlag(int flag) {
        this.extraFlag &= ~flag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String toString() {
        // super.toString is Object's class name plus hash.
        return super.toString() + " filePath: " + this.filePath;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.filePath);
        dest.writeInt(this.pid);
        dest.writeInt(this.tid);
        // Enums travel as ordinals. Reordering or inserting constants changes which value a
        // written ordinal maps back to.
        dest.writeInt(this.type.ordinal());
        dest.writeInt(this.status.ordinal());
        dest.writeInt(this.editMode.ordinal());
        dest.writeLong(this.openTime.getTime());
        // Booleans are written as 1 or 0 and read back with == 1.
        dest.writeInt(this.needDeleteWhenLogout ? 1 : 0);
        dest.writeInt(this.isConverting ? 1 : 0);
        dest.writeInt(this.extraFlag);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * This must mirror writeToParcel field for field. A mismatch shifts every later read.
     */
    public LabelRecord(Parcel source) {
        this.name = source.readString();
        this.filePath = source.readString();
        this.pid = source.readInt();
        this.tid = source.readInt();
        int ordinal = source.readInt();
        // An ordinal outside values() throws ArrayIndexOutOfBoundsException.
        this.type = LabelRecord.DocType.values()[ordinal];
        ordinal = source.readInt();
        this.status = LabelRecord.RecordStatus.values()[ordinal];
        ordinal = source.readInt();
        this.editMode = LabelRecord.EditMode.values()[ordinal];
        this.openTime = new Date(source.readLong());
        this.needDeleteWhenLogout = source.readInt() == 1;
        this.isConverting = source.readInt() == 1;
        this.extraFlag = source.readInt();
    }

    public static enum EditMode {
        ORIGINAL,
        MODIFIED;

        private EditMode() {
        }
    }

    public static enum RecordStatus {
        NORMAL,
        BUSY,
        ACTIVATE;

        private RecordStatus() {
        }
    }

    /**
     * Declaration order sets the ordinals used in parcels.
     */
    public static enum DocType {
        WRITER,
        ET,
        PPT,
        DM,
        PDF;

        private DocType() {
        }
    }
}
