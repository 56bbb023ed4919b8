/*
 * Drives a fully set up MainActivity through clicks and synthetic touches. Saving is checked
 * through the toast's path and the file's first two bytes. The text drag is checked through its
 * layout margins, and each sticker icon through the mapped corners of the sticker it acts on.
 */
package com.evdenia;

import static org.junit.Assert.*;

import android.os.Environment;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.coolandrodev.pencilsketchpro.custom.effect.R;
import com.util.Sticker;
import com.util.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	private final StickerView stickerView = activity.findViewById(R.id.sticker_view);

	private File save() throws IOException {
		activity.findViewById(R.id.save).performClick();
		File file = new File(ShadowToast.getTextOfLatestToast());
		try (FileInputStream in = new FileInputStream(file)) {
			// A JPEG file starts with the bytes FF D8.
			assertArrayEquals(new byte[] { (byte) 0xFF, (byte) 0xD8 }, in.readNBytes(2));
		}
		return file;
	}

	@Test
	public void saveWritesAJpegToTheFilesFolderOrToPictures() throws IOException {
		// The test expects the files folder while external storage isn't mounted, and the "Photo
		// Frame" subfolder of the public Pictures folder once it is.
		assertEquals(activity.getFilesDir(), save().getParentFile());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES), "Photo Frame"), save().getParentFile());
	}

	@Test
	public void textDragsByTheFingerAndStopsAtThePictureEdge() {
		TextView text = activity.findViewById(R.id.text);
		int left = text.getLeft(), top = text.getTop();
		// Finger x and y, then the offset that the text should have from where it began.
		int[][] moves = { { 60, 65, 10, 15 }, { 70, 5000, 20, 15 }, { 5000, 50 - top, 20, 15 },
				{ -5000, 70, 20, 20 } };
		// From a press at (50, 50), the first move shifts the text by the finger's delta. In each
		// later row, an axis whose move would leave the picture keeps its last offset while the
		// other axis still follows. This includes the topMargin of 0 asked for in the third row.
		text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
		for (int[] move : moves) {
			text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, move[0], move[1], 0));
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) text.getLayoutParams();
			assertEquals(left + move[2], params.leftMargin);
			assertEquals(top + move[3], params.topMargin);
		}
	}

	private Sticker addSticker() {
		activity.findViewById(R.id.add_sticker).performClick();
		return stickerView.getCurrentSticker();
	}

	private boolean touch(int action, float[] point) {
		return stickerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, point[0], point[1], 0));
	}

	private void drag(float[] from, float[] to) {
		touch(MotionEvent.ACTION_DOWN, from);
		touch(MotionEvent.ACTION_MOVE, to);
		touch(MotionEvent.ACTION_UP, to);
	}

	@Test
	public void deleteIconRemovesTheCurrentSticker() {
		Sticker sticker = addSticker();
		// The tests treat the sticker drawable as 64 px square, so (32, 32) is its centre.
		float[] centre = sticker.mapPoint(32, 32);
		// A tap on the top-left corner hits the delete icon. Afterwards a press at the old centre
		// finds no sticker and is not consumed.
		drag(sticker.mapPoint(0, 0), sticker.mapPoint(0, 0));
		assertNull(stickerView.getCurrentSticker());
		assertFalse(touch(MotionEvent.ACTION_DOWN, centre));
	}

	@Test
	public void zoomIconScalesAndTurnsAboutTheCentreAndTellsTheListenerOnRelease() {
		Sticker sticker = addSticker();
		List<Sticker> zoomed = new ArrayList<>();
		stickerView.setOnStickerOperationListener(zoomed::add);
		float[] centre = sticker.mapPoint(32, 32);
		float[] finger = { centre[0] - 64, centre[1] + 64 };
		// Pressing the bottom-right zoom icon at centre + (32, 32) and moving to centre + (−64,
		// 64) gives scale 2 and a 90 degree turn. That carries the corner under the finger.
		touch(MotionEvent.ACTION_DOWN, sticker.mapPoint(64, 64));
		touch(MotionEvent.ACTION_MOVE, finger);
		assertArrayEquals(finger, sticker.mapPoint(64, 64), 0.5f);
		assertTrue(zoomed.isEmpty());
		touch(MotionEvent.ACTION_UP, finger);
		assertEquals(List.of(sticker), zoomed);
	}

	@Test
	public void flipIconMirrorsLeftToRight() {
		Sticker sticker = addSticker();
		float[] topRight = sticker.mapPoint(64, 0);
		// The top-right tap hits the flip icon. After mirroring, the sticker's local top-left
		// lands where its top-right was.
		drag(topRight, topRight);
		assertArrayEquals(topRight, sticker.mapPoint(0, 0), 0.5f);
	}

	@Test
	public void touchingAStickerMakesItCurrent() {
		Sticker first = addSticker();
		// Zooming the first sticker to twice its size makes local (8, 32) lie 48 px left of the
		// centre. That point sticks out past the 64 px second sticker added over it, so the press
		// picks the first sticker.
		drag(first.mapPoint(64, 64), first.mapPoint(96, 96));
		addSticker();
		assertTrue(touch(MotionEvent.ACTION_DOWN, first.mapPoint(8, 32)));
		assertSame(first, stickerView.getCurrentSticker());
		// A press at (1, 1) is expected to hit no sticker or icon, so it is not consumed.
		assertFalse(touch(MotionEvent.ACTION_DOWN, new float[] { 1, 1 }));
	}
}
