// Stand-in for AndEngine (not served by any registry here): sets a value of each new particle, then takes it across a span while the particle's
// age is between two times.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public abstract class BaseSingleValueSpanParticleModifier<T extends Entity> implements IParticleModifier<T> {

	private final float mFromTime;
	private final float mToTime;
	private final float mFromValue;
	private final float mToValue;

	public BaseSingleValueSpanParticleModifier(final float pFromTime, final float pToTime, final float pFromValue,
			final float pToValue) {
		mFromTime = pFromTime;
		mToTime = pToTime;
		mFromValue = pFromValue;
		mToValue = pToValue;
	}

	protected abstract void onSetInitialValue(final Particle<T> pParticle, final float pValue);

	protected abstract void onSetValue(final Particle<T> pParticle, final float pPercentageDone, final float pValue);

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		onSetInitialValue(pParticle, mFromValue);
	}

	@Override
	public void onUpdateParticle(final Particle<T> pParticle) {
		final float lifeTime = pParticle.getLifeTime();
		if (lifeTime > mFromTime && lifeTime < mToTime) {
			final float percentageDone = (lifeTime - mFromTime) / (mToTime - mFromTime);
			onSetValue(pParticle, percentageDone, mFromValue + percentageDone * (mToValue - mFromValue));
		}
	}
}
