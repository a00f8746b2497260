/*
 * Bounces alpha between 1 and 0 by speed per flash call, clamping and reversing at each end.
 */
package framework;

public class Flasher {
	
	public static final float FAST = 0.04f;
	public static final float MED = 0.02f;
	public static final float SLOW = 0.01f;

	public float alpha;
	boolean countDown;
	float speed;

	public Flasher(float speed) {
		alpha = 1f;
		countDown = true;
		this.speed = speed;
	}

	public void flash() {
		// At MED, one full 1-0-1 cycle takes about 100 calls.
		if (countDown) {
			alpha -= speed;
			if (alpha <= 0) {
				alpha = 0;
				countDown = !countDown;
			}
		} else {
			alpha += speed;
			if (alpha >= 1) {
				alpha = 1;
				countDown = !countDown;
			}
		}
	}

}
