// Stand-in for AndEngine (GLES2, early 2012): plain Java, no OpenGL, no drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Moves along x; y stays. */
public class MoveXModifier extends DurationEntityModifier {
	private final float mFromX;
	private final float mToX;

	/**
	 * No ease-function constructor here, unlike AndEngine, whose MoveXModifier also takes an
	 * IEaseFunction.
	 */
	public MoveXModifier(final float pDuration, final float pFromX, final float pToX) {
		this(pDuration, pFromX, pToX, null);
	}

	public MoveXModifier(final float pDuration, final float pFromX, final float pToX, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener);
		this.mFromX = pFromX;
		this.mToX = pToX;
	}

	@Override
	protected void onSetInitialValue(final IEntity pItem) {
		pItem.setPosition(this.mFromX, pItem.getY());
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentageDone) {
		pItem.setPosition(interpolate(this.mFromX, this.mToX, pPercentageDone), pItem.getY());
	}
}
