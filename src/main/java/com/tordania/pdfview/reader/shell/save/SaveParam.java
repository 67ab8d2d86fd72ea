package com.tordania.pdfview.reader.shell.save;

// POJO
public class SaveParam {
    /**
     * Fields with these names are stored as JSON under "default_path_key".
     */
    @c.d.d.a.c_2("SaveParam_rootDir")
    public String rootDir;

    @c.d.d.a.c_2("SaveParam_mutable")
    public boolean mutable = true;

    /**
     * Transient fields are skipped when stored, so they are lost after reload.
     */
    public transient String cachePath;

    public transient String cacheName;

    @c.d.d.a.c_2("SaveParam_type")
    public int type;

    @c.d.d.a.c_2("SaveParam_dstPath")
    public String dstPath;

    @c.d.d.a.c_2("SaveParam_groupId")
    public long groupId;

    @c.d.d.a.c_2("SaveParam_parentId")
    public long parentId;

    @c.d.d.a.c_2("SaveParam_fieldId")
    public String fieldId;

}
