// Stand-in for AndEngine (not served by any registry here): the camera; nothing is drawn, so it only carries its bounds.
package org.andengine.engine.camera;

public class Camera {

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
	}
}
