/*
 * Shows one background sprite at a time alongside the shared particle effects and swaps it on a
 * repeating timer. Each frame, onManagedUpdate rebuilds the sprites when ConfigManager flags the
 * resource list as changed, reapplies preferences when the "changed" flag is set, and, shortly
 * after setPaused(true), reloads missing atlases before restarting the timer and effects. Timer
 * ticks call changeBackground, which rotates ConfigManager's list and animates in its new first
 * entry.
 */
package com.oblevex.drinksplash.scene;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.oblevex.drinksplash.R;
import com.oblevex.drinksplash.animation.Animation;
import com.oblevex.drinksplash.data.Const;
import com.oblevex.drinksplash.effect.Effect;
import com.oblevex.drinksplash.manager.ConfigManager;
import com.oblevex.drinksplash.manager.ResourcesManager;
import com.oblevex.drinksplash.util.LimitedChangableFPSEngine;

import java.util.HashMap;
import java.util.Map;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.ITextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.util.GLState;

@SuppressLint("UseSparseArrays")
public class BackgroundScene extends Scene {
	// Tag of the currently shown background sprite
	private static final int TAG_BACKGROUND = Const.SPRITE_TAG;

	/**
	 * Seconds since the last setPaused(true); values above 1.5 and below 3600 trigger the resume
	 * work in onManagedUpdate, and 3600 marks that work as done until the next pause.
	 */
	private float pauseTimer;
	/**
	 * Number of atlases queued for loading that have not yet reached the hardware; the resume
	 * steps run when it drops to zero.
	 */
	private int atlasLoaderCounter;

	private Context context;
	// ---------------------------------------------
	// Effect options
	// ---------------------------------------------
	private String strEffectOption;
	private String strAnimOption;
	// ---------------------------------------------
	// Time used for timer
	// ---------------------------------------------
	private String strTimer;
	/**
	 * Holds the effect value array and then the animation value array while preferences are
	 * applied, so afterwards changeBackground compares against the animation values.
	 */
	private String[] values;
	// ---------------------------------------------
	// SpriteList
	// ---------------------------------------------
	private Map<String, Sprite> spriteList;
	private SharedPreferences sharedPref;

	private ITextureAtlas.ITextureAtlasStateListener atlasLoaderListener = new ITextureAtlas.ITextureAtlasStateListener<IBitmapTextureAtlasSource>() {

		@Override
		public void onTextureAtlasSourceLoaded(
				ITextureAtlas<IBitmapTextureAtlasSource> pTextureAtlas,
				IBitmapTextureAtlasSource pTextureAtlasSource) {

		}

		@Override
		public void onLoadedToHardware(ITexture pTexture) {
			// Each atlas that reaches the hardware counts down; only the last one runs the same
			// resume steps as the no-reload branch in onManagedUpdate.
			atlasLoaderCounter--;
			if (atlasLoaderCounter == 0) {
				timer.reset();
				registerUpdateHandler(timer);
				updateScreenFromPreferences(sharedPref);
				Effect.getInstance().setPaused(false);
			}
			// Removing the listener keeps later reloads of this texture from decrementing the
			// counter again.
			pTexture.setTextureStateListener(null);
		}

		@Override
		public void onTextureAtlasSourceLoadExeption(
				ITextureAtlas<IBitmapTextureAtlasSource> pTextureAtlas,
				IBitmapTextureAtlasSource pTextureAtlasSource,
				Throwable pThrowable) {

		}

		@Override
		public void onUnloadedFromHardware(ITexture pTexture) {

		}
	};
	private TimerHandler timer;

	// ---------------------------------------------
	// Constructor
	// ---------------------------------------------
	public BackgroundScene() {
		context = ResourcesManager.getInstance().getContext();
		spriteList = new HashMap<String, Sprite>();
		sharedPref = PreferenceManager.getDefaultSharedPreferences(ResourcesManager.getInstance().getContext());

		// Deactivate all effects
		// --------------------------------------
		Effect.getInstance().deactivateAllEffects();
		attachChild(Effect.getInstance().getFlowerEffect());
		attachChild(Effect.getInstance().getBubbleEffect());
		attachChild(Effect.getInstance().getSnowEffect());
		attachChild(Effect.getInstance().getDandelionEffect());
		// ---------------------------------------------
		// Background change timer, period later set from preferences
		// ---------------------------------------------
		timer = new TimerHandler(30f, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						changeBackground();
					}
				});
		// Marking the resource list as changed makes the first onManagedUpdate build the
		// background sprites.
		ConfigManager.load(ResourcesManager.getInstance().getContext());
		ConfigManager.setResourceListChanged(ResourcesManager.getInstance().getContext(), true);
	}

	@Override
	protected void onManagedDraw(GLState pGLState, Camera pCamera) {
		super.onManagedDraw(pGLState, pCamera);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		// The check runs before elapsed time is added: with 0.5 s frames after a pause, pauseTimer
		// enters as 0, 0.5, 1.0, 1.5, 2.0, so the resume work runs on the fifth update.
		if (pauseTimer > 1.5f && pauseTimer < 3600f) {
			atlasLoaderCounter = 0;
			for (String key : ConfigManager.getResourceList()) {
				BitmapTextureAtlas atlas = ResourcesManager.getInstance().getAtlases().get(key);
				
				// Atlases already on the hardware and keys without an atlas are neither reloaded
				// nor counted.
				if (atlas != null && !atlas.isLoadedToHardware()) {
					atlasLoaderCounter++;
					atlas.load();
					atlas.setTextureAtlasStateListener(atlasLoaderListener);
				} 
			}
			if (atlasLoaderCounter == 0) {
				timer.reset();
				registerUpdateHandler(timer);
				updateScreenFromPreferences(sharedPref);
				Effect.getInstance().setPaused(false);
			}
			// Setting the sentinel stops this block from repeating; pauseTimer only grows from
			// here until setPaused resets it.
			pauseTimer = 3600f;
		}
		pauseTimer += pSecondsElapsed;
		
		
		// Old sprites are detached and disposed before new ones are built, one per current
		// resource key.
		if (ConfigManager.isResourceListChanged(ResourcesManager.getInstance().getContext())) {
			ConfigManager.setResourceListChanged(ResourcesManager.getInstance().getContext(), false);
			
			for (Sprite s : spriteList.values()) {
				s.detachSelf();
				s.dispose();
			}
			spriteList.clear();

			if (!ConfigManager.getResourceList().isEmpty()) {
				// Init backgrounds
				// ---------------------------------------------
				timer.reset();
				for (int i = 0; i < ConfigManager.getResourceList().size(); i++) {
					Sprite s = ResourcesManager.getInstance().createSpriteFromResource(ConfigManager.getResourceList().get(i));
					// Centres each sprite on the camera: a 1080-pixel-wide sprite on a 720-pixel
					// camera gets x = (720 - 1080) / 2 = -180, cropping equally on both sides.
					s.setPosition((ResourcesManager.getInstance().getCameraWidth() - s.getWidth()) / 2f,
							(ResourcesManager.getInstance().getCameraHeight() - s.getHeight()) / 2f);
					spriteList.put(ConfigManager.getResourceList().get(i), s);
				}
				// Attach first background
				// ---------------------------------------------
				Sprite s = spriteList.get(ConfigManager.getResourceList().getFirst());
				s.setTag(TAG_BACKGROUND);
				// Removes any child still carrying the background tag before the new first sprite
				// is attached.
				if (getChildByTag(TAG_BACKGROUND) != null) {
					getChildByTag(TAG_BACKGROUND).detachSelf();
				}

				attachChild(s);
				timer.reset();
			} else 
				if (getChildByTag(TAG_BACKGROUND) != null) {
					getChildByTag(TAG_BACKGROUND).detachSelf();
				}
		}
		
		// A true "changed" preference triggers one reapply; commit writes the cleared flag
		// synchronously, so the next frame reads false.
		if (sharedPref.getBoolean("changed", false)) {
			updateScreenFromPreferences(sharedPref);
			SharedPreferences.Editor ed = sharedPref.edit(); 
			ed.putBoolean("changed", false); 
			ed.commit();
		}
		// The touch flag set by onSceneTouchEvent lasts until the end of the next update, after
		// the effects have seen it in super.onManagedUpdate.
		Effect.getInstance().setAreaTouched(false);
	}

	// ---------------------------------------------
	// Change to next picture
	// ---------------------------------------------
	private void changeBackground() {
	  // With zero or one background there is nothing to rotate to, so the timer tick does nothing.
	  if (ConfigManager.getResourceList().size() > 1) {
		ConfigManager.rotateResourceList();
		// Animation Event Handler
		// --------------------------------------
		try {
			// After rotateResourceList, the first key names the sprite to bring in; tagging it
			// lets the next change detach it.
			spriteList.get(ConfigManager.getResourceList().getFirst()).setTag(TAG_BACKGROUND);

			// strAnimOption is matched against the four animation values; if none matches, no
			// animation method is called, and any exception is printed and swallowed.
			if (strAnimOption.equals(values[0]))
				Animation.getInstance().makeDefaultAnimation(this, spriteList.get(ConfigManager.getResourceList().getFirst()));
			if (strAnimOption.equals(values[1]))
				Animation.getInstance().makeSmoothAnimation(this, spriteList.get(ConfigManager.getResourceList().getFirst()));
			if (strAnimOption.equals(values[2]))
				Animation.getInstance().makeJustAppearAnimation(this, spriteList.get(ConfigManager.getResourceList().getFirst()));
			if (strAnimOption.equals(values[3]))
				Animation.getInstance().makeZoomAnimation(this, spriteList.get(ConfigManager.getResourceList().getFirst()));
		} catch (Exception e) {e.printStackTrace();}
	  }
	}

	// ---------------------------------------------
	// Apply settings from preferences
	// ---------------------------------------------
	private void updateScreenFromPreferences(SharedPreferences sharedPref) {
		// Get time period variable from preference and apply it to the timer
		// --------------------------------------
		strTimer = sharedPref.getString(context.getString(R.string.key_timer), "60");
		// Integer.valueOf throws NumberFormatException if the stored period is not a whole number;
		// the default is 60 seconds.
		timer.setTimerSeconds(Integer.valueOf(strTimer));
		timer.reset();
		// --------------------------------------
		// Get effect type from preference and
		// synchronize with Effect Class
		// --------------------------------------
		values = context.getResources().getStringArray(R.array.effect_values);
		// Effect values map by index: entry 0 clears all effects and entries 1 to 4 each activate
		// a single effect.
		strEffectOption = sharedPref.getString(context.getString(R.string.key_effects), values[0]);
		if (strEffectOption.equals(values[0]))
			Effect.getInstance().deactivateAllEffects();
		if (strEffectOption.equals(values[1]))
			Effect.getInstance().activateSnowEffectOnly();
		if (strEffectOption.equals(values[2]))
			Effect.getInstance().activateFlowersEffectOnly();
		if (strEffectOption.equals(values[3]))
			Effect.getInstance().activateBubblesEffectOnly();
		if (strEffectOption.equals(values[4]))
			Effect.getInstance().activateDandelionEffectOnly();
		// ---------------------------------------------
		// Get animation type and frame rate
		// from preference
		// ---------------------------------------------
		values = context.getResources().getStringArray(R.array.animation_values);
		strAnimOption = sharedPref.getString(context.getString(R.string.key_animations), values[0]);
		// The frame-rate preference defaults to 24; the cast relies on the engine being a
		// LimitedChangableFPSEngine.
		String strFps = sharedPref.getString(context.getString(R.string.key_fps), "24");
		((LimitedChangableFPSEngine) ResourcesManager.getInstance().getEngine()).setFramesPerSecond(Integer.valueOf(strFps));
		timer.reset();
	}

	/**
	 * Attach entities to the scene. Doesn't attach an entity twice.
	 * 
	 * @param pEntity
	 *            the entity to be attached.
	 */
	@Override
	public void attachChild(IEntity pEntity) throws IllegalStateException {
		// Repeated attaches of an entity that already has a parent are skipped instead of raising
		// AndEngine's IllegalStateException; sortChildren then reorders children by z-index.
		if (!pEntity.hasParent()) {
			super.attachChild(pEntity);
			this.sortChildren();
		}
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.isActionMove() || pSceneTouchEvent.isActionDown()) {
			Effect.getInstance().setAreaTouched(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		}
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}

	/**
	 * Only true has an effect: it stops effects and the background timer and sets pauseTimer to 0,
	 * and onManagedUpdate later does the resume work.
	 */
	public void setPaused(boolean paused) {
		if (paused) {
			Effect.getInstance().deactivateAllEffects();
			Effect.getInstance().setPaused(true);
			unregisterUpdateHandler(timer);
			pauseTimer = 0f;
		}
	}
}
