/*
 * Returns flip direction 1 to the base class, which passes it to the sticker view's flip.
 */
package com.util;

public class FlipHorizontallyEvent extends AbstractFlipEvent {

    @Override
    protected int getFlipDirection() {
        return 1;
    }
}
