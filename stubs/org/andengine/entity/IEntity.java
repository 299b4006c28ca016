// Stand-in for AndEngine (not served by any registry here): a node of the entity tree.
package org.andengine.entity;

import org.andengine.util.modifier.IModifier;

public interface IEntity {
	public boolean hasParent();

	public void setParent(final IEntity pEntity);

	public boolean detachSelf();

	public boolean detachChild(final IEntity pEntity);

	public int getTag();

	public int getZIndex();

	public float getX();

	public float getY();

	public void setX(final float pX);

	public void setScale(final float pScale);

	public void setAlpha(final float pAlpha);

	public void registerEntityModifier(final IModifier<IEntity> pEntityModifier);

	public void onUpdate(final float pSecondsElapsed);
}
