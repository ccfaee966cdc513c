// Stand-in for AndEngine (GLES2, early 2012): plain Java, no OpenGL, no drawing.
package org.andengine.engine.camera.hud;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

/**
 * A scene on the camera, in front of the engine's scene: updated every tick and asked for
 * touches before the scene. Without a camera (before Camera.setHUD) it takes no touches.
 */
public class HUD extends Scene {
	private Camera mCamera;

	public HUD() {
		super();
	}

	public void setCamera(final Camera pCamera) {
		this.mCamera = pCamera;
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (this.mCamera == null) {
			return false;
		}
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}
}
