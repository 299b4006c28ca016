/*
 * Shows a fixed set of twelve bundled images one at a time, lets the user tick which ones to keep,
 * and then writes that choice to ConfigManager. The boolean array imgSelected runs parallel to
 * imageNames and is the shared state. It is filled from the saved resource list on create, changed
 * by the checkbox and the select-all button, and read back when Done is pressed. Swipes are
 * swallowed, so the prev/next buttons move through the images. Each move brings the checkbox and
 * the two buttons' enabled state in line with the new position.
 */
package com.oblevex.drinksplash.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Gallery;
import android.widget.ImageView;

import com.oblevex.drinksplash.R;
import com.oblevex.drinksplash.manager.ConfigManager;

import java.io.IOException;

public class GalleryActivity extends Activity {

	/**
	 * Asset file names under gfx/. An index into this array is also the gallery position and the
	 * index into imgSelected.
	 */
	private final String[] imageNames = new String[] { "hd_01.jpg", "hd_02.jpg",
			"hd_03.jpg", "hd_04.jpg", "hd_05.jpg", "hd_06.jpg", "hd_07.jpg",
			"hd_08.jpg", "hd_09.jpg", "hd_10.jpg", "hd_11.jpg", "hd_12.jpg" };

	/**
	 * Per-image selection flags, with the same length and order as imageNames.
	 */
	private boolean[] imgSelected = new boolean[imageNames.length];

	private Gallery gallery;
	private CheckBox checker;
	private Button btnDone, btnNext, btnPrev, btnSelectAll;
	private ImageAdapter imageAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);

		imageAdapter = new ImageAdapter(this);

		gallery = (Gallery) findViewById(R.id.igallery);
		gallery.setAdapter(imageAdapter);
		// Swiping is disabled; navigation happens only through the prev/next buttons
		gallery.setOnTouchListener(new View.OnTouchListener() {
			// Returning true consumes every touch, so the Gallery never sees a fling or a tap.
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		checker = (CheckBox) findViewById(R.id.icheckbox);
		checker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The CheckBox has already flipped its own state by the time onClick runs.
				// Flipping the flag and then setting the box from it keeps both in step.
				imgSelected[gallery.getSelectedItemPosition()] = !imgSelected[gallery
						.getSelectedItemPosition()];
				if (imgSelected[gallery.getSelectedItemPosition()])
					checker.setChecked(true);
				else
					checker.setChecked(false);
			}
		});

		btnDone = (Button) findViewById(R.id.btn_idone);
		btnDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The saved list is rebuilt from scratch: cleared, flagged as changed, refilled
				// with the ticked names in imageNames order, then persisted. With nothing ticked,
				// an empty list is saved.
				ConfigManager.clearResourceList();
				ConfigManager.setResourceListChanged(getApplicationContext(),
						true);
				for (int i = 0; i < imageNames.length; i++) {
					if (imgSelected[i])
						ConfigManager.addResource(imageNames[i]);
				}
				ConfigManager.save(getApplicationContext());
				finish();
			}
		});
		btnDone.bringToFront();

		btnPrev = (Button) findViewById(R.id.btn_prev);
		btnPrev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Relies on btnPrev being disabled at position 0 to keep the index from going
				// negative. After the move, the checkbox shows the new image's flag and both
				// buttons are updated for the ends.
				gallery.setSelection(gallery.getSelectedItemPosition() - 1,
						true);
				if (imgSelected[gallery.getSelectedItemPosition()])
					checker.setChecked(true);
				else
					checker.setChecked(false);
				btnPrev.setEnabled(!(gallery.getSelectedItemPosition() == 0));
				btnNext.setEnabled(!(gallery.getSelectedItemPosition() == imageNames.length - 1));
			}
		});
		btnPrev.bringToFront();

		btnNext = (Button) findViewById(R.id.btn_next);
		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Mirrors the prev handler. btnNext is disabled at the last index (11 for twelve
				// images), which keeps the position inside imageNames.
				gallery.setSelection(gallery.getSelectedItemPosition() + 1,
						true);
				if (imgSelected[gallery.getSelectedItemPosition()])
					checker.setChecked(true);
				else
					checker.setChecked(false);
				btnPrev.setEnabled(!(gallery.getSelectedItemPosition() == 0));
				btnNext.setEnabled(!(gallery.getSelectedItemPosition() == imageNames.length - 1));
			}
		});
		btnNext.bringToFront();

		// Restores earlier choices: an image starts ticked if its name is already in the saved
		// resource list. The checkbox first reflects entry 0, the gallery's starting position.
		for (int i = 0; i < imageNames.length; i++) {
			imgSelected[i] = (ConfigManager.getResourceList()
					.contains(imageNames[i]));
		}
		checker.setChecked(imgSelected[0]);

		btnSelectAll = (Button) findViewById(R.id.btnSelectAll);
		btnSelectAll.setOnClickListener(new View.OnClickListener() {

			// This toggle lives in the listener and starts false. The first click ticks every
			// image and the next clears them all, whatever was ticked before.
			boolean selectAll = false;

			@Override
			public void onClick(View v) {
				selectAll = !selectAll;

				for (int i = 0; i < imageNames.length; i++) {
					imgSelected[i] = selectAll;
				}
				checker.setChecked(imgSelected[gallery.getSelectedItemPosition()]);
			}
		});
	}

	/**
	 * Supplies one full-screen ImageView per image name, loading each picture from the app's
	 * assets.
	 */
	private class ImageAdapter extends BaseAdapter {

		public ImageAdapter(Context c) {
			context = c;
		}

		private Context context = null;

		@Override
		public int getCount() {
			return imageNames.length;
		}

		@Override
		public Object getItem(int position) {
			return imageNames[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// On an IOException the view is still returned, just without an image.
			ImageView imageView = new ImageView(context);
			try {
				Drawable d = Drawable.createFromStream(getAssets().open(
						"gfx/" + imageNames[position]), null);
				imageView.setImageDrawable(d);
			} catch (IOException e) {
			}

			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			DisplayMetrics displayMetrics = new DisplayMetrics();
			WindowManager wm = (WindowManager) GalleryActivity.this
					.getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(displayMetrics);
			// Each item is sized to the display's full width and height in pixels, so one image
			// fills the screen at a time.
			imageView.setLayoutParams(new Gallery.LayoutParams(displayMetrics.widthPixels,
					displayMetrics.heightPixels));

			// Refreshes the prev/next enabled state whenever a view is built, so the buttons are
			// set correctly before either one is pressed.
			btnPrev.setEnabled(!(gallery.getSelectedItemPosition() == 0));
			btnNext.setEnabled(!(gallery.getSelectedItemPosition() == imageNames.length - 1));
			
			return imageView;
		}
	}
}
