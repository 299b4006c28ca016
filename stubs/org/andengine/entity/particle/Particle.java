// Stand-in for AndEngine (not served by any registry here): a particle: its entity, its age and its velocity.
package org.andengine.entity.particle;

import org.andengine.entity.Entity;

public class Particle<T extends Entity> {

	private final T mEntity;
	private float mLifeTime;
	private float mVelocityX;
	private float mVelocityY;
	private boolean mExpired;

	public Particle(final T pEntity) {
		mEntity = pEntity;
	}

	public T getEntity() {
		return mEntity;
	}

	public float getLifeTime() {
		return mLifeTime;
	}

	public boolean isExpired() {
		return mExpired;
	}

	public void setExpired(final boolean pExpired) {
		mExpired = pExpired;
	}

	public void setVelocity(final float pVelocityX, final float pVelocityY) {
		mVelocityX = pVelocityX;
		mVelocityY = pVelocityY;
	}

	void onUpdate(final float pSecondsElapsed) {
		mLifeTime += pSecondsElapsed;
		mEntity.setPosition(mEntity.getX() + mVelocityX * pSecondsElapsed, mEntity.getY() + mVelocityY * pSecondsElapsed);
	}
}
