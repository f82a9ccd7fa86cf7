/*
 * Backs the news list with the given ArrayList, which it keeps by reference rather than copying,
 * so count and items always reflect that list. Each row is bound from its News item, and all rows
 * share one ImageLoader, which places the row's image when its download ends.
 */
package com.seltetra;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows one list row per News item, with its title and image, the way GridAdapter shows programs.
 */
public class LazyAdapter extends BaseAdapter {
    private ArrayList<News> data;
    private LayoutInflater inflater;
    /**
     * There is one loader per adapter, shared by all rows. Its DisplayImage tags each ImageView
     * with the address it wants, so a recycled row ignores a download that finishes for its old
     * item.
     */
    public ImageLoader imageLoader;

    public LazyAdapter(Activity a, ArrayList<News> d) {
        data = d;
        inflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoader(a.getApplicationContext());
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it does not stay with an item if the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View vi = view;
        if (view == null)
            vi = inflater.inflate(R.layout.list_row, null);

        News news = data.get(i);
        TextView title = (TextView) vi.findViewById(R.id.textView1);
        ImageView image = (ImageView) vi.findViewById(R.id.imageView1);
        title.setText(news.getTitle());
        // Runs on every bind, reused rows included. The placeholder shows at once, and the view's
        // tag moves to the new address so a late older download is not applied.
        imageLoader.DisplayImage(news.getImage(), image);
        return vi;
    }
}
