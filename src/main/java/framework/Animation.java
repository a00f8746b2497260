package framework;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Animation {

	public static final int ANIMATION_LOOPING = 0;
	public static final int ANIMATION_NONLOOPING = 1;

	final float frameDuration;
	final TextureRegion keyFrames[];

	/** Constructor, storing the frame duration and key frames.
	 * 
	 * @param frameDuration
	 *            is the time between two frames in seconds.
	 * @param keyFrames
	 *            are the {@link TextureRegion}s containing the frames of the
	 *            animation */
	public Animation(float frameDuration, TextureRegion... keyFrames) {
		this.frameDuration = frameDuration;
		// The varargs array is kept as passed, so later changes to it show up in the animation.
		this.keyFrames = keyFrames;
	}

	/** Returns a {@link TextureRegion} based on the so called state time. This
	 * is the amount of seconds an object has spent in the state it's currently
	 * in. It is used to figure out which frame an animation should be in. Can
	 * be used for both looping and non looping animations. The mode indicates
	 * whether the animation is looping or not.
	 * 
	 * @param stateTime
	 * @param mode
	 * @return the TextureRegion representing the frame of animation for the
	 *         given state time. */
	public TextureRegion getKeyFrame(float stateTime, int mode) {
		// Truncates to a whole frame index, e.g. stateTime 0.25 with frameDuration 0.1 gives frame
		// 2.
		int frameNumber = (int) (stateTime / frameDuration);
		//If mode is 1, do this otherwise do this
		//If we represent the left of the question mark as "a"
		//And The first value after the question mark is "b"
		//And the second value after the question mark is "c"
		//The statement will return b if a is true, otherwise it will return c.
		frameNumber = mode == ANIMATION_NONLOOPING ? Math.min(keyFrames.length - 1, frameNumber) : frameNumber % keyFrames.length;
		// Non-looping clamps at the last frame. Any other mode wraps, e.g. frame 5 of 3 frames
		// shows frame 2. keyFrames must not be empty.
		return keyFrames[frameNumber];
	}

}
