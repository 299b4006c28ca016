// Stand-in for AndEngine (not served by any registry here): a resolution policy; no surface is measured.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
