/*
 * Hosts the wallpaper as an AndEngine live-wallpaper service: it sizes a portrait camera to the
 * display, supplies a frame-rate-limited engine, sets up ResourcesManager, then creates one
 * BackgroundScene and forwards pause events to it. On resource reload it unloads every atlas
 * except the current background's, and on destroy it frees the shared managers.
 */
package com.oblevex.drinksplash.service;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.oblevex.drinksplash.effect.Effect;
import com.oblevex.drinksplash.manager.ConfigManager;
import com.oblevex.drinksplash.manager.ResourcesManager;
import com.oblevex.drinksplash.scene.BackgroundScene;
import com.oblevex.drinksplash.util.LimitedChangableFPSEngine;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.ui.IGameInterface;

public class LiveWallpaperService extends BaseLiveWallpaperService {
	// ---------------------------------------------
	// Camera size, replaced by the device size
	// ---------------------------------------------
	private static int CAMERA_WIDTH = 480;
	/**
	 * Both sizes start at fixed defaults and are overwritten with the display size in pixels
	 * before the camera is built.
	 */
	private static int CAMERA_HEIGHT = 720;
	private Camera mCamera;

	private BackgroundScene backgroundScene;
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		// Get device metrics
		// --------------------------------------
		 DisplayMetrics metrics = new DisplayMetrics();
		 WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		 wm.getDefaultDisplay().getMetrics(metrics);
		 // Set camera size equals to device
		 // --------------------------------------
		 CAMERA_WIDTH = metrics.widthPixels; 
		 CAMERA_HEIGHT = metrics.heightPixels;
		
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// RatioResolutionPolicy keeps the camera's aspect ratio when fitting the surface, and the
		// orientation is fixed to portrait.
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);
	}

	@Override
	public org.andengine.engine.Engine onCreateEngine(EngineOptions pEngineOptions) {
		super.onCreateEngine(pEngineOptions);
		// The engine built by the superclass is discarded in favour of a frame-rate-limited one,
		// which BackgroundScene casts to when applying the frame-rate preference.
		return new LimitedChangableFPSEngine(pEngineOptions, ConfigManager.MAX_FRAMES_PER_SECOND);
	}
	
	
	
	
	@Override
	public void onReloadResources() {
		// Keeps only the atlas of the first listed background on the GPU and unloads the rest;
		// BackgroundScene reloads any atlas missing from the hardware shortly after resuming.
		BitmapTextureAtlas currentAtlas = ResourcesManager.getInstance().getAtlases().get(ConfigManager.getResourceList().getFirst()); 
		
		if (currentAtlas != null) {
			for (BitmapTextureAtlas atlas: ResourcesManager.getInstance().getAtlases().values()) {
				if (atlas != currentAtlas)
					atlas.unload();
			}
		}
		
		super.onReloadResources();
	}

	@Override
	public void onPauseGame() {
		// Pausing the scene stops its effects and timer; the null check covers callbacks arriving
		// before onCreateScene.
		if (backgroundScene != null)
			backgroundScene.setPaused(true);
		super.onPauseGame();
	}

	@Override
	public  synchronized void  onResumeGame() {
		if (backgroundScene != null)
			backgroundScene.setPaused(false);
		super.onResumeGame();
	}

	@Override
	public void onCreateResources(
			IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {
		// Create resources
		// --------------------------------------
		ResourcesManager.getInstance().setup(mEngine, CAMERA_WIDTH, CAMERA_HEIGHT, this);
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {
		backgroundScene = new BackgroundScene();
		pOnCreateSceneCallback.onCreateSceneFinished(backgroundScene);
	}

	@Override
	public void onPopulateScene(Scene pScene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public void onDestroyResources() throws Exception {
		// Releases the resources held by both singletons before the superclass cleanup runs.
		ResourcesManager.getInstance().freeResources();
		Effect.getInstance().freeResources();
		super.onDestroyResources();
	}

}
