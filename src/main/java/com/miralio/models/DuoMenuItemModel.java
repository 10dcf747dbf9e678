/*
 * Menu row data: a title plus either an icon URL or a ready Drawable. toString returns the title
 * for ArrayAdapter.
 */
package com.miralio.models;

import android.graphics.drawable.Drawable;

public class DuoMenuItemModel {
    public final String title;
    public String iconUrl;
    public Drawable icon;

    public DuoMenuItemModel(String title, String iconUrl) {
        this.title = title;
        this.iconUrl = iconUrl;
    }

    public DuoMenuItemModel(String title, Drawable icon) {
        this.title = title;
        this.icon = icon;
    }

    @Override
    public String toString() {
        return title;
    }
}
