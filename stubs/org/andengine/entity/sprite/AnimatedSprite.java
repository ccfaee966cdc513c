// Stand-in for AndEngine (GLES2, early 2012): plain Java, no OpenGL, no drawing.
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A tiled sprite that plays its tiles as frames. animate(...) only arms the animation; the first
 * update after it shows the first frame and tells the listener (started, frame -1 to 0). Then
 * each frame lasts its duration in milliseconds; each change of frame is told to the listener
 * with frame indices (counted from the animation's first frame). A lap that ends with loops
 * left tells onAnimationLoopFinished and starts again at frame 0; the last lap stops on its last
 * frame, isAnimationRunning() turns false and onAnimationFinished is told.
 * A loop count of n plays n + 1 times; LOOP_CONTINUOUS plays forever.
 */
public class AnimatedSprite extends TiledSprite {
	public static final int LOOP_CONTINUOUS = -1;

	private boolean mAnimationRunning = false;
	private boolean mAnimationStarted = false;

	private long[] mFrameDurations;
	private int[] mFrames;
	private int mFirstTileIndex;
	private int mFrameCount;
	private int mInitialLoopCount;
	private int mRemainingLoopCount;
	private int mCurrentFrameIndex;
	private float mFrameMilliseconds;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public boolean isAnimationRunning() {
		return this.mAnimationRunning;
	}

	/** Every tile, each for the given milliseconds, forever. */
	public void animate(final long pFrameDurationEach) {
		this.animate(pFrameDurationEach, true);
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		this.animate(pFrameDurationEach, pLoop ? LOOP_CONTINUOUS : 0, null);
	}

	public void animate(final long pFrameDurationEach, final int pLoopCount) {
		this.animate(pFrameDurationEach, pLoopCount, null);
	}

	public void animate(final long pFrameDurationEach, final IAnimationListener pAnimationListener) {
		this.animate(pFrameDurationEach, LOOP_CONTINUOUS, pAnimationListener);
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop, final IAnimationListener pAnimationListener) {
		this.animate(pFrameDurationEach, pLoop ? LOOP_CONTINUOUS : 0, pAnimationListener);
	}

	private void animate(final long pFrameDurationEach, final int pLoopCount, final IAnimationListener pAnimationListener) {
		final long[] frameDurations = new long[this.getTileCount()];
		Arrays.fill(frameDurations, pFrameDurationEach);
		this.init(frameDurations, null, 0, pLoopCount, pAnimationListener);
	}

	/** Tiles pFirstTileIndex..pLastTileIndex, one duration each. */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop, final IAnimationListener pAnimationListener) {
		this.init(pFrameDurations, null, pFirstTileIndex, pLoop ? LOOP_CONTINUOUS : 0, pAnimationListener);
		this.mFrameCount = pLastTileIndex - pFirstTileIndex + 1;
	}

	/** The given tiles in the given order, one duration each. */
	public void animate(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount) {
		this.init(pFrameDurations, pFrames, 0, pLoopCount, null);
	}

	private void init(final long[] pFrameDurations, final int[] pFrames, final int pFirstTileIndex, final int pLoopCount, final IAnimationListener pAnimationListener) {
		this.mFrameDurations = pFrameDurations;
		this.mFrames = pFrames;
		this.mFirstTileIndex = pFirstTileIndex;
		this.mFrameCount = pFrames != null ? pFrames.length : pFrameDurations.length;
		this.mInitialLoopCount = pLoopCount;
		this.mRemainingLoopCount = pLoopCount;
		this.mCurrentFrameIndex = 0;
		this.mFrameMilliseconds = 0;
		this.mAnimationListener = pAnimationListener;
		this.mAnimationStarted = false;
		this.mAnimationRunning = true;
	}

	/** Stops on the tile shown now; nothing is told. */
	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	private void showFrame(final int pFrameIndex) {
		this.mCurrentFrameIndex = pFrameIndex;
		if (this.mFrames != null) {
			this.setCurrentTileIndex(this.mFrames[pFrameIndex]);
		} else {
			this.setCurrentTileIndex(this.mFirstTileIndex + pFrameIndex);
		}
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		if (!this.mAnimationRunning) {
			return;
		}

		if (!this.mAnimationStarted) {
			this.mAnimationStarted = true;
			this.showFrame(0);
			if (this.mAnimationListener != null) {
				this.mAnimationListener.onAnimationStarted(this, this.mInitialLoopCount);
				this.mAnimationListener.onAnimationFrameChanged(this, -1, 0);
			}
		}

		this.mFrameMilliseconds += pSecondsElapsed * 1000;

		final IAnimationListener listener = this.mAnimationListener;
		while (this.mAnimationRunning && this.mAnimationStarted
				&& this.mFrameMilliseconds >= this.mFrameDurations[this.mCurrentFrameIndex]) {
			this.mFrameMilliseconds -= this.mFrameDurations[this.mCurrentFrameIndex];
			final int oldFrameIndex = this.mCurrentFrameIndex;

			if (oldFrameIndex + 1 < this.mFrameCount) {
				this.showFrame(oldFrameIndex + 1);
				if (listener != null) {
					listener.onAnimationFrameChanged(this, oldFrameIndex, oldFrameIndex + 1);
				}
			} else if (this.mRemainingLoopCount == LOOP_CONTINUOUS || this.mRemainingLoopCount > 0) {
				if (this.mRemainingLoopCount != LOOP_CONTINUOUS) {
					this.mRemainingLoopCount--;
				}
				this.showFrame(0);
				if (listener != null) {
					listener.onAnimationLoopFinished(this, this.mRemainingLoopCount, this.mInitialLoopCount);
					listener.onAnimationFrameChanged(this, oldFrameIndex, 0);
				}
			} else {
				this.mAnimationRunning = false;
				if (listener != null) {
					listener.onAnimationFinished(this);
				}
			}
		}
	}

	public static interface IAnimationListener {
		public void onAnimationStarted(final AnimatedSprite pAnimatedSprite, final int pInitialLoopCount);

		public void onAnimationFrameChanged(final AnimatedSprite pAnimatedSprite, final int pOldFrameIndex, final int pNewFrameIndex);

		public void onAnimationLoopFinished(final AnimatedSprite pAnimatedSprite, final int pRemainingLoopCount, final int pInitialLoopCount);

		public void onAnimationFinished(final AnimatedSprite pAnimatedSprite);
	}
}
