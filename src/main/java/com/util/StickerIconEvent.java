/*
 * Callbacks for a sticker icon, called with the owning sticker view for the touch down, move and
 * up phases of a gesture.
 */
package com.util;

import android.view.MotionEvent;

public interface StickerIconEvent {

    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);

}
