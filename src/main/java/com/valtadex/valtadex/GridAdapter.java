package com.valtadex.valtadex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Adapter of the album grid. Each cell inflates the given layout, an ImageView, and shows the
 * picture at its index; each cell is enabled as the flag at the same index says.
 */
public class GridAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final int layoutId;
    private final ArrayList<Integer> pictureList;
    private final ArrayList<Boolean> clickAbleArray;

    public GridAdapter(Context context, int layoutId, ArrayList<Integer> pictureList, ArrayList<Boolean> clickAbleArray) {
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.pictureList = pictureList;
        this.clickAbleArray = clickAbleArray;
    }

    @Override
    public int getCount() {
        return pictureList.size();
    }

    @Override
    public Object getItem(int position) {
        return pictureList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return clickAbleArray.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) (convertView != null ? convertView : inflater.inflate(layoutId, parent, false));
        imageView.setImageResource(pictureList.get(position));
        return imageView;
    }
}
