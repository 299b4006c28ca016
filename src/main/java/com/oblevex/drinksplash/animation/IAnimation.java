/*
 * Four strategies for swapping the background Sprite shown in a BackgroundScene. Each takes the
 * scene and the new sprite to display.
 */
package com.oblevex.drinksplash.animation;

import com.oblevex.drinksplash.scene.BackgroundScene;

import org.andengine.entity.sprite.Sprite;

public interface IAnimation {
	public void makeDefaultAnimation(BackgroundScene pScene, Sprite pBackground);
	public void makeSmoothAnimation(BackgroundScene pScene, Sprite pBackground);
	public void makeJustAppearAnimation(BackgroundScene pScene, Sprite pBackground);
	public void makeZoomAnimation(BackgroundScene pScene, Sprite pBackground);
}
