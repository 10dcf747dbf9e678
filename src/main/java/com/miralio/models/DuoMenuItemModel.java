package com.miralio.models;

import android.graphics.drawable.Drawable;

/** A menu row: a title with an icon given as an image URL or as a Drawable. */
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
}
