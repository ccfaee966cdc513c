// Stand-in for AndEngine (GLES2, early 2012): plain Java, no OpenGL, no drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Keeps the finished flag and the listener, which hears the start and the end of the modifier.
 */
public abstract class EntityModifier implements IEntityModifier {
	protected boolean mStarted = false;
	protected boolean mFinished = false;
	private final IEntityModifierListener mEntityModifierListener;

	protected EntityModifier(final IEntityModifierListener pEntityModifierListener) {
		this.mEntityModifierListener = pEntityModifierListener;
	}

	/**
	 * Does nothing once finished. The first update tells the listener of the start (after
	 * onFirstUpdate); then onManagedUpdate moves the modifier on.
	 */
	@Override
	public final float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}

		if (!this.mStarted) {
			this.mStarted = true;
			this.onFirstUpdate(pItem);
			this.onModifierStarted(pItem);
		}
		return this.onManagedUpdate(pSecondsElapsed, pItem);
	}

	protected void onFirstUpdate(final IEntity pItem) {
	}

	/** @return the seconds of pSecondsElapsed that the modifier used */
	protected abstract float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem);

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mStarted = false;
		this.mFinished = false;
	}

	protected void onModifierStarted(final IEntity pItem) {
		if (this.mEntityModifierListener != null) {
			this.mEntityModifierListener.onModifierStarted(this, pItem);
		}
	}

	protected void onModifierFinished(final IEntity pItem) {
		if (this.mEntityModifierListener != null) {
			this.mEntityModifierListener.onModifierFinished(this, pItem);
		}
	}
}
