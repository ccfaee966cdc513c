// Stand-in for AndEngine (GLES2, early 2012): plain Java, no OpenGL, no drawing.
package org.andengine.util.modifier;

/**
 * Something that changes an item over time.
 */
public interface IModifier<T> {
	/**
	 * Advances the modifier on the item.
	 *
	 * @return the seconds of pSecondsElapsed that the modifier used (less than given when it
	 *         finished within them).
	 */
	public float onUpdate(final float pSecondsElapsed, final T pItem);

	public boolean isFinished();

	/** Starts the modifier over, so that it runs again from the beginning. */
	public void reset();

	public static interface IModifierListener<T> {
		public void onModifierStarted(final IModifier<T> pModifier, final T pItem);

		public void onModifierFinished(final IModifier<T> pModifier, final T pItem);
	}
}
