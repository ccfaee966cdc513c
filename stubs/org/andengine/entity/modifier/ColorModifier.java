// Stand-in for AndEngine (GLES2, early 2012): plain Java, no OpenGL, no drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Tints red, green and blue; the arguments are a from/to pair per channel. Alpha stays. */
public class ColorModifier extends DurationEntityModifier {
	private final float mFromRed;
	private final float mToRed;
	private final float mFromGreen;
	private final float mToGreen;
	private final float mFromBlue;
	private final float mToBlue;

	public ColorModifier(final float pDuration, final float pFromRed, final float pToRed, final float pFromGreen, final float pToGreen, final float pFromBlue, final float pToBlue, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener);
		this.mFromRed = pFromRed;
		this.mToRed = pToRed;
		this.mFromGreen = pFromGreen;
		this.mToGreen = pToGreen;
		this.mFromBlue = pFromBlue;
		this.mToBlue = pToBlue;
	}

	@Override
	protected void onSetInitialValue(final IEntity pItem) {
		pItem.setColor(this.mFromRed, this.mFromGreen, this.mFromBlue);
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentageDone) {
		pItem.setColor(interpolate(this.mFromRed, this.mToRed, pPercentageDone),
				interpolate(this.mFromGreen, this.mToGreen, pPercentageDone),
				interpolate(this.mFromBlue, this.mToBlue, pPercentageDone));
	}
}
