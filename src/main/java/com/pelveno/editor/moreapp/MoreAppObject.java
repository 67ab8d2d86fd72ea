/*
 * One promoted app entry as ConfigFlurry.initData builds it from an element of the "apps" array,
 * with every field set through the constructor and also replaceable through its setter.
 */
package com.pelveno.editor.moreapp;

public class MoreAppObject {
    private String pkm;
    private String linkIcon;
    private String des;
    private String linkBanner;
    private String name;
    private int priority;
    private String mNumberRate;
    private String mTotalDownload;

    /**
     * Arguments follow initData's call: pkm from "pkm", linkIcon from "icon", des from "des",
     * linkBanner from "cover", name from "title", priority parsed from "priority", then
     * "numberRate" and "totalDownload".
     */
    public MoreAppObject(String pkm, String linkIcon, String des, String linkBanner, String name, int priority, String mNumberRate, String mTotalDownload) {
        this.pkm = pkm;
        this.linkIcon = linkIcon;
        this.des = des;
        this.linkBanner = linkBanner;
        this.name = name;
        this.priority = priority;
        this.mNumberRate = mNumberRate;
        this.mTotalDownload = mTotalDownload;
    }

    public String getPkm() {
        return pkm;
    }

    public void setPkm(String pkm) {
        this.pkm = pkm;
    }

    public String getLinkIcon() {
        return linkIcon;
    }

    public void setLinkIcon(String linkIcon) {
        this.linkIcon = linkIcon;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getLinkBanner() {
        return linkBanner;
    }

    public void setLinkBanner(String linkBanner) {
        this.linkBanner = linkBanner;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getmNumberRate() {
        return mNumberRate;
    }

    public void setmNumberRate(String mNumberRate) {
        this.mNumberRate = mNumberRate;
    }

    public String getmTotalDownload() {
        return mTotalDownload;
    }

    public void setmTotalDownload(String mTotalDownload) {
        this.mTotalDownload = mTotalDownload;
    }
}
