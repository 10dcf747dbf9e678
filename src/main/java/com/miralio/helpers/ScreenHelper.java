/*
 * Turns a color string into a solid ColorDrawable.
 */
package com.miralio.helpers;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import javax.inject.Inject;

public class ScreenHelper {
    @Inject
    public ScreenHelper() {
    }

    public Drawable setColorUnselected(String color) {
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for
        // input it cannot parse.
        return new ColorDrawable(Color.parseColor(color));
    }
}
