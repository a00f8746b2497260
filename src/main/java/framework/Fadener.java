package framework;

public class Fadener {

	private static final float FADE_SPEED = 5f; // Controls the speed of the fade (lower values slow the fade)

	public float alpha; // Transparency value (0 = fully transparent, 1 = fully opaque)
	public boolean fadingIn; // Flag to indicate if the screen is in the process of fading in
	public boolean fadingOut; // Flag to indicate if the screen is in the process of fading out

	// Updates the fade effect based on the elapsed time (delta)
	public void updateFadener(float deltaTime) {
		// If both flags are set, fading in wins. The start methods clear the opposite flag.
		if (fadingIn) {
			if (alpha < 1.0f) { // Increase alpha until fully opaque
				// With FADE_SPEED 5, a full fade takes 1/5 = 0.2 seconds.
				alpha += FADE_SPEED * deltaTime; // Multiply by deltaTime for frame-rate independence
				// Clamp so alpha never overshoots 1 before the fade ends.
				if (alpha >= 1.0f) {
					alpha = 1.0f;
					fadingIn = false;
				}
			}
		} else if (fadingOut) {
			if (alpha > 0.0f) { // Decrease alpha until fully transparent
				alpha -= FADE_SPEED * deltaTime;
				if (alpha <= 0.0f) {
					alpha = 0.0f;
					fadingOut = false; // Fade out complete
				}
			}
		}
	}

	// Starts fading in the screen
	public void startFadingIn() {
		alpha = 0.0f; // Start fully transparent
		fadingIn = true;
		fadingOut = false;
	}

	// Starts fading out the screen
	public void startFadingOut() {
		alpha = 1.0f; // Start fully opaque
		fadingOut = true;
		fadingIn = false;
	}
}
