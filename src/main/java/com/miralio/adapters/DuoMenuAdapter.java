package com.miralio.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miralio.models.DuoMenuItemModel;

import java.util.ArrayList;

/** The menu rows, icon and title; the selected row is highlighted in the given colour. */
public class DuoMenuAdapter extends BaseAdapter {
    private final ArrayList<DuoMenuItemModel> items;
    private final int selectedColor;
    private int selectedPosition = -1;

    public DuoMenuAdapter(ArrayList<DuoMenuItemModel> items, int selectedColor) {
        this.items = items;
        this.selectedColor = selectedColor;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        if (row == null)
            row = LayoutInflater.from(parent.getContext()).inflate(com.deep.web00.R.layout.menu_row, parent, false);
        DuoMenuItemModel item = items.get(position);
        ImageView icon = row.findViewById(com.deep.web00.R.id.row_icon);
        if (item.icon != null)
            icon.setImageDrawable(item.icon);
        else
            Glide.with(icon).load(item.iconUrl).apply(RequestOptions.placeholderOf(com.deep.web00.R.drawable.ic_menu_item)).into(icon);
        ((TextView) row.findViewById(com.deep.web00.R.id.row_title)).setText(item.title);
        row.setBackgroundColor(position == selectedPosition ? selectedColor : Color.TRANSPARENT);
        return row;
    }

    public void setViewSelected(int position, boolean selected) {
        selectedPosition = selected ? position : -1;
        notifyDataSetChanged();
    }
}
