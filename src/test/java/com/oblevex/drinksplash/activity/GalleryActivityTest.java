/*
 * Robolectric tests of the picture gallery. Before each test, the stored selection is set to the
 * second picture alone and the activity is set up. Each test clicks the previous, next, check box,
 * select-all and done buttons. It then checks the selected position and the check box, or reloads
 * the saved selection through ConfigManager. Per the assertions, the gallery runs from position 0
 * to 11, and the check box shows whether the picture at the current position is selected.
 */
package com.oblevex.drinksplash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.Gallery;

import com.oblevex.drinksplash.R;
import com.oblevex.drinksplash.manager.ConfigManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

	private final Context mContext = RuntimeEnvironment.getApplication();
	private GalleryActivity mGallery;

	@Before
	public void openWithTheSecondPictureSelected() {
		// ConfigManager is reached through static calls, so the list is emptied first. The
		// activity then starts with exactly one selected picture, the one at position 1.
		ConfigManager.clearResourceList();
		ConfigManager.addResource("hd_02.jpg");
		mGallery = Robolectric.setupActivity(GalleryActivity.class);
	}

	private void click(final int pId) {
		mGallery.findViewById(pId).performClick();
	}

	private boolean checked() {
		return ((CheckBox) mGallery.findViewById(R.id.icheckbox)).isChecked();
	}

	/**
	 * Done must finish the activity. The in-memory list is then emptied and reloaded from storage,
	 * so the returned text shows what done saved rather than what the list still held.
	 */
	private String doneAndLoad() {
		click(R.id.btn_idone);
		assertTrue(mGallery.isFinishing());
		ConfigManager.clearResourceList();
		ConfigManager.load(mContext);
		return ConfigManager.getResourceList().toString();
	}

	@Test
	public void prevAndNextMoveThroughThePicturesAndStopAtTheEnds() {
		final Gallery gallery = (Gallery) mGallery.findViewById(R.id.igallery);
		assertFalse(mGallery.findViewById(R.id.btn_prev).isEnabled());
		assertFalse(checked());
		click(R.id.btn_next);
		assertEquals(1, gallery.getSelectedItemPosition());
		assertTrue(checked());
		assertTrue(mGallery.findViewById(R.id.btn_prev).isEnabled());
		// Ten more clicks take the position from 1 to 11, the last picture, where next turns
		// disabled.
		for (int i = 2; i < 12; i++)
			click(R.id.btn_next);
		assertEquals(11, gallery.getSelectedItemPosition());
		assertFalse(mGallery.findViewById(R.id.btn_next).isEnabled());
		click(R.id.btn_prev);
		assertEquals(10, gallery.getSelectedItemPosition());
		assertTrue(mGallery.findViewById(R.id.btn_next).isEnabled());
	}

	@Test
	public void checkBoxAndSelectAllToggleAndDoneStoresTheSelection() {
		click(R.id.icheckbox);
		assertTrue(checked());
		click(R.id.btnSelectAll);
		click(R.id.btn_next);
		click(R.id.btn_next);
		assertTrue(checked());
		// This second select-all clears every picture, so the check box click at position 2 leaves
		// only the third name, hd_03.jpg, to be saved.
		click(R.id.btnSelectAll);
		assertFalse(checked());
		click(R.id.icheckbox);
		assertEquals("[hd_03.jpg]", doneAndLoad());
		assertTrue(ConfigManager.isResourceListChanged(mContext));
	}

	@Test
	public void doneWithNothingSelectedStoresAnEmptySelection() {
		// Position 1 holds the only selected picture, so unchecking it leaves nothing for done to
		// save.
		click(R.id.btn_next);
		click(R.id.icheckbox);
		assertEquals("[]", doneAndLoad());
	}
}
