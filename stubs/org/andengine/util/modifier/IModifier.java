// Stand-in for AndEngine (not served by any registry here): a modifier that changes an item over time.
package org.andengine.util.modifier;

public interface IModifier<T> {
	public void onUpdate(final float pSecondsElapsed, final T pItem);

	public boolean isFinished();

	public boolean isAutoUnregisterWhenFinished();

	public static interface IModifierListener<T> {
		public void onModifierStarted(final IModifier<T> pModifier, final T pItem);

		public void onModifierFinished(final IModifier<T> pModifier, final T pItem);
	}
}
