/*
 * Feeds the ResolveInfo entries of shortcut providers to ViewHolder.bind, loading the icon and
 * label through the package manager each time a row is bound.
 */
package com.welrovan.Limelight.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.welrovan.Limelight.entity.ShortcutInfo;

import java.util.List;

/**
 * Rows of shortcut providers; a row's label is tagged with a ShortcutInfo of its package and
 * activity.
 */
public class ShortcutAdapter extends ArrayAdapter<ResolveInfo> {

    public ShortcutAdapter(Context context, List<ResolveInfo> shortcuts) {
        super(context, 0, shortcuts);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ResolveInfo info = getItem(position);
        PackageManager pm = getContext().getPackageManager();
        // A new ShortcutInfo is built on every bind from the activity's package and class name, so
        // the tag carries plain names rather than the ResolveInfo.
        ShortcutInfo shortcut = new ShortcutInfo(info.activityInfo.packageName, info.activityInfo.name);
        return ViewHolder.bind(convertView, parent, info.loadIcon(pm), info.loadLabel(pm), shortcut);
    }
}
