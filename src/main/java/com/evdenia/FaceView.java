/*
 * Draws a frame into an offscreen bitmap and shows it, filled either with a solid colour or with a
 * repeated texture image. A rounded rectangle inset by the border thickness is then cleared, so
 * only the border stays opaque. The bitmap size is fixed when the view is built. Each setter
 * stores one value and calls invalidate(), so onDraw redraws the whole frame from the current
 * fields.
 */
package com.evdenia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.coolandrodev.pencilsketchpro.custom.effect.R;

@SuppressLint({ "DrawAllocation", "ViewConstructor" })
public class FaceView extends View {

	// Texture drawable ids; a nonzero samplePosition p selects element p - 2.
	private final int[] sampleBitmapPos = new int[] { R.drawable.btxt2,
			R.drawable.btxt8, R.drawable.btxt9, R.drawable.btxt10,
			R.drawable.btxt12, R.drawable.btxt18, R.drawable.btxt19,
			R.drawable.btxt20, R.drawable.texture1, R.drawable.texture2,
			R.drawable.texture3, R.drawable.texture4, R.drawable.texture5,
			R.drawable.texture6, R.drawable.texture7, R.drawable.texture8,
			R.drawable.texture9, R.drawable.texture10, R.drawable.texture11,
			R.drawable.texture12, R.drawable.texture13, R.drawable.texture14,
			R.drawable.texture15, R.drawable.texture16, R.drawable.texture17,
			R.drawable.texture18, R.drawable.texture19, R.drawable.texture20,
			R.drawable.texture21, R.drawable.texture22, R.drawable.texture23,
			R.drawable.texture24, R.drawable.texture25, R.drawable.texture26,
			R.drawable.texture27, R.drawable.texture28, R.drawable.texture29,
			R.drawable.texture30, R.drawable.texture31, R.drawable.texture32,
			R.drawable.texture33, R.drawable.texture34, R.drawable.texture35 };
	// Canvas that draws into blankBitmap; drawing offscreen means the CLEAR paint erases only
	// bitmap pixels, which then show as transparent when the bitmap is drawn onto the view.
	private Canvas myCanvas;
	private Paint paintrect, paintClear;
	// progressThickness is the border width in pixels, progressRoundness the corner radius, and
	// samplePosition 0 means a solid colour instead of a texture.
	private int bitmapWidth, bitmapHeight, progressThickness = 10,
			progressRoundness = 0, samplePosition = 0;
	private int rectColor = Color.parseColor("#e45b5b");
	private Bitmap blankBitmap;

	// The bitmap takes the given width and height, not the view's measured size.
	public FaceView(final Context context, final int twidth, final int theight) {
		super(context);
		bitmapHeight = theight;
		bitmapWidth = twidth;

		paintClear = new Paint();

		paintrect = new Paint();

		paintClear.setAntiAlias(true);

		paintrect.setAntiAlias(true);
		paintrect.setColor(rectColor);
		blankBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight,
				Bitmap.Config.ARGB_8888);

		// CLEAR sets every covered pixel to fully transparent, whatever the paint colour.
		paintClear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		myCanvas = new Canvas(blankBitmap);

	}

	@Override
	protected void onDraw(final Canvas canvas) {

		super.onDraw(canvas);

		if (samplePosition != 0) {
			// Tile the selected sample texture over the whole bitmap
			Bitmap sampleBitmap = BitmapFactory.decodeResource(getResources(),
					sampleBitmapPos[samplePosition - 2]);

			// Integer division counts whole tiles, and the loops run one extra step to cover the
			// rest; for example a 500 px width with a 120 px tile gives 4, so x takes 0, 120, 240,
			// 360 and 480, and the last tile is clipped.
			int multipleWidth = bitmapWidth / sampleBitmap.getWidth();
			int multipleHeight = bitmapHeight / sampleBitmap.getHeight();

			int increWidth = 0;
			int increHeight = 0;
			for (int count = 0; count <= multipleHeight; count++) {
				increHeight = sampleBitmap.getHeight() * count;
				for (int count2 = 0; count2 <= multipleWidth; count2++) {
					increWidth = sampleBitmap.getWidth() * count2;
					myCanvas.drawBitmap(sampleBitmap, increWidth, increHeight,
							null);

				}
			}
		} else {
			// The colour is set again here because setRectColor only stores the value.
			paintrect.setColor(rectColor);
			myCanvas.drawRect(0, 0, bitmapWidth, bitmapHeight, paintrect);
		}
		/* Clear the inner rounded rect so only the border remains */
		Rect outerRect = new Rect(progressThickness, progressThickness,
				(bitmapWidth - progressThickness), (bitmapHeight - progressThickness));
		// The cleared area is inset by the thickness on every side; for example a 300x200 bitmap
		// with thickness 10 clears (10,10)-(290,190), leaving a 10 px border.
		RectF outerRectF = new RectF(outerRect);
		myCanvas.drawRoundRect(outerRectF, progressRoundness, progressRoundness, paintClear);
		// Copies the composed frame onto the view's canvas at its top-left corner.
		canvas.drawBitmap(blankBitmap, 0.0f, 0.0f, null);
	}

	public void setProgressThickness(final int thickness) {
		this.progressThickness = thickness;
		invalidate();
	}

	public void setProgressRoundness(final int roundness) {
		this.progressRoundness = roundness;
		invalidate();
	}

	public void setSampleBitmapPos(final int samplebitmapPosition) {
		this.samplePosition = samplebitmapPosition;
		invalidate();
	}

	public void setRectColor(final int rectColor) {
		this.rectColor = rectColor;
		invalidate();
	}
}
