// Stand-in for AndEngine (not served by any registry here): keeps the textures asked to load until the next frame loads them.
package org.andengine.opengl.texture;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class TextureManager {

	private final Set<ITexture> mTexturesToBeLoaded = new LinkedHashSet<ITexture>();

	public void loadTexture(final ITexture pTexture) {
		mTexturesToBeLoaded.add(pTexture);
	}

	public void unloadTexture(final ITexture pTexture) {
		mTexturesToBeLoaded.remove(pTexture);
	}

	public void updateTextures() {
		final ArrayList<ITexture> textures = new ArrayList<ITexture>(mTexturesToBeLoaded);
		mTexturesToBeLoaded.clear();
		for (final ITexture texture : textures)
			texture.loadToHardware();
	}
}
