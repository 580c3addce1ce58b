/*
 * Draws its bitmap as a circle whose diameter is the shorter side of the bounds. The
 * BitmapShader's matrix is rebuilt on every bounds change, so the shorter side of the image fills
 * the circle and the image stays centred. draw then fills a circle with that shader. Alpha and
 * colour filter go straight onto the shared paint.
 */
package com.mt.mito.activity.frontPage;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap cropped to a circle (centre crop into the bounds). A null bitmap (e.g. decoded
 * from a shape drawable) draws nothing.
 */
public class CircleImageViewDrawable extends Drawable {
    private final Bitmap mBitmap;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageViewDrawable(Bitmap bitmap) {
        mBitmap = bitmap;
        // The shader is created only for a real bitmap. onBoundsChange and draw both return early
        // on null, so neither ever reads a missing shader.
        if (bitmap != null) {
            mPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (mBitmap == null || bounds.isEmpty()) {
            return;
        }
        // For a 200x100 bitmap in 50x50 bounds, size is 50 and scale is 0.5, giving 100x50. The
        // shift is x = 25 - 50 = -25 and y = 25 - 25 = 0, so the middle of the image is cropped.
        float size = Math.min(bounds.width(), bounds.height());
        float scale = size / Math.min(mBitmap.getWidth(), mBitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(bounds.exactCenterX() - mBitmap.getWidth() * scale / 2,
                bounds.exactCenterY() - mBitmap.getHeight() * scale / 2);
        mPaint.getShader().setLocalMatrix(matrix);
    }

    @Override
    public void draw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        Rect b = getBounds();
        // The radius is half the shorter side, so in non-square bounds the circle sits centred and
        // the rest stays transparent.
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), Math.min(b.width(), b.height()) / 2f, mPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 tells the view that there is no intrinsic size. Otherwise the intrinsic size is the
        // shorter side of the bitmap, and height mirrors it to keep the drawable square.
        return mBitmap == null ? -1 : Math.min(mBitmap.getWidth(), mBitmap.getHeight());
    }

    @Override
    public int getIntrinsicHeight() {
        return getIntrinsicWidth();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always translucent, because the corners outside the circle are never painted.
        return PixelFormat.TRANSLUCENT;
    }
}
