/*
 * Holds one update entry as plain fields, each with a getter and a setter and no checks. Unset
 * fields keep Java defaults: null strings, 0 and false.
 */
package com.pelveno.editor.updateapp;

/**
 * One entry of the remote "update" config: the newer version and how to offer it.
 */
public class UpdatedModel {
    private String title;
    private String des;
    private int status;
    private String url;
    private boolean force;
    /**
     * Only stored here; nothing in this class compares it with the installed version.
     */
    private int versionCode;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
