// Stand-in for AndEngine (GLES2, early 2012): plain Java, no OpenGL, no drawing.
package org.andengine.engine.handler.physics;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;

/**
 * Moves an entity each update while enabled, by its velocity (per second).
 */
public class PhysicsHandler implements IUpdateHandler {
	private final IEntity mEntity;
	private boolean mEnabled = true;

	protected float mVelocityX = 0;
	protected float mVelocityY = 0;

	public PhysicsHandler(final IEntity pEntity) {
		this.mEntity = pEntity;
	}

	public boolean isEnabled() {
		return this.mEnabled;
	}

	public float getVelocityX() {
		return this.mVelocityX;
	}

	public float getVelocityY() {
		return this.mVelocityY;
	}

	@Override
	public final void onUpdate(final float pSecondsElapsed) {
		this.onUpdate(pSecondsElapsed, this.mEntity);
	}

	protected void onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (this.mEnabled) {
			if (this.mVelocityX != 0 || this.mVelocityY != 0) {
				pEntity.setPosition(pEntity.getX() + this.mVelocityX * pSecondsElapsed, pEntity.getY() + this.mVelocityY * pSecondsElapsed);
			}
		}
	}

	/** Stops the movement: velocities back to 0. */
	@Override
	public void reset() {
		this.mVelocityX = 0;
		this.mVelocityY = 0;
	}
}
