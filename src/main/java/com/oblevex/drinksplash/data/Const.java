/*
 * Shared constants: a resource file name, a sprite tag, animation duration and kind codes, effect
 * kind codes, and the touch radius used by the particle effects.
 */
package com.oblevex.drinksplash.data;

public final class Const {
	
	public static final String FILE_NAME = "resources";
	
	public static final int SPRITE_TAG = 122;
	
	public static final float ANIMATION_DURATION = 0.4f;
	public static final int ANIM_SMOOTH = 1;
	public static final int ANIM_VANISH = 2;
	public static final int ANIM_ZOOM = 3;
	public static final int ANIM_DEF = 0;
	
	public static final int EFFECT_NONE = 0;
	public static final int EFFECT_SNOW = 1;
	public static final int EFFECT_FLOWERS = 2;
	public static final int EFFECT_BUBBLES = 3;
	public static final int EFFECT_DANDELION = 4;
	
	/**
	 * BaseEffect.makeTouchEffect uses this as the per-axis pixel limit around the touch point and
	 * also as the seed of its Random.
	 */
	public static final int RANGE = 100;
}
