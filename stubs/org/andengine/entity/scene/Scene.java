// Stand-in for AndEngine (not served by any registry here): the root entity, updated each frame and given touches.
package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

	// No touch areas are registered, so no touch is taken here
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		return false;
	}
}
