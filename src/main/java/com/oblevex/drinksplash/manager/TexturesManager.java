/*
 * Singleton that loads four small particle images from the gfx asset folder into separate texture
 * atlases and stores their regions in a library under fixed integer IDs. loadResources needs
 * ResourcesManager to have its engine and context set, which ResourcesManager.setup does before it
 * calls this. freeResources unloads the atlases and drops the singleton.
 */
package com.oblevex.drinksplash.manager;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegionLibrary;

public class TexturesManager {

	private static TexturesManager instance = null;
	
	private TextureRegionLibrary mLibrary;
	
	/**
	 * IDs are BASE_TEXTURE plus one to four, giving 257 to 260. ResourcesManager looks regions up
	 * with these IDs.
	 */
	private static final int BASE_TEXTURE = 256;
	static final int BUBBLE_TEXTURE = BASE_TEXTURE + 3;
	static final int DANDELION_TEXTURE = BASE_TEXTURE + 4;
	static final int FLOWER_TEXTURE = BASE_TEXTURE + 1;
	static final int SNOW_TEXTURE = BASE_TEXTURE + 2;
	// textures
    private BitmapTextureAtlas mBubbleTexture;
    private BitmapTextureAtlas mDandelionTexture;
    private BitmapTextureAtlas mFlowerTexture;
    private BitmapTextureAtlas mSnowTexture;
	
	private TexturesManager() {
		mLibrary = new TextureRegionLibrary(4);
	}
	
	public static TexturesManager getInstance() {
		if(instance == null)
			instance = new TexturesManager();
		return instance;
	}
	
	public void loadResources() {
		// This is a global setting for the factory, so it also applies to ResourcesManager's
		// background images.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		// Each atlas matches its image's size, and each region is registered before its atlas is
		// loaded. An exception stops at that step, so the textures after it are neither created
		// nor registered.
		try {
			mFlowerTexture = new BitmapTextureAtlas(ResourcesManager.getInstance().getTextureManager(), 64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        mLibrary.put(FLOWER_TEXTURE, BitmapTextureAtlasTextureRegionFactory.createFromAsset(mFlowerTexture, ResourcesManager.getInstance().getContext(), "rosetrans64.png", 0, 0));
	        mFlowerTexture.load();
	        
	        mBubbleTexture = new BitmapTextureAtlas(ResourcesManager.getInstance().getTextureManager(), 64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        mLibrary.put(BUBBLE_TEXTURE, BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBubbleTexture, ResourcesManager.getInstance().getContext(), "bubble.png", 0, 0));
	        mBubbleTexture.load();
	        
	        mDandelionTexture = new BitmapTextureAtlas(ResourcesManager.getInstance().getTextureManager(), 64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        mLibrary.put(DANDELION_TEXTURE, BitmapTextureAtlasTextureRegionFactory.createFromAsset(mDandelionTexture, ResourcesManager.getInstance().getContext(), "dandelion.png", 0, 0));
	        mDandelionTexture.load();
	        
	        mSnowTexture = new BitmapTextureAtlas(ResourcesManager.getInstance().getTextureManager(), 32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        mLibrary.put(SNOW_TEXTURE, BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSnowTexture, ResourcesManager.getInstance().getContext(), "particle_fire.png", 0, 0));
	        mSnowTexture.load();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
    public TextureRegionLibrary getLibrary() {
    	return mLibrary;
    }
	
	public void freeResources() {
		// instance is cleared only if all four unloads finish without throwing.
		try {
			mFlowerTexture.unload();
			mBubbleTexture.unload();
			mSnowTexture.unload();
			mDandelionTexture.unload();
			instance = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	 	
}
