// Stand-in for AndEngine (GLES2, early 2012): plain Java, no OpenGL, no drawing.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

/**
 * A node of the entity tree: position relative to the parent, scale, rotation, colour, alpha,
 * visibility, children, update handlers and entity modifiers.
 */
public interface IEntity {
	// tree
	public boolean hasParent();
	/**
	 * AndEngine's IEntity declares more members than this stub does, among them tags and drawing.
	 */
	public IEntity getParent();
	public void setParent(final IEntity pEntity);
	public int getChildCount();
	public IEntity getChild(final int pIndex);
	public void attachChild(final IEntity pEntity) throws IllegalStateException;
	public void attachChild(final IEntity pEntity, final int pIndex) throws IllegalStateException;
	public boolean detachSelf();
	public boolean detachChild(final IEntity pEntity);
	public void detachChildren();
	public int getZIndex();
	public void setZIndex(final int pZIndex);
	public void sortChildren();

	// state
	public boolean isVisible();
	public void setVisible(final boolean pVisible);
	public float getX();
	public float getY();
	public float getInitialX();
	public float getInitialY();
	public void setPosition(final float pX, final float pY);
	public float getRotation();
	public void setRotation(final float pRotation);
	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY);
	public float getScaleX();
	public float getScaleY();
	public void setScale(final float pScale);
	public void setScaleX(final float pScaleX);
	public void setScaleY(final float pScaleY);
	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY);
	public float getRed();
	public float getGreen();
	public float getBlue();
	public float getAlpha();
	public void setAlpha(final float pAlpha);
	public void setColor(final Color pColor);
	public void setColor(final float pRed, final float pGreen, final float pBlue);
	public Object getUserData();
	public void setUserData(final Object pUserData);

	// coordinates
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY);
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY);

	// time
	public void onUpdate(final float pSecondsElapsed);
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler);
	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler);
	public void registerEntityModifier(final IEntityModifier pEntityModifier);
	public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier);
	public void clearEntityModifiers();
}
