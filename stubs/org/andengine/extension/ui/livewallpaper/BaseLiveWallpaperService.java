// Stand-in for AndEngine (not served by any registry here): the live-wallpaper extension's service. The host's
// part: onCreate makes the engine options and mEngine; the wallpaper engine creates the game on the first surface and
// reloads its resources on later ones, runs frames on the main looper while visible, hands touches to the scene, and
// the resources are destroyed with the service. There is no GL surface and nothing is drawn.
package org.andengine.extension.ui.livewallpaper;

import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.IGameInterface;

public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {

	// Written out in full: inside a WallpaperService, Engine names WallpaperService.Engine
	protected org.andengine.engine.Engine mEngine;
	private boolean mGameCreated;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			mEngine.onTickUpdate();
			// The engine's frame limit sets the pace; the next frame comes a millisecond after this one ends
			mHandler.postDelayed(this, 1);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		mEngine = onCreateEngine(onCreateEngineOptions());
	}

	@Override
	public org.andengine.engine.Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new org.andengine.engine.Engine(pEngineOptions);
	}

	@Override
	public Engine onCreateEngine() {
		return new BaseWallpaperEngine();
	}

	@Override
	public void onReloadResources() {
		// No GL context whose textures need restoring
	}

	@Override
	public void onResumeGame() {
		mEngine.start();
		mHandler.removeCallbacks(mFrame);
		mHandler.post(mFrame);
	}

	@Override
	public void onPauseGame() {
		mHandler.removeCallbacks(mFrame);
	}

	@Override
	public void onDestroyResources() throws Exception {
	}

	@Override
	public void onDestroy() {
		mHandler.removeCallbacks(mFrame);
		try {
			onDestroyResources();
		} catch (final Exception e) {
			Log.e("AndEngine", "onDestroyResources failed", e);
		}
		super.onDestroy();
	}

	protected class BaseWallpaperEngine extends Engine implements OnCreateResourcesCallback,
			OnCreateSceneCallback, OnPopulateSceneCallback {

		@Override
		public void onCreate(final SurfaceHolder pSurfaceHolder) {
			super.onCreate(pSurfaceHolder);
			setTouchEventsEnabled(true);
		}

		@Override
		public void onSurfaceCreated(final SurfaceHolder pSurfaceHolder) {
			super.onSurfaceCreated(pSurfaceHolder);
			if (mGameCreated) {
				onReloadResources();
				return;
			}
			try {
				onCreateResources(this);
			} catch (final Exception e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public void onCreateResourcesFinished() {
			try {
				onCreateScene(this);
			} catch (final Exception e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public void onCreateSceneFinished(final Scene pScene) {
			mEngine.setScene(pScene);
			try {
				onPopulateScene(pScene, this);
			} catch (final Exception e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public void onPopulateSceneFinished() {
			mGameCreated = true;
		}

		@Override
		public void onVisibilityChanged(final boolean pVisible) {
			if (pVisible)
				onResumeGame();
			else
				onPauseGame();
		}

		@Override
		public void onTouchEvent(final MotionEvent pEvent) {
			final Scene scene = mEngine.getScene();
			if (scene != null)
				scene.onSceneTouchEvent(new TouchEvent(pEvent.getX(), pEvent.getY(), pEvent.getActionMasked()));
		}
	}
}
