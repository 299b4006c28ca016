// Stand-in for AndEngine (not served by any registry here): texture filtering options; no renderer reads them.
package org.andengine.opengl.texture;

/**
 * An enum here; AndEngine's TextureOptions is a class with static instances.
 */
public enum TextureOptions {
	BILINEAR, BILINEAR_PREMULTIPLYALPHA
}
