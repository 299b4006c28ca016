// Stand-in for AndEngine (not served by any registry here): an entity with its children, update handlers and entity modifiers; nothing is drawn.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.opengl.util.GLState;
import org.andengine.util.modifier.IModifier;

public class Entity implements IEntity {

	private static final Comparator<IEntity> Z_INDEX_COMPARATOR = new Comparator<IEntity>() {
		@Override
		public int compare(final IEntity pEntityA, final IEntity pEntityB) {
			return pEntityA.getZIndex() - pEntityB.getZIndex();
		}
	};

	private final List<IEntity> mChildren = new ArrayList<IEntity>();
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final List<IModifier<IEntity>> mEntityModifiers = new ArrayList<IModifier<IEntity>>();
	private IEntity mParent;

	private float mX;
	private float mY;
	private float mRotation;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private float mAlpha = 1;
	private boolean mVisible = true;
	private int mTag;
	private int mZIndex;
	private Object mUserData;

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	// ---------------------------------------------
	// Position, rotation, scale, alpha, visibility
	// ---------------------------------------------
	@Override
	public float getX() {
		return mX;
	}

	@Override
	public float getY() {
		return mY;
	}

	@Override
	public void setX(final float pX) {
		mX = pX;
	}

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getRotation() {
		return mRotation;
	}

	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	public float getScaleX() {
		return mScaleX;
	}

	public float getScaleY() {
		return mScaleY;
	}

	@Override
	public void setScale(final float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	/**
	 * Ignored in this stub, unlike AndEngine, which stores the point that scaling is applied
	 * about.
	 */
	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		// Only drawing scales about a center
	}

	public float getAlpha() {
		return mAlpha;
	}

	@Override
	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	// ---------------------------------------------
	// Tag, z-order, user data
	// ---------------------------------------------
	@Override
	public int getTag() {
		return mTag;
	}

	public void setTag(final int pTag) {
		mTag = pTag;
	}

	@Override
	public int getZIndex() {
		return mZIndex;
	}

	public void setZIndex(final int pZIndex) {
		mZIndex = pZIndex;
	}

	public Object getUserData() {
		return mUserData;
	}

	public void setUserData(final Object pUserData) {
		mUserData = pUserData;
	}

	// ---------------------------------------------
	// Entity tree
	// ---------------------------------------------
	@Override
	public boolean hasParent() {
		return mParent != null;
	}

	@Override
	public void setParent(final IEntity pEntity) {
		mParent = pEntity;
	}

	/**
	 * Unlike AndEngine, which throws IllegalStateException when the entity already has a parent,
	 * this stub attaches it anyway. The old parent keeps it in its own child list.
	 */
	public void attachChild(final IEntity pEntity) throws IllegalStateException {
		mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		pEntity.setParent(null);
		return mChildren.remove(pEntity);
	}

	@Override
	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public IEntity getChildByIndex(final int pIndex) {
		return mChildren.get(pIndex);
	}

	public IEntity getChildByTag(final int pTag) {
		for (final IEntity child : mChildren) {
			if (child.getTag() == pTag)
				return child;
		}
		return null;
	}

	// Stable: children of the same z-index keep their order
	public void sortChildren() {
		Collections.sort(mChildren, Z_INDEX_COMPARATOR);
	}

	// ---------------------------------------------
	// Updates
	// ---------------------------------------------
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	@Override
	public void registerEntityModifier(final IModifier<IEntity> pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	// Index loops: modifiers, handlers and children may attach or detach entities as they run
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (int i = mEntityModifiers.size() - 1; i >= 0; i--) {
			final IModifier<IEntity> modifier = mEntityModifiers.get(i);
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished() && modifier.isAutoUnregisterWhenFinished())
				mEntityModifiers.remove(modifier);
		}
		for (int i = mUpdateHandlers.size() - 1; i >= 0; i--)
			mUpdateHandlers.get(i).onUpdate(pSecondsElapsed);
		for (int i = 0; i < mChildren.size(); i++)
			mChildren.get(i).onUpdate(pSecondsElapsed);
	}

	protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
		// No renderer: nothing is drawn
	}
}
