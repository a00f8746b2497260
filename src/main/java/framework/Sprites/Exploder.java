/*
 * Animates a piece flung out from a point. The constructor picks random horizontal, upward and
 * spin speeds and starts the size at zero. Each drawExploder call applies gravity, moves, spins
 * and grows the piece towards its full size, then draws it rotated about its centre, so it must be
 * called once per frame with that frame's time.
 */
package framework.Sprites;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import framework.OverlapTester;
import framework.Vector2;

public class Exploder extends Sprite {
	private static final float ANGLE_BASE_VEL = 500;
	private static final float X_BASE_VEL = 1800;
	private static final float GRAVITY = 3500;
	private static final float BASE_EXPAND_RATE = 500;
	float angle = (float) Math.random() * 360;
	float angleVel;
	Vector2 finalBounds;
	Vector2 expandRate;
	
	public Exploder(TextureRegion texture, float x, float y, float width, float height) {
		super(texture, x, y, width, height);
		
		velocity.x = OverlapTester.plusOrMinus() * (float) Math.random() * X_BASE_VEL;
		// Upward speed is in [200, 2000), so every piece starts rising before gravity pulls it
		// down.
		velocity.y = ((float) Math.random() * X_BASE_VEL) + 200;
		
		// Spin magnitude is in [400, 900) degrees per second before the plusOrMinus factor.
		angleVel = OverlapTester.plusOrMinus() * (((float) Math.random() * ANGLE_BASE_VEL) + 400);

		finalBounds = new Vector2(width, height);
		
		// Growth is five times the full size per second, so full size arrives after 0.2 seconds;
		// e.g. width 40 grows at 200 per second.
		expandRate = new Vector2((width / 100) * BASE_EXPAND_RATE, (height / 100) * BASE_EXPAND_RATE);
		
		bounds.width = 0;
		bounds.height = 0;
	} 
	
	public void drawExploder(SpriteBatch batch, float deltaTime) {
		// Gravity changes velocity before the move, so this frame's step already uses the slowed
		// speed.
		velocity.y -= GRAVITY * deltaTime;

		position.y += velocity.y * deltaTime;
		position.x += velocity.x * deltaTime;
		
		angle += angleVel * deltaTime;
		
		if(bounds.width < finalBounds.x) {
			bounds.width += expandRate.x * deltaTime;
			bounds.height += expandRate.y * deltaTime;
			// Width alone decides when growth stops; both sides snap together, removing overshoot
			// from a long frame.
			if(bounds.width > finalBounds.x) {
				bounds.width = finalBounds.x;
				bounds.height = finalBounds.y;
			}
		}
		
		
		// An origin at half the current size spins the texture about its centre.
		batch.draw(texture, position.x, position.y, bounds.width / 2, bounds.height / 2, bounds.width, bounds.height, 1, 1, angle);
	}
}
