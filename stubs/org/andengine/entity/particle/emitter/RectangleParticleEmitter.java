// Stand-in for AndEngine (not served by any registry here): emits particles at random places in a rectangle around its center.
package org.andengine.entity.particle.emitter;

import org.andengine.util.math.MathUtils;

public class RectangleParticleEmitter {

	private final float mCenterX;
	private final float mCenterY;
	private final float mWidth;
	private final float mHeight;

	public RectangleParticleEmitter(final float pCenterX, final float pCenterY, final float pWidth, final float pHeight) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getRandomX() {
		return mCenterX + MathUtils.random(-mWidth, mWidth) / 2;
	}

	public float getRandomY() {
		return mCenterY + MathUtils.random(-mHeight, mHeight) / 2;
	}
}
