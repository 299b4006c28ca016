// Stand-in for AndEngine (not served by any registry here): circular ease out.
package org.andengine.util.modifier.ease;

public class EaseCircularOut implements IEaseFunction {

	private static final EaseCircularOut INSTANCE = new EaseCircularOut();

	public static EaseCircularOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float percentage = pSecondsElapsed / pDuration - 1;
		return (float) Math.sqrt(1 - percentage * percentage);
	}
}
