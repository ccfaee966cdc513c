// Stand-in for AndEngine (GLES2, early 2012): plain Java, no OpenGL, no drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Moves along y; x stays. */
public class MoveYModifier extends DurationEntityModifier {
	private final float mFromY;
	private final float mToY;

	/**
	 * No ease-function constructor here, unlike AndEngine, whose MoveYModifier also takes an
	 * IEaseFunction.
	 */
	public MoveYModifier(final float pDuration, final float pFromY, final float pToY) {
		this(pDuration, pFromY, pToY, null);
	}

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener);
		this.mFromY = pFromY;
		this.mToY = pToY;
	}

	@Override
	protected void onSetInitialValue(final IEntity pItem) {
		pItem.setPosition(pItem.getX(), this.mFromY);
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentageDone) {
		pItem.setPosition(pItem.getX(), interpolate(this.mFromY, this.mToY, pPercentageDone));
	}
}
