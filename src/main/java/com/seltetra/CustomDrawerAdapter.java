/*
 * Fills one drawer row per DrawerItem from the layout given to the constructor, setting the row's
 * icon image and its name text. A row that the list hands back for reuse is refilled rather than
 * inflated again. The layout must contain drawer_itemIcon and drawer_itemName, since getView casts
 * both views and writes to them without checking.
 */
package com.seltetra;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each drawer entry in the given layout, with its icon and name.
 */
public class CustomDrawerAdapter extends ArrayAdapter<DrawerItem> {
    /**
     * Kept so that getView can inflate new rows from the same layout the superclass was given.
     */
    private int layoutResID;

    public CustomDrawerAdapter(Context context, int layoutResourceID, List<DrawerItem> listItems) {
        super(context, layoutResourceID, listItems);
        layoutResID = layoutResourceID;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Passing the parent with attachToRoot false gives the row the parent's layout params but
        // leaves adding the row to the list.
        if (view == null)
            view = LayoutInflater.from(getContext()).inflate(layoutResID, parent, false);

        DrawerItem item = getItem(position);
        ImageView icon = (ImageView) view.findViewById(R.id.drawer_itemIcon);
        TextView name = (TextView) view.findViewById(R.id.drawer_itemName);
        icon.setImageResource(item.getImgResID());
        name.setText(item.getItemName());
        return view;
    }
}
