/*
 * Lazily created single shared BaseAnimation, reachable only through getInstance.
 */
package com.oblevex.drinksplash.animation;

public class Animation extends BaseAnimation {

	private static Animation instance = null;

	private Animation() {
	}

	public static Animation getInstance() {
		if (instance == null) {
			instance = new Animation();
		}
		return instance;
	}
}
