// Stand-in for AndEngine (not served by any registry here): random numbers.
package org.andengine.util.math;

import java.util.Random;

public final class MathUtils {

	private static final Random RANDOM = new Random();

	public static float random(final float pMin, final float pMax) {
		return pMin + RANDOM.nextFloat() * (pMax - pMin);
	}

	public static int randomSign() {
		return RANDOM.nextBoolean() ? 1 : -1;
	}
}
