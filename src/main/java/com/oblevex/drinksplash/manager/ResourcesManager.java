/*
 * Singleton that holds the engine, context and camera size, and turns asset image names into
 * sprites that cover the screen. setup must run first: it stores these values and then has
 * TexturesManager load the small particle textures, which read the engine and context back through
 * this class. Each distinct image gets its own large texture atlas, cached by name so later
 * sprites reuse it. freeResources unloads both sets of textures and drops the singleton.
 */
package com.oblevex.drinksplash.manager;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.HashMap;

import org.andengine.engine.Engine;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

@SuppressLint("UseSparseArrays")
public class ResourcesManager {

    private static boolean premultiplyAlpha = true;
	private static ResourcesManager instance = null;

    private Engine mEngine;
    private Context mContext;
    private float mWidth, mHeight;
    
    /**
     * Set when the manager is constructed, so a manager built after TexturesManager.freeResources
     * picks up the new TexturesManager.
     */
    private TexturesManager mTexturesManager = TexturesManager.getInstance();
    private HashMap<String, TextureRegion> regions = new HashMap<String, TextureRegion>();
    private HashMap<String, BitmapTextureAtlas> atlases = new HashMap<String, BitmapTextureAtlas>();
    
    private ResourcesManager() {}

    public static ResourcesManager getInstance() {
    	if(instance == null)
    		instance = new ResourcesManager();
        return instance;
    }

    public void setup(Engine pEngine, float pWidth, float pHeight, Context pContext) {
        mEngine = pEngine;
        mWidth = pWidth;
        mHeight = pHeight;
        mContext = pContext;
        
        // Must come after the assignments above, because loadResources gets the texture manager
        // and context from this instance.
        mTexturesManager.loadResources();
    }
    
    // GETTERS
    public float getCameraWidth() {
    	return mWidth;
    }
    public float getCameraHeight() {
    	return mHeight;
    }
    public Engine getEngine() {
    	return mEngine;
    }
    public Context getContext() {
    	return mContext;
    }
    public VertexBufferObjectManager getVertexBufferObjectManager() {
    	return mEngine.getVertexBufferObjectManager();
    }
    public TextureManager getTextureManager() {
    	return mEngine.getTextureManager();
    }
    public TextureRegion getFlowerTextureRegion() {
    	return mTexturesManager.getLibrary().get(TexturesManager.FLOWER_TEXTURE);
    }
    public TextureRegion getSnowTextureRegion() {
    	return mTexturesManager.getLibrary().get(TexturesManager.SNOW_TEXTURE);
    }
    public TextureRegion getBubbleTextureRegion() {
    	return mTexturesManager.getLibrary().get(TexturesManager.BUBBLE_TEXTURE);
    }
    public TextureRegion getDandelionTextureRegion() {
    	return mTexturesManager.getLibrary().get(TexturesManager.DANDELION_TEXTURE);
    }
    
    public Sprite createSpriteFromResource(final String resource) {     	
    	TextureRegion region = regions.get(resource);
    	// The first request for a name builds a 1024x1024 atlas and loads the asset at its corner.
    	// The path resolves under the asset base path that TexturesManager.loadResources sets for
    	// the whole factory.
    	if(region == null) {    		
    		final BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(mEngine.getTextureManager(), 1024, 1024, 
    				premultiplyAlpha ? TextureOptions.BILINEAR_PREMULTIPLYALPHA : TextureOptions.BILINEAR);
    		region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, getContext().getAssets(), resource, 0, 0);
	    	mBitmapTextureAtlas.load();
	    	atlases.put(resource, mBitmapTextureAtlas);
	    	regions.put(resource, region);
    	}
    	
		// deepCopy gives each sprite its own region while it shares the cached texture.
		Sprite sprite = new Sprite(0, 0, region.deepCopy(), getInstance().getVertexBufferObjectManager());
		// Scale horizontally until image takes at least the full screen width.
		sprite.setScale(mWidth / sprite.getWidth());
		// Example with an 800x480 camera: a 1024x768 image scales by 0.78125 to 800x600 and stays.
		// A 1024x256 image would be only 200 high, so it rescales by 1.875 to 1920x480.
		if (sprite.getHeightScaled() < mHeight) {
			// If height of the picture is bigger then screen height it will fill
			// the screen. If not expand vertically.
			sprite.setScale(mHeight / sprite.getHeight());
		}
		
		// Bake the scaled dimensions into the sprite size.
		sprite.setSize(sprite.getWidthScaled(), sprite.getHeightScaled());
    	
    	// Reset the scale now that the size holds the fitted dimensions.
		sprite.setScale(1);
		// Centres scaling on the fitted size, so later scale changes grow around the middle.
		sprite.setScaleCenter(sprite.getWidth()/2, sprite.getHeight()/2);
    	
    	return sprite;
    }
    
    // MEMORY
    public void freeResources() {
    	mTexturesManager.freeResources();
    	// The cached regions and the atlas map are not cleared here; dropping the instance
    	// discards them along with it.
    	for(BitmapTextureAtlas atlas : atlases.values()) {
    		atlas.unload();
    	}
    	// The next getInstance call returns a fresh manager, and setup must be called again on it.
    	instance = null;
    	System.gc();    	
    }
	public HashMap<String, BitmapTextureAtlas> getAtlases() {
		return atlases;
	}
    
}
