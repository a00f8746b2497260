/*
 * Moves an object back to where it was built along one axis: startSliding jumps it away on x or y,
 * then each continueSliding call steps it back by a fixed amount and stops exactly on the target.
 */
package framework;

public class Slider extends DynamicGameObject {
	boolean slideX;
	boolean slideY;
	
	/**
	 * Home position captured in the constructor; continueSliding always heads here.
	 */
	Vector2 finalPos;
	
	public Slider(float x, float y, float width, float height) {
		super(x, y, width, height);
		
		finalPos = new Vector2(x, y);
	}
	
	public void startSliding(float pos, boolean slideX, boolean slideY) {
		this.slideX = slideX;
		this.slideY = slideY;

		// If both flags are set, only x is used, here and in continueSliding.
		if(slideX) {
			position.x = pos;
		} else if(slideY) {
			position.y = pos;		
		}
	}
	
	public void continueSliding(float rate) {
		if(slideX) {
			// Step is per call, not scaled by time; e.g. final x 100, x 103, rate 2 gives 101,
			// then 99 clamped to 100.
			if(position.x > finalPos.x) {
				position.x -= rate;
				if(position.x < finalPos.x) position.x = finalPos.x;
			} else if(position.x < finalPos.x) {
				position.x += rate;
				if(position.x > finalPos.x) position.x = finalPos.x;
			}
		} else if(slideY) {
			if(position.y > finalPos.y) {
				position.y -= rate;
				if(position.y < finalPos.y) position.y = finalPos.y;
			} else if(position.y < finalPos.y) {
				position.y += rate;
				if(position.y > finalPos.y) position.y = finalPos.y;
			}
		}
	}
}
