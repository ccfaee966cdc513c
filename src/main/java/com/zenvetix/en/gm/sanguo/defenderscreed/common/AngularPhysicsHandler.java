/*
 * A PhysicsHandler that first moves its entity by the base velocity step, then turns it to face
 * its velocity, adding up the seconds it has run while enabled.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.common;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.IEntity;

public class AngularPhysicsHandler extends PhysicsHandler {
	
	float t;
	float times;
	long mGUID;

	public AngularPhysicsHandler(IEntity pEntity, float t) {
		super(pEntity);
		this.t = t;
		times = 0;
		// Construction time in milliseconds, so two handlers built in the same millisecond share
		// this value.
		mGUID = System.currentTimeMillis();
	}
	
	@Override
    protected void onUpdate(final float pSecondsElapsed, final IEntity pEntity){
		// The base step runs first, so the rotation below uses the velocity in effect after this
		// frame's update.
		super.onUpdate(pSecondsElapsed, pEntity);
		if(super.isEnabled()){
			//速度  
		    float vy = super.getVelocityY();
			float vx = super.getVelocityX();
			// Turns the entity along its flight path, in any direction; zero velocity gives 0.
			float r = (float) Math.toDegrees(Math.atan2(vy, vx));
		    pEntity.setRotation(r);
			// Counts only the time spent enabled; disabled frames add nothing.
			times += pSecondsElapsed;
		}
    }

}
