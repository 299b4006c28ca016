/*
 * Implements four ways of replacing the background sprite of a BackgroundScene with a new one. In
 * the default, smooth and zoom variants, an entity modifier lasting Const.ANIMATION_DURATION
 * animates the change. When that modifier finishes, the other Sprite children of the scene are
 * detached. The detaching is posted to the engine's update thread through ResourcesManager rather
 * than done inside the listener. The just-appear variant skips animation and swaps at once.
 */
package com.oblevex.drinksplash.animation;

import com.oblevex.drinksplash.data.Const;
import com.oblevex.drinksplash.manager.ResourcesManager;
import com.oblevex.drinksplash.scene.BackgroundScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseQuadIn;

public class BaseAnimation implements IAnimation{

	@Override
	public void makeDefaultAnimation(final BackgroundScene pScene, final Sprite pBackground) {
		// The sprite starts just past the right edge and slides to the horizontal centre. For
		// example, a camera width of 480 and a sprite width of 400 move x from 480 to (480-400)/2
		// = 40.
		pBackground.setX(ResourcesManager.getInstance().getCameraWidth());
		MoveXModifier moveIn = new MoveXModifier(
				Const.ANIMATION_DURATION,
				pBackground.getX(),
				(ResourcesManager.getInstance().getCameraWidth() - pBackground
						.getWidth()) / 2f, EaseQuadIn.getInstance());
		moveIn.setAutoUnregisterWhenFinished(true);
		pBackground.registerEntityModifier(moveIn);
		pScene.attachChild(pBackground);

		moveIn.addModifierListener(new IModifier.IModifierListener<IEntity>() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				// Each Runnable grabs its child by index when it is created inside this loop.
				// Later detaches on the update thread therefore don't shift which entity each one
				// removes.
				for (int i = 0; i < pScene.getChildCount(); i++)
					if (pScene.getChildByIndex(i) instanceof Sprite
							&& pScene.getChildByIndex(i) != pBackground) {
						final int index = i;
						ResourcesManager.getInstance().getEngine()
								.runOnUpdateThread(new Runnable() {
									IEntity toRemove = pScene
											.getChildByIndex(index);

									@Override
									public void run() {
										toRemove.detachSelf();
									}
								});
					}
			}
		});
	}

	@Override
	public void makeSmoothAnimation(final BackgroundScene pScene, final Sprite pBackground) {
		// One fade-out modifier is registered on every old Sprite while the new one fades in over
		// the same duration.
		FadeInModifier fadeIn = new FadeInModifier(Const.ANIMATION_DURATION);
		fadeIn.setAutoUnregisterWhenFinished(true);		
		FadeOutModifier fadeOut = new FadeOutModifier(Const.ANIMATION_DURATION);
		fadeOut.setAutoUnregisterWhenFinished(true);

		pBackground.registerEntityModifier(fadeIn);
		pScene.attachChild(pBackground);		

		for (int i = 0; i < pScene.getChildCount(); i++) {
			if (pScene.getChildByIndex(i) instanceof Sprite
					&& pScene.getChildByIndex(i) != pBackground) {
				pScene.getChildByIndex(i).registerEntityModifier(fadeOut);
			}
		}

		fadeOut.addModifierListener(new IModifier.IModifierListener<IEntity>() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				for (int i = 0; i < pScene.getChildCount(); i++)
					if (pScene.getChildByIndex(i) instanceof Sprite
							&& pScene.getChildByIndex(i) != pBackground) {
						final int index = i;
						ResourcesManager.getInstance().getEngine()
								.runOnUpdateThread(new Runnable() {
									IEntity toRemove = pScene
											.getChildByIndex(index);

									@Override
									public void run() {
										// Alpha is set back to 1 after detaching, so a removed
										// sprite does not stay transparent.
										toRemove.detachSelf();
										toRemove.setAlpha(1);
									}
								});
					}
			}
		});
	}

	@Override
	public void makeJustAppearAnimation(BackgroundScene pScene,
			Sprite pBackground) {
		// Removes only the child that getChildByTag returns for Const.SPRITE_TAG. Other children
		// stay attached.
		if (pScene.getChildByTag(Const.SPRITE_TAG) != null) {
			pScene.getChildByTag(Const.SPRITE_TAG).detachSelf();
		}
		pScene.attachChild(pBackground);
	}

	@Override
	public void makeZoomAnimation(final BackgroundScene pScene,
			final Sprite pBackground) {
		// Old sprites first shrink from scale 1 to 0. The new background is attached and grows
		// from 0 to 1 only when that shrink finishes.
		final ScaleModifier scaleIn = new ScaleModifier(Const.ANIMATION_DURATION, 0, 1);
		scaleIn.setAutoUnregisterWhenFinished(true);
		ScaleModifier scaleOut = new ScaleModifier(Const.ANIMATION_DURATION, 1, 0);
		scaleOut.setAutoUnregisterWhenFinished(true);
		scaleOut.addModifierListener(new IModifier.IModifierListener<IEntity>() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				pBackground.registerEntityModifier(scaleIn);
				pScene.attachChild(pBackground);				
				for (int i = 0; i < pScene.getChildCount(); i++)
					if (pScene.getChildByIndex(i) instanceof Sprite
							&& pScene.getChildByIndex(i) != pBackground) {
						final int index = i;
						ResourcesManager.getInstance().getEngine()
								.runOnUpdateThread(new Runnable() {

									IEntity toRemove = pScene
											.getChildByIndex(index);

									@Override
									public void run() {
										toRemove.detachSelf();
										// Scale is reset to 1 so a removed sprite is not left at
										// zero size.
										toRemove.setScale(1);
									}
								});
					}
			}
		});
		boolean hasOther = false;
		for (int i = 0; i < pScene.getChildCount(); i++) {
			if (pScene.getChildByIndex(i) instanceof Sprite
					&& pScene.getChildByIndex(i) != pBackground) {				
				pScene.getChildByIndex(i).registerEntityModifier(scaleOut);
				hasOther = true;
			}
		}
		// With no other Sprite in the scene, scaleOut's listener would never fire. The new
		// background is therefore attached and scaled in straight away.
		if (!hasOther) {
			pBackground.registerEntityModifier(scaleIn);
			pScene.attachChild(pBackground);
		}
	}

}
