// Stand-in for AndEngine (not served by any registry here): fades an entity in.
package org.andengine.entity.modifier;

public class FadeInModifier extends AlphaModifier {

	public FadeInModifier(final float pDuration) {
		super(pDuration, 0, 1);
	}
}
