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
