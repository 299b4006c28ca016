// Stand-in for AndEngine (not served by any registry here): a bitmap texture atlas; load() has it loaded at the next frame, unload() at once.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.ITextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BitmapTextureAtlas implements ITextureAtlas<IBitmapTextureAtlasSource> {

	private final TextureManager mTextureManager;
	private ITextureStateListener mTextureStateListener;
	private boolean mLoadedToHardware;

	/**
	 * Width, height and texture options are ignored in this stub, while AndEngine's atlas keeps
	 * them as its size and options.
	 */
	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight,
			final TextureOptions pTextureOptions) {
		mTextureManager = pTextureManager;
	}

	public boolean isLoadedToHardware() {
		return mLoadedToHardware;
	}

	public void load() {
		mTextureManager.loadTexture(this);
	}

	public void unload() {
		mTextureManager.unloadTexture(this);
		mLoadedToHardware = false;
	}

	@Override
	public void loadToHardware() {
		mLoadedToHardware = true;
		if (mTextureStateListener != null)
			mTextureStateListener.onLoadedToHardware(this);
	}

	@Override
	public void setTextureStateListener(final ITextureStateListener pTextureStateListener) {
		mTextureStateListener = pTextureStateListener;
	}

	public void setTextureAtlasStateListener(final ITextureAtlasStateListener<IBitmapTextureAtlasSource> pTextureAtlasStateListener) {
		mTextureStateListener = pTextureAtlasStateListener;
	}
}
