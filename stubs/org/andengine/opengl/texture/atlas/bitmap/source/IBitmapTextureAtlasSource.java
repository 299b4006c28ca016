// Stand-in for AndEngine (not served by any registry here): a bitmap source of a texture atlas.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
}
