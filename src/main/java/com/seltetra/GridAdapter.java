/*
 * Supplies one grid cell for each Program in the given list, showing its title and an image that
 * the shared ImageLoader fills in from the program's image value. Item lookups read the list
 * directly, so positions, items and ids all line up with list order.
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

import java.util.List;

public class GridAdapter extends BaseAdapter{
    private Activity activity;
    private List<Program> pro;
    private static LayoutInflater inflater=null;
    public ImageLoader imageLoader;
    public GridAdapter(Activity a, List<Program> d) {
        activity = a;
        pro = d;
        inflater = (LayoutInflater)activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader=new ImageLoader(activity.getApplicationContext());
    }



    @Override
    public int getCount() {
        return pro.size();
    }

    @Override
    public Object getItem(int i) {
        return pro.get(i);
    }

    @Override
    public long getItemId(int i) {


        // The id is just the position, so item 3 has id 3.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        Program pro_item = pro.get(i);

        View vi = view;


        // A view is inflated only when the grid has none to recycle; a recycled cell keeps its
        // layout, and its title and image are overwritten below.
        if (view == null)

            vi = inflater.inflate(R.layout.grid_item, null);

        ImageView image = (ImageView) vi.findViewById(R.id.imageView1);

        TextView title = (TextView) vi.findViewById(R.id.textView1);

            title.setText(pro_item.getTitle());

            // Passes the image reference and the target view to the loader, which runs once for
            // every bind, recycled cells included.
            imageLoader.DisplayImage(pro_item.getImage(), image);
        return vi;
    }

}
