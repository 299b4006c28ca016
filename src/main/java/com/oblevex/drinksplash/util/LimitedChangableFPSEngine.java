/*
 * Caps the engine's frame rate: an update that comes sooner than 1/fps seconds sleeps out the gap,
 * and the rate can be reset while running.
 */
package com.oblevex.drinksplash.util;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;

public class LimitedChangableFPSEngine extends Engine {
	// ---------------------------------------------
	// Shortest time a frame may take
	// ---------------------------------------------
	private long mPreferredFrameLengthNanoseconds;

	public LimitedChangableFPSEngine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		super(pEngineOptions);
		setFramesPerSecond(pFramesPerSecond);
	}

	public void setFramesPerSecond(final int pFramesPerSecond) {
		// Whole nanoseconds per frame: 30 fps gives 33,333,333, and zero fps throws
		// ArithmeticException.
		mPreferredFrameLengthNanoseconds = TimeUnit.SECONDS.toNanos(1) / pFramesPerSecond;
	}

	// ---------------------------------------------
	// A frame that comes too early waits out the rest of its time
	// ---------------------------------------------
	@Override
	public void onUpdate(final long pNanosecondsElapsed) {
		// At 30 fps with 20 ms elapsed, the gap is 13,333,333 ns and the sleep truncates it to 13
		// ms, yet super is told that 33,333,333 ns passed.
		final long deltaFrameLengthNanoseconds = Math.max(0, mPreferredFrameLengthNanoseconds - pNanosecondsElapsed);
		SystemClock.sleep(TimeUnit.NANOSECONDS.toMillis(deltaFrameLengthNanoseconds));
		super.onUpdate(pNanosecondsElapsed + deltaFrameLengthNanoseconds);
	}
}
