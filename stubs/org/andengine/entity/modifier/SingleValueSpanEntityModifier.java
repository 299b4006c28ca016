// Stand-in for AndEngine (not served by any registry here): an entity modifier that takes one value from one end of a span to the other over its duration.
package org.andengine.entity.modifier;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class SingleValueSpanEntityModifier implements IModifier<IEntity> {

	private static final IEaseFunction EASE_LINEAR = new IEaseFunction() {
		@Override
		public float getPercentage(final float pSecondsElapsed, final float pDuration) {
			return pSecondsElapsed / pDuration;
		}
	};

	protected final float mDuration;
	protected final float mFromValue;
	protected final float mToValue;
	protected final IEaseFunction mEaseFunction;
	private final List<IModifierListener<IEntity>> mModifierListeners = new ArrayList<IModifierListener<IEntity>>();
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;
	private boolean mAutoUnregisterWhenFinished = true;

	public SingleValueSpanEntityModifier(final float pDuration, final float pFromValue, final float pToValue,
			final IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mFromValue = pFromValue;
		mToValue = pToValue;
		mEaseFunction = pEaseFunction == null ? EASE_LINEAR : pEaseFunction;
	}

	/**
	 * Unlike AndEngine's span modifiers, which declare onSetInitialValue and an onSetValue that
	 * also gets the percentage done, this stub has only this two-argument hook.
	 */
	protected abstract void onSetValue(final IEntity pEntity, final float pValue);

	public void addModifierListener(final IModifierListener<IEntity> pModifierListener) {
		mModifierListeners.add(pModifierListener);
	}

	public void setAutoUnregisterWhenFinished(final boolean pAutoUnregisterWhenFinished) {
		mAutoUnregisterWhenFinished = pAutoUnregisterWhenFinished;
	}

	@Override
	public boolean isAutoUnregisterWhenFinished() {
		return mAutoUnregisterWhenFinished;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	/**
	 * This stub's onUpdate returns nothing, while AndEngine's returns the seconds the modifier
	 * used.
	 */
	@Override
	public void onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (mFinished)
			return;
		if (!mStarted) {
			mStarted = true;
			for (final IModifierListener<IEntity> listener : mModifierListeners)
				listener.onModifierStarted(this, pEntity);
		}
		mSecondsElapsed = Math.min(mDuration, mSecondsElapsed + pSecondsElapsed);
		onSetValue(pEntity, mFromValue + mEaseFunction.getPercentage(mSecondsElapsed, mDuration) * (mToValue - mFromValue));
		if (mSecondsElapsed >= mDuration) {
			mFinished = true;
			for (final IModifierListener<IEntity> listener : mModifierListeners)
				listener.onModifierFinished(this, pEntity);
		}
	}
}
