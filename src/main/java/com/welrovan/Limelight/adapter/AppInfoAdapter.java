/*
 * Feeds AppInfo entries to ViewHolder.bind. Each getView loads the app's icon from its ResolveInfo
 * through the package manager, and puts the AppInfo itself on the label's tag for tap handlers.
 */
package com.welrovan.Limelight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.welrovan.Limelight.entity.AppInfo;

import java.util.ArrayList;

/**
 * Rows of launchable apps; a row's label is tagged with its AppInfo.
 */
public class AppInfoAdapter extends ArrayAdapter<AppInfo> {

    public AppInfoAdapter(Context context, ArrayList<AppInfo> apps) {
        // The layout id 0 is never used, because getView builds its rows itself.
        super(context, 0, apps);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppInfo app = getItem(position);
        return ViewHolder.bind(convertView, parent, app.getResolveInfo().loadIcon(getContext().getPackageManager()), app.getAppName(), app);
    }
}
