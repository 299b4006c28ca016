// Stand-in for AndEngine (not served by any registry here): an ease function: how far along a span is after some of its duration.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	public float getPercentage(final float pSecondsElapsed, final float pDuration);
}
