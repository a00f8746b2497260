/*
 * Keeps a pointer on the screen edge aimed from the user's position toward a stored target. Each
 * update takes the direction angle, picks the edge from its 90-degree sector and slides the
 * pointer along that edge by the angle's sine or cosine. It flags remove once the user is close to
 * the target.
 */
package Objects;

import framework.DynamicGameObject;
import framework.Vector2;

public class Pointer extends DynamicGameObject {

	private Vector2 bestGirlPos;
	public float angle;
	private Vector2 endPointerBounds;
	private Vector2 screenDim;
	private Vector2 screenDimHalf;
	private int direction;
	public boolean remove;
	private int yAdj;
	
	public static final float MAX_WIDTH = 75.0f;
	public static final float MAX_HEIGHT = 91.0f;
	public static final float END_X = 4.875f;
	public static final float END_Y = 8.125f;
	
	public Pointer(Vector2 bestGirlPos, float screenWidth, float screenHeight, int yAdj) {
		super(0, 0, MAX_WIDTH, MAX_HEIGHT);
		this.bestGirlPos = new Vector2(bestGirlPos);
		endPointerBounds = new Vector2(END_X, END_Y);
		// The right and top edge positions are the screen size minus the pointer's maximum size.
		screenDim = new Vector2(screenWidth - MAX_WIDTH, screenHeight - MAX_HEIGHT);
		this.screenDimHalf = new Vector2(screenWidth / 2, screenHeight / 2);
		this.yAdj = yAdj;
	}
	
	public void update(float delta, Vector2 user) {
		double diffX = bestGirlPos.x - user.x;
		double diffY = bestGirlPos.y - user.y;
		double rad = Math.atan2(diffY, diffX);
		// radians to degrees
		angle = (float) rad * 57.2958f;
		float cos = (float) Math.cos(rad);
		float sin = (float) Math.sin(rad);
		
		// atan2 gives -180 to 180 degrees, so this shifts the angle into 0 to 360 for the sector
		// tests.
		if (angle < 0) {
			angle += 360;
		}
		
		// For a target straight above the user, the angle is 90, so the pointer goes to the top
		// edge at x ≈ screenWidth/2.
		if (angle >= 135 && angle <= 225) {
			position.x = 0;
			position.y = (screenDimHalf.y * sin) + screenDimHalf.y;
		} else if((angle <= 45) || (angle >= 315)){
			position.x = screenDim.x;
			position.y = (screenDimHalf.y * sin) + screenDimHalf.y;
		}else if (angle > 45 && angle < 135) {
			position.x = (screenDimHalf.x * cos) + screenDimHalf.x;
			position.y = screenDim.y;
		} else if (angle < 315 && angle > 225) {
			position.x = (screenDimHalf.x * cos) + screenDimHalf.x;
			// The bottom edge uses the caller's yAdj rather than 0.
			position.y = yAdj;
		}	
		
		// remove is only ever set to true here, once the user is within 4.875 horizontally and
		// 8.125 vertically of the target.
		if (Math.abs(diffX) < endPointerBounds.x && Math.abs(diffY) < endPointerBounds.y) {
			remove = true;
		}
		
	}
	
}
