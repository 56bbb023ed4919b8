/*
 * Draws a FaceView into a bitmap of its own 200 by 100 size and checks single pixels after each
 * setter. Native graphics mode makes the canvas really render pixels.
 */
package com.evdenia;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import com.coolandrodev.pencilsketchpro.custom.effect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceViewTest {

	private final FaceView faceView = new FaceView(RuntimeEnvironment.getApplication(), 200, 100);

	private Bitmap draw() {
		Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		faceView.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Test
	public void colourFrameLeavesTheInsideTransparent() {
		faceView.setRectColor(Color.BLUE);
		Bitmap bitmap = draw();
		assertEquals(Color.BLUE, bitmap.getPixel(5, 50));
		assertEquals(Color.TRANSPARENT, bitmap.getPixel(100, 50));
	}

	@Test
	public void textureFillsTheFrame() {
		// The test expects position 44 to take its fill from texture35. A pixel at the left edge
		// and one near the bottom-right corner must both match that image's first pixel.
		faceView.setSampleBitmapPos(44);
		int texture = BitmapFactory.decodeResource(faceView.getResources(), R.drawable.texture35)
				.getPixel(0, 0);
		Bitmap bitmap = draw();
		assertEquals(texture, bitmap.getPixel(5, 50));
		assertEquals(texture, bitmap.getPixel(195, 95));
	}

	@Test
	public void thicknessAndRoundnessMoveTheInnerEdge() {
		faceView.setRectColor(Color.BLUE);
		// With thickness 20, x 15 lies inside the frame. Roundness 30 fills the corner pixel at
		// (22, 22), while roundness 0 leaves it clear.
		faceView.setProgressThickness(20);
		assertEquals(Color.BLUE, draw().getPixel(15, 50));
		faceView.setProgressRoundness(30);
		assertEquals(Color.BLUE, draw().getPixel(22, 22));
		faceView.setProgressRoundness(0);
		assertEquals(Color.TRANSPARENT, draw().getPixel(22, 22));
	}
}
