package com.util;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

// A drawable placed on a StickerView through its own matrix.
public class Sticker {

    private final Drawable drawable;
    private final Matrix matrix = new Matrix();

    public Sticker(Drawable drawable) {
        this.drawable = drawable;
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public int getWidth() {
        return drawable.getBounds().width();
    }

    public int getHeight() {
        return drawable.getBounds().height();
    }

    // Maps a point of the drawable's own bounds to view coordinates.
    public float[] mapPoint(float x, float y) {
        float[] point = { x, y };
        matrix.mapPoints(point);
        return point;
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawable.draw(canvas);
        canvas.restore();
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        float[] point = { x, y };
        // A sticker zoomed down to nothing has no inverse and covers no point.
        if (!matrix.invert(inverse)) {
            return false;
        }
        inverse.mapPoints(point);
        return new RectF(drawable.getBounds()).contains(point[0], point[1]);
    }
}
