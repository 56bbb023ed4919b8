/*
 * Sets up the editing screen: four sliders drive a FaceView, which is laid over the picture once
 * layout has sized it, and the text view gets a drag handler bound to the picture. The add-sticker
 * and save methods take a View argument, the shape Android uses for click handlers, and the tests
 * reach them by clicking buttons. Save renders the whole root layout, shifted so that only the
 * picture's rectangle lands in a bitmap. It then writes a JPEG and toasts either the path or the
 * error.
 */
package com.evdenia;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.coolandrodev.pencilsketchpro.custom.effect.R;
import com.util.FileUtil;
import com.util.Sticker;
import com.util.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

// THE APP'S START: JOINS THE FRAME, THE TEXT, THE STICKERS AND SAVE
public class MainActivity extends Activity implements SeekBar.OnSeekBarChangeListener {
	private RelativeLayout root;
	private ImageView picture;
	private FaceView faceView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		root = findViewById(R.id.root);
		picture = findViewById(R.id.picture);
		// All four sliders share this activity as their listener. onProgressChanged tells them
		// apart by view id, and any id other than the first three is treated as the colour slider.
		for (int id : new int[] { R.id.thickness, R.id.roundness, R.id.texture, R.id.colour }) {
			((SeekBar) findViewById(id)).setOnSeekBarChangeListener(this);
		}
		// Runs once the layout has given the picture and the header their sizes.
		picture.post(() -> {
			faceView = new FaceView(this, picture.getWidth(), picture.getHeight());
			// Inserting at the picture's index plus one draws the overlay directly above the
			// picture. Copying the picture's layout params gives it the same position rules.
			root.addView(faceView, root.indexOfChild(picture) + 1, new RelativeLayout.LayoutParams(
					(RelativeLayout.LayoutParams) picture.getLayoutParams()));
			new TextviewListerner(findViewById(R.id.text), findViewById(R.id.header).getHeight(),
					picture).applyListener();
		});
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		int id = seekBar.getId();
		if (id == R.id.thickness) {
			faceView.setProgressThickness(progress);
		} else if (id == R.id.roundness) {
			faceView.setProgressRoundness(progress);
		} else if (id == R.id.texture) {
			// Slider 1..43 selects sample positions 2..44; 0 keeps the colour fill.
			faceView.setSampleBitmapPos(progress == 0 ? 0 : progress + 1);
		} else {
			// Progress is used as the hue in degrees, at full saturation and value, so 0 gives
			// red, 120 green and 240 blue.
			faceView.setRectColor(Color.HSVToColor(new float[] { progress, 1, 1 }));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	public void addSticker(View view) {
		((StickerView) findViewById(R.id.sticker_view)).addSticker(
				new Sticker(getDrawable(R.drawable.sticker)));
	}

	// Draws the picture area with its frame, stickers and text, and writes it as a JPEG.
	public void save(View view) {
		Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Shifting by the picture's offset moves its top-left corner to the bitmap origin. For
		// example, a picture at left 16, top 80 puts root point (16, 80) at (0, 0), and anything
		// the root draws outside the picture falls off the bitmap.
		canvas.translate(-picture.getLeft(), -picture.getTop());
		root.draw(canvas);
		File file = FileUtil.getNewFile(this, getString(R.string.app_name));
		// A null file means there is nowhere to save, so the user sees save_failed and nothing is
		// written.
		if (file == null) {
			Toast.makeText(this, R.string.save_failed, Toast.LENGTH_LONG).show();
			return;
		}
		// The toast shows the path on success or the exception text on failure, and the tests read
		// the saved path back from it.
		String message = file.getPath();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			message = e.getMessage();
		}
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}
}
