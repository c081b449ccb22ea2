/*
 * An immutable pair of names that ShortcutAdapter puts on each row's label tag, so a tap handler
 * can rebuild the provider's component without the ResolveInfo.
 */
package com.welrovan.Limelight.entity;

/**
 * A shortcut provider: the package and activity that answer ACTION_CREATE_SHORTCUT.
 */
public class ShortcutInfo {
    private final String packageName;
    private final String activityName;

    public ShortcutInfo(String packageName, String activityName) {
        this.packageName = packageName;
        this.activityName = activityName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getActivityName() {
        return activityName;
    }
}
