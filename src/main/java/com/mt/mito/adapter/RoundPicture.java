package com.mt.mito.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn as a circle (avatars): the image and the background are clipped to the largest
 * circle centred in the view.
 */
public class RoundPicture extends ImageView {
    private final Path path = new Path();

    public RoundPicture(Context context) {
        super(context);
    }

    public RoundPicture(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundPicture(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        // The path is reused across draws; reset drops the old circle, so a resized view clips to
        // its new size.
        path.reset();
        // The radius is half the shorter side: a 100×60 view gets a 30 px circle centred at (50,
        // 30).
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.draw(canvas);
        canvas.restore();
    }
}
