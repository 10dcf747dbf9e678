/*
 * ArrayAdapter for the side-menu rows. The base class fills row_title from each item's toString,
 * and getView adds the icon and highlights at most one selected row.
 */
package com.miralio.adapters;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miralio.MiraLioApplication;
import com.miralio.models.DuoMenuItemModel;

import java.util.ArrayList;

public class DuoMenuAdapter extends ArrayAdapter<DuoMenuItemModel> {
    private final int selectedColor;
    /**
     * -1 means no row is highlighted.
     */
    private int selectedPosition = -1;

    public DuoMenuAdapter(ArrayList<DuoMenuItemModel> items, int selectedColor) {
        super(MiraLioApplication.instance, com.deep.web00.R.layout.menu_row, com.deep.web00.R.id.row_title, items);
        this.selectedColor = selectedColor;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        DuoMenuItemModel item = getItem(position);
        ImageView icon = row.findViewById(com.deep.web00.R.id.row_icon);
        // A ready Drawable wins over a URL, and the Glide branch shows the ic_menu_item
        // placeholder while it loads. Both branches set the image, so a recycled row never keeps
        // an old icon.
        if (item.icon != null)
            icon.setImageDrawable(item.icon);
        else
            Glide.with(icon).load(item.iconUrl).apply(RequestOptions.placeholderOf(com.deep.web00.R.drawable.ic_menu_item)).into(icon);
        // Set on every call because convertView is reused; otherwise a recycled row would keep a
        // stale highlight.
        row.setBackgroundColor(position == selectedPosition ? selectedColor : Color.TRANSPARENT);
        return row;
    }

    public void setViewSelected(int position, boolean selected) {
        // Deselecting clears any highlight, not just the given position. Example:
        // setViewSelected(3, true) then setViewSelected(1, false) leaves no row selected.
        selectedPosition = selected ? position : -1;
        notifyDataSetChanged();
    }
}
