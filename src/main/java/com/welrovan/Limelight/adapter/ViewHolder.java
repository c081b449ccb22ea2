/*
 * Builds and recycles list rows for all three adapters. A row is inflated only when no view is
 * offered for reuse, and its two child views are found once and cached on the row's tag. Every
 * call then overwrites the icon, the text and the label's tag, so a recycled row keeps nothing of
 * its previous item.
 */
package com.welrovan.Limelight.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.Limelight.R;

/**
 * The views of one list row, kept as the row's tag. The label's tag holds what a tap on the row
 * stands for.
 */
public class ViewHolder {
    public TextView label;
    public ImageView icon;

    /**
     * Fills a listview_page_item row, reusing convertView when there is one.
     */
    static View bind(View convertView, ViewGroup parent, Drawable icon, CharSequence label, Object tag) {
        if (convertView == null) {
            // attachToRoot is false because the list adds the returned row itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_page_item, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.text1);
            holder.icon = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.icon.setImageDrawable(icon);
        holder.label.setText(label);
        holder.label.setTag(tag);
        return convertView;
    }
}
