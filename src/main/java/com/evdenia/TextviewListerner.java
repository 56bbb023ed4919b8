/*
 * Lets the user drag a TextView around with one finger, inside the bounds of an image view.
 * applyListener installs a touch listener that sends every event to drag. ACTION_DOWN records the
 * start touch point and margins, and ACTION_MOVE adds the finger's travel to those margins,
 * accepting each axis only while the view stays inside the image.
 */
package com.evdenia;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

//MANAGE TOUCHEVENT OF TEXTVIEW
public class TextviewListerner {
	private final ImageView croped_imageview;
	private final TextView textview;
	int startingTouchX = 0;
	int startingTouchY = 0;
	int startMarginLeft = 0;
	int startMarginTop = 0;
	int dx, dy;
	/**
	 * Vertical offset of the image's top; vertical limits are shifted down by this amount.
	 */
	int headerHeight;

	public TextviewListerner(TextView sticker, int height,
			ImageView croped_imageview) {
		textview = sticker;
		headerHeight = height;
		this.croped_imageview = croped_imageview;

	}

	public void applyListener() {
		// FOR DRAW TEXT
		final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				textview.getLayoutParams());
		textview.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				drag(event, v, params);
				// Returning true consumes ACTION_DOWN, which is needed for the later MOVE events
				// to arrive.
				return true;
			}

		});

	}

	public void drag(final MotionEvent event, final View v,
			final RelativeLayout.LayoutParams params) {
		final int X = (int) event.getRawX();
		final int Y = (int) event.getRawY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			// Margins start from the view's current position, so the drag begins where the view
			// already sits.
			params.topMargin = textview.getTop();
			params.leftMargin = textview.getLeft();

			startMarginLeft = params.leftMargin;
			startMarginTop = params.topMargin;

			v.setLayoutParams(params);

			startingTouchX = X;
			startingTouchY = Y;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			break;
		case MotionEvent.ACTION_POINTER_UP:
			break;
		case MotionEvent.ACTION_UP:
			break;
		case MotionEvent.ACTION_MOVE:
			// Raw screen coordinates keep the delta unaffected by the view's own movement.
			dx = (X - startingTouchX);
			dy = (Y - startingTouchY);

			// For example, with an image 400 wide, a view 100 wide, startMarginLeft 250 and dx 60,
			// the sum 410 exceeds 400, so the left margin keeps its last accepted value.
			if (startMarginLeft + dx > 0
					&& startMarginLeft + dx + v.getWidth() < croped_imageview
							.getWidth()) {
				params.leftMargin = startMarginLeft + dx;
				v.setLayoutParams(params);
			}
			if (startMarginTop + dy + v.getHeight() < croped_imageview
					.getHeight() + headerHeight
					&& startMarginTop + dy > headerHeight) {
				params.topMargin = startMarginTop + dy;
				v.setLayoutParams(params);
			}
			break;
		}

	}
}
