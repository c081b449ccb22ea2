/*
 * Feeds GestureItem entries to ViewHolder.bind. The title is both the label text and its tag, so a
 * tapped action is known only by its title, and two items with the same title cannot be told
 * apart.
 */
package com.welrovan.Limelight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.welrovan.Limelight.common.GestureItem;

import java.util.List;

/**
 * Rows of gesture actions; a row's label is tagged with the action's title.
 */
public class GestureItemAdapter extends ArrayAdapter<GestureItem> {

    public GestureItemAdapter(Context context, List<GestureItem> items) {
        super(context, 0, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GestureItem item = getItem(position);
        return ViewHolder.bind(convertView, parent, item.getIcon(), item.getTitle(), item.getTitle());
    }
}
