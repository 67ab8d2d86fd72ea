/*
 * Holds one share target: a label, an icon, a package and activity class name, and optionally the
 * resolve info it came from. ShareTargets either loads the icon up front or stores the resolve
 * info so the icon is loaded on first use; cloud entries get only an icon and a label.
 */
package com.tordania.pdfview.share.ui.widgets.pdffiles.bfs;

import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.tordania.pdfview.share.BaseApplication;

public class AppInfo {
    private String className;
    private Drawable icon;
    private String label;
    private String packageName;
    private ResolveInfo resolveInfo;

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    // Loads the icon lazily from the resolve info when none was set
    public Drawable getIcon() {
        // The loaded icon is cached in the field, so the package manager is asked at most once per
        // instance; this path needs a resolve info whenever no icon was set.
        if (this.icon == null) {
            this.icon = this.resolveInfo.loadIcon(BaseApplication.getInstance().getPackageManager());
        }
        return this.icon;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getLabel() {
        return this.label;
    }

    /** The label under which the share item layout shows the target. */
    public String getName() {
        return this.label;
    }

    public String getClassName() {
        return this.className;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setResolveInfo(ResolveInfo resolveInfo) {
        this.resolveInfo = resolveInfo;
    }

    public void setClassName(String pClassName) {
        this.className = pClassName;
    }
}
