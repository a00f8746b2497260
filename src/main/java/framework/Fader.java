/*
 * Steps alpha by a fixed 0.02 per update call, down to 0 for a fade-in or up to 1 otherwise, only
 * after startFade.
 */
package framework;

public class Fader {
	
	public boolean startFade = false;
	public boolean fadeIn = false;
	public float alpha;
	
	public Fader(boolean fadeIn) {
		this.fadeIn = fadeIn;
		if (fadeIn) {
			alpha = 1f;
		} else {
			alpha = 0f;
		}
	}

	public void update(float delta) {
		if (startFade) {
			if (!fadeIn) {
				if (alpha < 1f) {
					alpha += 0.02f;
					if (alpha > 1f) {
						alpha = 1f;
					}
				}
			} else {
				if (alpha > 0f) {
					alpha -= 0.02f;
					if (alpha < 0f) {
						alpha = 0f;
					}
				}
			}
		}
	}
	
	public void startFade() {
		startFade = true;
	}
	
	/**
	 * Exact comparison works because update clamps alpha to exactly 1 or 0 at the end.
	 */
	public boolean faded() {
		if (!fadeIn) {
			return alpha == 1f;
		} else {
			return alpha == 0f;
		}
	}
	
	public boolean fading() {
		if (startFade) {
			return true;
		} else {
			return false;
		}
	}
}
