// Stand-in for AndEngine (not served by any registry here): a texture, "loaded to hardware" by the texture manager at the next frame.
package org.andengine.opengl.texture;

public interface ITexture {
	public void loadToHardware();

	public void setTextureStateListener(final ITextureStateListener pTextureStateListener);

	public static interface ITextureStateListener {
		public void onLoadedToHardware(final ITexture pTexture);

		public void onUnloadedFromHardware(final ITexture pTexture);
	}
}
