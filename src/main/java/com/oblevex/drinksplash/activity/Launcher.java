/*
 * Start screen of the app. On create it requests an interstitial ad, which is shown as soon as it
 * finishes loading, and loads the two banner AdViews from the layout. Three buttons start other
 * activities: the system live wallpaper screen for LiveWallpaperService, a store page in whatever
 * app handles that web address, and SettingActivity.
 */
package com.oblevex.drinksplash.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.oblevex.drinksplash.R;
import com.oblevex.drinksplash.service.LiveWallpaperService;

public class Launcher extends Activity {

	private Button btnSetLiveWallpaper, btnMoreLiveWallpapers, btnSettings;
	private AdView adView;
	
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trythis);

		// Create the interstitial.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();
		
		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);
		// The listener is attached right after loadAd. Once the ad arrives it is shown, guarded by
		// isLoaded, and a short toast appears.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				if (interstitial.isLoaded()) {
					interstitial.show();
				}
				Toast.makeText(Launcher.this, "onAdLoaded",
						Toast.LENGTH_SHORT).show();
			}
		});
		
		// Create an ad.
		adView = (AdView) findViewById(R.id.adView1);

		// Create an ad request.
		AdRequest adRequest1 = new AdRequest.Builder().addTestDevice(
				"YOUR_BANNER_AD_UNIT_ID_1").build();

		// Start loading the ad.
		adView.loadAd(adRequest1);
		
		AdView adView2 = (AdView) this.findViewById(R.id.adView2);

		AdRequest adRequest2 = new AdRequest.Builder().addTestDevice(
				"YOUR_BANNER_AD_UNIT_ID_2").build();

		adView2.loadAd(adRequest2);

		btnSetLiveWallpaper = (Button) findViewById(R.id.btn_setwp);
		btnSetLiveWallpaper.setOnClickListener(new View.OnClickListener() {
			// The InlinedApi lint check warns when constants from a newer API level are used, as
			// with these WallpaperManager constants.
			@SuppressLint("InlinedApi")
			@Override
			public void onClick(View v) {
				try {
					// First tries to open the preview for this app's own wallpaper service. If
					// starting it throws, for example when no activity handles the action, it
					// falls back to the general live wallpaper chooser.
					Intent intent = new Intent(
							WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
					intent.putExtra(
							WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
							new ComponentName(Launcher.this,
									LiveWallpaperService.class));
					startActivity(intent);
				} catch (Exception e) {
					Intent intent = new Intent();
					intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
					startActivity(intent);
				}
			}
		});
		btnMoreLiveWallpapers = (Button) findViewById(R.id.btn_more);
		btnMoreLiveWallpapers.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				String url = "https://play.google.com/store/apps/developer?id=Sample%20Publisher";
				// ACTION_VIEW with the page address lets the system pick the browser or store app
				// that opens it.
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});

		btnSettings = (Button) findViewById(R.id.settings);
		btnSettings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Launcher.this, SettingActivity.class);
				startActivity(i);
			}
		});
	}
}
