// Stand-in for AndEngine (not served by any registry here): the engine. Each frame (onUpdate) runs the work queued with
// runOnUpdateThread, updates the scene, then loads the textures asked for; there is no renderer.
package org.andengine.engine;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {

	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final List<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private Scene mScene;
	private long mLastTick;

	public Engine(final EngineOptions pEngineOptions) {
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		mUpdateThreadRunnables.add(pRunnable);
	}

	public void start() {
		mLastTick = SystemClock.elapsedRealtimeNanos();
	}

	// One frame, given the time since the last one
	public void onTickUpdate() {
		onUpdate(SystemClock.elapsedRealtimeNanos() - mLastTick);
	}

	public void onUpdate(final long pNanosecondsElapsed) {
		mLastTick += pNanosecondsElapsed;
		final List<Runnable> runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
		mUpdateThreadRunnables.clear();
		for (final Runnable runnable : runnables)
			runnable.run();
		if (mScene != null)
			mScene.onUpdate(pNanosecondsElapsed / 1e9f);
		mTextureManager.updateTextures();
	}
}
