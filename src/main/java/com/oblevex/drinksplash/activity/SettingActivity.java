/*
 * Shows the preference screen built from the settings XML and, whenever any other preference
 * changes, sets the boolean preference "changed" to true in the same shared preferences.
 */
package com.oblevex.drinksplash.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.oblevex.drinksplash.R;

public class SettingActivity extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
		getPreferenceManager().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
	}

	// ---------------------------------------------
	// Tell the running wallpaper to apply the settings
	// ---------------------------------------------
	@Override
	public void onSharedPreferenceChanged(SharedPreferences pSharedPreferences, String pKey) {
		// Writing "changed" calls this listener again with that key, and this check keeps that
		// call from writing it a second time.
		if (!"changed".equals(pKey))
			pSharedPreferences.edit().putBoolean("changed", true).commit();
	}
}
