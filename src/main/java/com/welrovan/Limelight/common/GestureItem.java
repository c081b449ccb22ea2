/*
 * A plain mutable holder whose title and icon stay null until set. GestureItemAdapter shows the
 * icon and uses the title as both the row's text and its tag.
 */
package com.welrovan.Limelight.common;

import android.graphics.drawable.Drawable;

/**
 * One row of the gesture action list: its title and icon.
 */
public class GestureItem {
    private String title;
    private Drawable icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
