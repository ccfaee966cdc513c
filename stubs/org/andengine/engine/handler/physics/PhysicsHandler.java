// Stand-in for AndEngine (GLES2, early 2012): plain Java, no OpenGL, no drawing.
package org.andengine.engine.handler.physics;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;

/**
 * Moves an entity each update while enabled: acceleration changes the velocity, the angular
 * velocity (degrees per second) turns it, the velocity (per second) moves it.
 */
public class PhysicsHandler implements IUpdateHandler {
	private final IEntity mEntity;
	private boolean mEnabled = true;

	protected float mVelocityX = 0;
	protected float mVelocityY = 0;
	protected float mAccelerationX = 0;
	protected float mAccelerationY = 0;
	protected float mAngularVelocity = 0;

	public PhysicsHandler(final IEntity pEntity) {
		this.mEntity = pEntity;
	}

	public boolean isEnabled() {
		return this.mEnabled;
	}

	public void setEnabled(final boolean pEnabled) {
		this.mEnabled = pEnabled;
	}

	public float getVelocityX() {
		return this.mVelocityX;
	}

	public float getVelocityY() {
		return this.mVelocityY;
	}

	public void setVelocityX(final float pVelocityX) {
		this.mVelocityX = pVelocityX;
	}

	public void setVelocityY(final float pVelocityY) {
		this.mVelocityY = pVelocityY;
	}

	public void setVelocity(final float pVelocityX, final float pVelocityY) {
		this.mVelocityX = pVelocityX;
		this.mVelocityY = pVelocityY;
	}

	public void setAccelerationX(final float pAccelerationX) {
		this.mAccelerationX = pAccelerationX;
	}

	public void setAccelerationY(final float pAccelerationY) {
		this.mAccelerationY = pAccelerationY;
	}

	public void setAcceleration(final float pAccelerationX, final float pAccelerationY) {
		this.mAccelerationX = pAccelerationX;
		this.mAccelerationY = pAccelerationY;
	}

	public void setAngularVelocity(final float pAngularVelocity) {
		this.mAngularVelocity = pAngularVelocity;
	}

	@Override
	public final void onUpdate(final float pSecondsElapsed) {
		this.onUpdate(pSecondsElapsed, this.mEntity);
	}

	protected void onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (this.mEnabled) {
			if (this.mAccelerationX != 0 || this.mAccelerationY != 0) {
				this.mVelocityX += this.mAccelerationX * pSecondsElapsed;
				this.mVelocityY += this.mAccelerationY * pSecondsElapsed;
			}

			if (this.mAngularVelocity != 0) {
				pEntity.setRotation(pEntity.getRotation() + this.mAngularVelocity * pSecondsElapsed);
			}

			if (this.mVelocityX != 0 || this.mVelocityY != 0) {
				pEntity.setPosition(pEntity.getX() + this.mVelocityX * pSecondsElapsed, pEntity.getY() + this.mVelocityY * pSecondsElapsed);
			}
		}
	}

	/** Stops the movement: velocities and accelerations back to 0. */
	@Override
	public void reset() {
		this.mVelocityX = 0;
		this.mVelocityY = 0;
		this.mAccelerationX = 0;
		this.mAccelerationY = 0;
		this.mAngularVelocity = 0;
	}
}
