// Stand-in for AndEngine (GLES2, early 2012): plain Java, no OpenGL, no drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * A modifier that runs for a fixed number of seconds, moving a value linearly from its start to
 * its end. On its first update it sets the start value and tells the listener; once its time is
 * used up it sets the end value and tells the listener.
 */
public abstract class DurationEntityModifier extends EntityModifier {
	private final float mDuration;
	private float mSecondsElapsed = 0;

	protected DurationEntityModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener) {
		super(pEntityModifierListener);
		this.mDuration = pDuration;
	}

	@Override
	protected final void onFirstUpdate(final IEntity pItem) {
		this.onSetInitialValue(pItem);
	}

	@Override
	protected final float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		final float remaining = this.mDuration - this.mSecondsElapsed;
		if (pSecondsElapsed >= remaining) {
			this.mSecondsElapsed = this.mDuration;
			this.onSetValue(pItem, 1);
			this.mFinished = true;
			this.onModifierFinished(pItem);
			return Math.max(0, remaining);
		} else {
			this.mSecondsElapsed += pSecondsElapsed;
			this.onSetValue(pItem, this.mSecondsElapsed / this.mDuration);
			return pSecondsElapsed;
		}
	}

	@Override
	public void reset() {
		super.reset();
		this.mSecondsElapsed = 0;
	}

	protected abstract void onSetInitialValue(final IEntity pItem);

	/** @param pPercentageDone from 0 to 1 */
	protected abstract void onSetValue(final IEntity pItem, final float pPercentageDone);

	protected static float interpolate(final float pFrom, final float pTo, final float pPercentageDone) {
		return pFrom + (pTo - pFrom) * pPercentageDone;
	}
}
