/*
 * Robolectric tests of the launcher screen, set up afresh for each test. Each button is clicked,
 * and the intent it started is read back from the activity's shadow. The tests check that the two
 * ad views and three buttons are there. Set-wallpaper must ask for this app's live wallpaper
 * service and fall back to the system chooser. The more and settings buttons must lead to the
 * store and the settings screen.
 */
package com.oblevex.drinksplash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.android.gms.ads.AdView;
import com.oblevex.drinksplash.R;
import com.oblevex.drinksplash.service.LiveWallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	private final Launcher mLauncher = Robolectric.setupActivity(Launcher.class);

	/**
	 * Returns the next activity intent the launcher started, or null if the click started none.
	 */
	private Intent click(final int pId) {
		mLauncher.findViewById(pId).performClick();
		return shadowOf(mLauncher).getNextStartedActivity();
	}

	@Test
	public void opensWithButtonsAndAdViews() {
		assertTrue(mLauncher.findViewById(R.id.adView1) instanceof AdView);
		assertTrue(mLauncher.findViewById(R.id.adView2) instanceof AdView);
		assertTrue(mLauncher.findViewById(R.id.btn_setwp).isShown());
		assertTrue(mLauncher.findViewById(R.id.btn_more).isShown());
		assertTrue(mLauncher.findViewById(R.id.settings).isShown());
	}

	@Test
	public void setWallpaperAsksForTheServiceThenTheChooser() {
		Intent intent = click(R.id.btn_setwp);
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		assertEquals(new ComponentName(mLauncher, LiveWallpaperService.class),
				intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

		// Where no activity takes that, the chooser
		shadowOf(mLauncher.getApplication()).checkActivities(true);
		Intent chooser = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new android.content.pm.ActivityInfo();
		info.activityInfo.packageName = "android";
		info.activityInfo.name = "Chooser";
		// Only the chooser intent gets a resolving activity, so the second click can fall back to
		// it and start it.
		shadowOf(mLauncher.getPackageManager()).addResolveInfoForIntent(chooser, info);
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, click(R.id.btn_setwp).getAction());
	}

	@Test
	public void moreOpensTheStore() {
		Intent intent = click(R.id.btn_more);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The exact data string is compared, so any change to the publisher name or its
		// percent-encoded space fails here.
		assertEquals("https://play.google.com/store/apps/developer?id=Sample%20Publisher", intent.getDataString());
	}

	@Test
	public void settingsOpensSettingActivity() {
		// Only the target class name is compared; the intent's action and extras are not checked.
		assertEquals(SettingActivity.class.getName(), click(R.id.settings).getComponent().getClassName());
	}
}
