// Stand-in for AndEngine (not served by any registry here): fades an entity out.
package org.andengine.entity.modifier;

public class FadeOutModifier extends AlphaModifier {

	public FadeOutModifier(final float pDuration) {
		super(pDuration, 1, 0);
	}
}
