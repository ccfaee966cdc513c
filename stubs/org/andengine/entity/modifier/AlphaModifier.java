// Stand-in for AndEngine (GLES2, early 2012): plain Java, no OpenGL, no drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Fades alpha linearly; unlike AndEngine's AlphaModifier, this stub has no constructor that takes
 * an ease function.
 */
public class AlphaModifier extends DurationEntityModifier {
	private final float mFromAlpha;
	private final float mToAlpha;

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		this(pDuration, pFromAlpha, pToAlpha, null);
	}

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener);
		this.mFromAlpha = pFromAlpha;
		this.mToAlpha = pToAlpha;
	}

	@Override
	protected void onSetInitialValue(final IEntity pItem) {
		pItem.setAlpha(this.mFromAlpha);
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentageDone) {
		pItem.setAlpha(interpolate(this.mFromAlpha, this.mToAlpha, pPercentageDone));
	}
}
