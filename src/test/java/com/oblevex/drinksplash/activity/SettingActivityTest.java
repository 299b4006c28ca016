/*
 * Robolectric tests of the preference screen. Setting the effect list preference to its second
 * value must store that value under the effect key and set the "changed" flag in the default
 * shared preferences. Clicking the last row of the list must start the gallery.
 */
package com.oblevex.drinksplash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.oblevex.drinksplash.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	private final SettingActivity mSettings = Robolectric.setupActivity(SettingActivity.class);

	@SuppressWarnings("deprecation")
	@Test
	public void choosingAnEffectStoresItAndMarksTheSettingsChanged() {
		// Index 1 of the effect values, which the wallpaper test maps to the snow effect.
		final String snow = mSettings.getResources().getStringArray(R.array.effect_values)[1];
		((ListPreference) mSettings.findPreference(mSettings.getString(R.string.key_effects))).setValue(snow);
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mSettings);
		assertEquals(snow, preferences.getString(mSettings.getString(R.string.key_effects), null));
		// The flag is read with false as its default, so this passes only if true was stored.
		assertTrue(preferences.getBoolean("changed", false));
	}

	@Test
	public void picturesOpensGalleryActivity() {
		final ListView list = mSettings.getListView();
		// Clicks the last row by position alone, with no view and id 0. A row added after the
		// pictures entry would change what this clicks.
		list.performItemClick(null, list.getCount() - 1, 0);
		assertEquals(GalleryActivity.class.getName(),
				shadowOf(mSettings).getNextStartedActivity().getComponent().getClassName());
	}
}
