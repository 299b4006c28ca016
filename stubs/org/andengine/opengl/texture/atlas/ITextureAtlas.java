// Stand-in for AndEngine (not served by any registry here): a texture made of sources.
package org.andengine.opengl.texture.atlas;

import org.andengine.opengl.texture.ITexture;

public interface ITextureAtlas<T> extends ITexture {

	public static interface ITextureAtlasStateListener<T> extends ITextureStateListener {
		public void onTextureAtlasSourceLoaded(final ITextureAtlas<T> pTextureAtlas, final T pTextureAtlasSource);

		public void onTextureAtlasSourceLoadExeption(final ITextureAtlas<T> pTextureAtlas, final T pTextureAtlasSource,
				final Throwable pThrowable);
	}
}
