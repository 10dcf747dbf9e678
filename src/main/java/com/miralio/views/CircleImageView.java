/*
 * ImageView that clips its drawing to a circle centered in the view.
 */
package com.miralio.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path circle = new Path();
        // The radius is half the shorter side: a 200×100 view gets center (100, 50) and radius 50.
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // Clipping before super.onDraw makes the image draw only inside the circle.
        canvas.clipPath(circle);
        super.onDraw(canvas);
    }
}
