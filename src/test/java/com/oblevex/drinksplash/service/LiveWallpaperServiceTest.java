/*
 * Robolectric tests of the running live wallpaper. Each test saves all twelve pictures as the
 * selection and writes any settings to the default preferences. It then creates the service and
 * its engine and plays the host's part. Time passes by idling the main looper for a given span.
 * The scene, effects and texture atlases are read back through the ResourcesManager and Effect
 * singletons. The tests cover picture fitting, picture changes under each animation, particle
 * effects and touches, changed settings and selection reaching a running wallpaper, hiding and
 * showing, and freeing textures.
 */
package com.oblevex.drinksplash.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.oblevex.drinksplash.R;
import com.oblevex.drinksplash.activity.GalleryActivity;
import com.oblevex.drinksplash.data.Const;
import com.oblevex.drinksplash.effect.Effect;
import com.oblevex.drinksplash.manager.ConfigManager;
import com.oblevex.drinksplash.manager.ResourcesManager;
import com.oblevex.drinksplash.util.LimitedChangableFPSEngine;

import java.time.Duration;
import java.util.HashMap;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.particle.ParticleSystem;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {

	/**
	 * Tag under which the tests look up the background sprite among the scene's children.
	 */
	private static final int TAG_BACKGROUND = 122;

	private final SharedPreferences mPreferences = PreferenceManager
			.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	private ServiceController<LiveWallpaperService> mService;
	private WallpaperService.Engine mWallpaper;

	@Before
	public void selectAllPictures() {
		ConfigManager.clearResourceList();
		for (int i = 1; i <= 12; i++)
			ConfigManager.addResource(String.format("hd_%02d.jpg", i));
		// Saved as well as kept in memory, so the stored selection matches the twelve names at
		// start.
		ConfigManager.save(RuntimeEnvironment.getApplication());
	}

	@After
	public void stop() {
		// Destroying the service ends the running wallpaper. start calls this too, so one test may
		// start several wallpapers in turn.
		if (mService != null)
			mService.destroy();
		mService = null;
	}

	// The host's part: a surface, then shown
	private void start(final String... pSettings) {
		stop();
		final SharedPreferences.Editor editor = mPreferences.edit();
		// Settings come as key-value pairs. An odd count throws ArrayIndexOutOfBoundsException on
		// the last key.
		for (int i = 0; i < pSettings.length; i += 2)
			editor.putString(pSettings[i], pSettings[i + 1]);
		// Committed before the service is created, so the values are already stored when the
		// wallpaper starts.
		editor.commit();
		mService = Robolectric.buildService(LiveWallpaperService.class).create();
		mWallpaper = mService.get().onCreateEngine();
		mWallpaper.onSurfaceCreated(null);
		mWallpaper.onVisibilityChanged(true);
	}

	private static void run(final double pSeconds) {
		// Seconds become whole milliseconds, truncated: run(3.4) idles for 3400 ms, and
		// run(0.0005) for 0 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	private static String key(final int pKey) {
		return RuntimeEnvironment.getApplication().getString(pKey);
	}

	private static String value(final int pArray, final int pIndex) {
		return RuntimeEnvironment.getApplication().getResources().getStringArray(pArray)[pIndex];
	}

	private static Scene scene() {
		return ResourcesManager.getInstance().getEngine().getScene();
	}

	private static IEntity background() {
		return scene().getChildByTag(TAG_BACKGROUND);
	}

	private static int sprites() {
		int sprites = 0;
		// Counts only direct scene children that are sprites; sprites nested deeper are not seen.
		for (int i = 0; i < scene().getChildCount(); i++)
			if (scene().getChildByIndex(i) instanceof Sprite)
				sprites++;
		return sprites;
	}

	@Test
	public void startsWithTheFirstPictureFittedToTheDisplay() {
		start();
		run(0.5);
		assertTrue(ResourcesManager.getInstance().getEngine() instanceof LimitedChangableFPSEngine);
		final Sprite background = (Sprite) background();
		assertEquals(1, sprites());
		// 480x800 placeholder on the 320x470 display: full width, centred vertically
		assertEquals(320, background.getWidth(), 0.01);
		assertEquals(320 * 800 / 480f, background.getHeight(), 0.01);
		assertEquals(0, background.getX(), 0.01);
		// The scaled picture, 533.33 high, is taller than the display, so y is negative. (470 -
		// 533.33) / 2 ≈ -31.67 crops equal parts at the top and bottom.
		assertEquals((470 - background.getHeight()) / 2, background.getY(), 0.01);
		assertTrue(ResourcesManager.getInstance().getAtlases().get("hd_01.jpg").isLoadedToHardware());
	}

	@Test
	public void showsTheNextPictureWithEachAnimation() {
		for (int animation = 0; animation < 4; animation++) {
			// Each animation in turn, with a 2 s timer. The picture shown at 3.4 s must be
			// replaced by 4.6 s, with its sprite detached, one sprite left, and that sprite back
			// at x 0.
			start(key(R.string.key_animations), value(R.array.animation_values, animation), key(R.string.key_timer), "2");
			run(3.4);
			final IEntity first = background();
			run(1.2);
			assertNotSame(first, background());
			assertFalse(first.hasParent());
			assertEquals(1, sprites());
			assertEquals(0, background().getX(), 0.01);
		}
	}

	@Test
	public void aPictureBackAfterSmoothOrZoomIsWholeWithAnotherAnimation() {
		// With only two pictures they alternate, so the picture shown after the switch to vanish
		// was already shown under smooth or zoom. It must come back whole, with alpha 1 and scale
		// 1.
		for (final int animation : new int[] { Const.ANIM_SMOOTH, Const.ANIM_ZOOM }) {
			ConfigManager.clearResourceList();
			ConfigManager.addResource("hd_01.jpg");
			ConfigManager.addResource("hd_02.jpg");
			ConfigManager.save(RuntimeEnvironment.getApplication());
			start(key(R.string.key_animations), value(R.array.animation_values, animation), key(R.string.key_timer), "2");
			run(4.6);
			// The "changed" flag is what makes the running wallpaper read the new animation, as
			// changedSettingsReachTheRunningWallpaper shows.
			mPreferences.edit().putString(key(R.string.key_animations), value(R.array.animation_values, Const.ANIM_VANISH))
					.putBoolean("changed", true).commit();
			run(2.3);
			final Sprite first = (Sprite) background();
			assertEquals("[hd_01.jpg, hd_02.jpg]", ConfigManager.getResourceList().toString());
			assertEquals(1, sprites());
			assertEquals(1, first.getAlpha(), 0.01);
			assertEquals(1, first.getScaleX(), 0.01);
		}
	}

	@Test
	public void showsTheChosenEffect() {
		for (int value = 0; value < 5; value++) {
			start(key(R.string.key_effects), value(R.array.effect_values, value));
			run(3);
			final Effect e = Effect.getInstance();
			// Indexed by effect value: 0 has no system, and 1 to 4 are snow, flowers, bubbles and
			// dandelions.
			final ParticleSystem<?>[] systems = { null, e.getSnowEffect(), e.getFlowerEffect(), e.getBubbleEffect(),
					e.getDandelionEffect() };
			for (int i = 1; i < 5; i++) {
				// Only the chosen system may be visible and hold particles. For value 0 none does,
				// and the current effect must be null, matching systems[0].
				assertEquals(i == value, systems[i].isVisible());
				assertEquals(i == value, systems[i].getChildCount() > 0);
			}
			assertSame(systems[value], e.getCurrentEffect());
		}
	}

	@Test
	public void aTouchPushesNearParticlesAside() {
		start(key(R.string.key_effects), value(R.array.effect_values, Const.EFFECT_SNOW));
		run(4);
		final ParticleSystem<?> snow = Effect.getInstance().getSnowEffect();
		// The newest particle is touched; the one farthest from it is out of reach
		Entity near = (Entity) snow.getChildByIndex(0);
		for (int i = 0; i < snow.getChildCount(); i++) {
			if (snow.getChildByIndex(i).getY() < near.getY())
				near = (Entity) snow.getChildByIndex(i);
		}
		Entity far = near;
		// Picks the particle whose x lies farthest from the touched one. It must be over 110 away,
		// so the touch cannot reach it.
		for (int i = 0; i < snow.getChildCount(); i++) {
			if (Math.abs(snow.getChildByIndex(i).getX() - near.getX()) > Math.abs(far.getX() - near.getX()))
				far = (Entity) snow.getChildByIndex(i);
		}
		final float nearX = near.getX();
		final float farX = far.getX();
		assertTrue(Math.abs(farX - nearX) > 110);
		// The touch lands 5 px to the right of the near particle, at its y. Within 0.5 s that
		// particle must move over 70 px left, away from the touch, while the far one keeps its x.
		mWallpaper.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, nearX + 5, near.getY(), 0));
		run(0.5);
		assertTrue(near.getX() < nearX - 70);
		assertEquals(farX, far.getX(), 0.01);
	}

	@Test
	public void changedSettingsReachTheRunningWallpaper() {
		start();
		run(2);
		// With default settings no effect is shown.
		assertNull(Effect.getInstance().getCurrentEffect());
		// Bubbles, a 1 s timer and 12 fps. The flag tells the running wallpaper to read them, and
		// it must clear the flag within 0.2 s.
		mPreferences.edit().putString(key(R.string.key_effects), value(R.array.effect_values, Const.EFFECT_BUBBLES))
				.putString(key(R.string.key_timer), "1").putString(key(R.string.key_fps), "12")
				.putBoolean("changed", true).commit();
		run(0.2);
		assertSame(Effect.getInstance().getBubbleEffect(), Effect.getInstance().getCurrentEffect());
		// Read with true as its default, so only a stored false passes.
		assertFalse(mPreferences.getBoolean("changed", true));
		final IEntity first = background();
		final int[] frames = new int[1];
		// Counts scene updates. Two seconds at 12 fps give 24 frames; 22 to 26 allows for where
		// the looper's steps fall.
		scene().registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				frames[0]++;
			}

			@Override
			public void reset() {
			}
		});
		run(2);
		// With the 1 s timer, two seconds must bring in a new picture.
		assertNotSame(first, background());
		assertTrue("frames in 2 s at 12 fps: " + frames[0], frames[0] >= 22 && frames[0] <= 26);
	}

	@Test
	public void aNewSelectionReachesTheRunningWallpaper() {
		start();
		run(2);
		final IEntity first = background();
		final GalleryActivity gallery = Robolectric.setupActivity(GalleryActivity.class);
		gallery.findViewById(R.id.btnSelectAll).performClick();
		// After this second select-all click the selection is empty. The check box at position 1
		// then selects hd_02.jpg alone, and done saves it.
		gallery.findViewById(R.id.btnSelectAll).performClick();
		gallery.findViewById(R.id.btn_next).performClick();
		gallery.findViewById(R.id.icheckbox).performClick();
		gallery.findViewById(R.id.btn_idone).performClick();
		run(0.2);
		// Within 0.2 s the running wallpaper has dropped its picture for the new selection.
		assertFalse(first.hasParent());
		assertEquals(1, sprites());
		assertEquals("[hd_02.jpg]", ConfigManager.getResourceList().toString());
	}

	@Test
	public void hiddenStopsAndShownResumesAfterASecondAndAHalf() {
		// Effect value 2 is flowers, and the timer is 2 s.
		start(key(R.string.key_effects), value(R.array.effect_values, 2), key(R.string.key_timer), "2");
		run(2);
		final ParticleSystem<?> flowers = Effect.getInstance().getFlowerEffect();
		assertTrue(flowers.isVisible());
		mWallpaper.onVisibilityChanged(false);
		assertFalse(flowers.isVisible());
		final IEntity first = background();
		// Ten hidden seconds must leave the same picture, so the timer does not advance while
		// hidden.
		run(10);
		assertSame(first, background());
		mWallpaper.onVisibilityChanged(true);
		// 1.2 s after showing again the flowers are still hidden and empty, and by 1.7 s they are
		// visible again.
		run(1.2);
		assertFalse(flowers.isVisible());
		assertEquals(0, flowers.getChildCount());
		run(0.5);
		assertTrue(flowers.isVisible());
		// By 4.2 s after showing, the 2 s timer has changed the picture.
		run(2.5);
		assertNotSame(first, background());
	}

	@Test
	public void reloadKeepsOnlyTheCurrentPictureAndDestroyFreesAll() {
		start();
		run(2);
		final HashMap<String, BitmapTextureAtlas> atlases = ResourcesManager.getInstance().getAtlases();
		final BitmapTextureAtlas current = atlases.get(ConfigManager.getResourceList().getFirst());
		mWallpaper.onVisibilityChanged(false);
		// A new surface while hidden must unload every atlas but the current picture's. Showing
		// again reloads them all, and destroying the service unloads every one.
		mWallpaper.onSurfaceCreated(null);
		for (final BitmapTextureAtlas atlas : atlases.values())
			assertEquals(atlas == current, atlas.isLoadedToHardware());
		mWallpaper.onVisibilityChanged(true);
		run(2);
		for (final BitmapTextureAtlas atlas : atlases.values())
			assertTrue(atlas.isLoadedToHardware());
		stop();
		for (final BitmapTextureAtlas atlas : atlases.values())
			assertFalse(atlas.isLoadedToHardware());
	}
}
