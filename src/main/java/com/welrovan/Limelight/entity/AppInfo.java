/*
 * A mutable holder for one launchable app, filled through its setters; every field is null until
 * it is set. AppInfoAdapter reads only the name and the ResolveInfo.
 */
package com.welrovan.Limelight.entity;

import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

/**
 * An installed launchable app: its name, package, launcher entry and package info.
 */
public class AppInfo {
    private String appName;
    private String packageName;
    /**
     * The launcher entry, from which AppInfoAdapter loads the row's icon.
     */
    private ResolveInfo resolveInfo;
    private PackageInfo packageInfo;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public ResolveInfo getResolveInfo() {
        return resolveInfo;
    }

    public void setResolveInfo(ResolveInfo resolveInfo) {
        this.resolveInfo = resolveInfo;
    }

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }
}
