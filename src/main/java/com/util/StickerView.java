/*
 * Keeps an ordered list of stickers, draws them in that order, and draws three control icons
 * around the current one. A press on an icon records the press point and the sticker's matrix,
 * then hands the gesture to that icon's event until release. Any other press makes the topmost
 * sticker under the finger current. The remove, flip and zoom methods act on the current sticker
 * and redraw.
 */
package com.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.coolandrodev.pencilsketchpro.custom.effect.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the stickers. A press on one of the current sticker's icons goes to that icon's event.
 */
public class StickerView extends View {

    public interface OnStickerOperationListener {

        void onStickerZoomFinished(Sticker sticker);
    }

    private final List<Sticker> stickers = new ArrayList<>();
    /**
     * Icons and iconEvents are paired by index: 0 delete, 1 flip, 2 zoom, matching the corners
     * that placeIcon assigns.
     */
    private final Drawable[] icons = new Drawable[3];
    private final StickerIconEvent[] iconEvents = { new DeleteIconEvent(),
            new FlipHorizontallyEvent(), new ZoomIconEvent() };
    /**
     * These hold the sticker's matrix and the finger position at the press. Every move rebuilds
     * the transform from them, so successive moves do not compound.
     */
    private final Matrix downMatrix = new Matrix();
    private Sticker currentSticker;
    private StickerIconEvent currentIconEvent;
    private OnStickerOperationListener onStickerOperationListener;
    private float downX, downY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int[] iconIds = { R.drawable.icon_delete, R.drawable.icon_flip, R.drawable.icon_zoom };
        for (int i = 0; i < icons.length; i++) {
            icons[i] = context.getDrawable(iconIds[i]);
        }
    }

    public void addSticker(Sticker sticker) {
        // Centres the sticker using the view's current size. A 400 by 300 view and a 64 px sticker
        // translate it to (168, 118).
        sticker.getMatrix().setTranslate((getWidth() - sticker.getWidth()) / 2f,
                (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        onStickerOperationListener = listener;
    }

    public void removeCurrentSticker() {
        stickers.remove(currentSticker);
        currentSticker = null;
        invalidate();
    }

    // Direction 1 mirrors the current sticker left to right about its centre.
    public void flipCurrentSticker(int direction) {
        if (currentSticker != null && direction == 1) {
            // preScale works in the sticker's own coordinates, before its existing transform. It
            // mirrors about the local centre, so the sticker keeps its place on screen; with width
            // 64, local x 0 and x 64 swap.
            currentSticker.getMatrix().preScale(-1, 1, currentSticker.getWidth() / 2f,
                    currentSticker.getHeight() / 2f);
            invalidate();
        }
    }

    // Scales and turns the sticker as it was on the icon's press, so the corner follows the finger.
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (currentSticker == null) {
            return;
        }
        // Scaling and turning about the centre leave the centre fixed, so the centre taken from
        // the current matrix equals the one at the press.
        float[] centre = currentSticker.mapPoint(currentSticker.getWidth() / 2f,
                currentSticker.getHeight() / 2f);
        double fromX = downX - centre[0], fromY = downY - centre[1];
        double toX = event.getX() - centre[0], toY = event.getY() - centre[1];
        // Scale is the ratio of the finger's distances from the centre, and the angle is its
        // change in direction. Pressing at (32, 32) from the centre and moving to (−64, 64) gives
        // scale 2 and 135 − 45 = 90 degrees.
        float scale = (float) (Math.hypot(toX, toY) / Math.hypot(fromX, fromY));
        float degrees = (float) Math.toDegrees(Math.atan2(toY, toX) - Math.atan2(fromY, fromX));
        Matrix matrix = currentSticker.getMatrix();
        matrix.set(downMatrix);
        matrix.postScale(scale, scale, centre[0], centre[1]);
        matrix.postRotate(degrees, centre[0], centre[1]);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        // Icons are drawn after every sticker so they stay on top, and only while a sticker is
        // current.
        for (int i = 0; currentSticker != null && i < icons.length; i++) {
            placeIcon(i).draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            currentIconEvent = findIconEvent(event.getX(), event.getY());
            if (currentIconEvent != null) {
                downX = event.getX();
                downY = event.getY();
                downMatrix.set(currentSticker.getMatrix());
                currentIconEvent.onActionDown(this, event);
                return true;
            }
            // Searching from the end finds the last drawn, topmost sticker first. A miss returns
            // false, so the view gets no more events from this gesture.
            for (int i = stickers.size() - 1; i >= 0; i--) {
                if (stickers.get(i).contains(event.getX(), event.getY())) {
                    currentSticker = stickers.get(i);
                    invalidate();
                    return true;
                }
            }
            return false;
        case MotionEvent.ACTION_MOVE:
            if (currentIconEvent != null) {
                currentIconEvent.onActionMove(this, event);
            }
            break;
        case MotionEvent.ACTION_UP:
            if (currentIconEvent != null) {
                currentIconEvent.onActionUp(this, event);
            }
            // Clearing the event ends the gesture, so moves that arrive without a new press on an
            // icon do nothing.
            currentIconEvent = null;
            break;
        }
        return true;
    }

    // Centres icon i on the current sticker's top-left (0), top-right (1) or bottom-right (2) corner.
    private Drawable placeIcon(int i) {
        float[] corner = currentSticker.mapPoint(i > 0 ? currentSticker.getWidth() : 0,
                i > 1 ? currentSticker.getHeight() : 0);
        // The bounds are a square the width of the icon's intrinsic width, centred on the corner
        // after it is truncated to whole pixels.
        int radius = icons[i].getIntrinsicWidth() / 2;
        icons[i].setBounds((int) corner[0] - radius, (int) corner[1] - radius,
                (int) corner[0] + radius, (int) corner[1] + radius);
        return icons[i];
    }

    private StickerIconEvent findIconEvent(float x, float y) {
        // Icons are tried in index order, so where icons overlap on a small sticker the lower
        // index wins. Bounds are recomputed from the current matrix on each call.
        for (int i = 0; currentSticker != null && i < icons.length; i++) {
            if (placeIcon(i).getBounds().contains((int) x, (int) y)) {
                return iconEvents[i];
            }
        }
        return null;
    }
}
