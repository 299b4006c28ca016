// Stand-in for AndEngine (not served by any registry here): screen orientations.
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}
