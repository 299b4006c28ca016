// Stand-in for AndEngine (not served by any registry here): texture regions by id.
package org.andengine.opengl.texture.region;

import android.util.SparseArray;

public class TextureRegionLibrary extends SparseArray<TextureRegion> {

	public TextureRegionLibrary(final int pCapacity) {
		super(pCapacity);
	}
}
