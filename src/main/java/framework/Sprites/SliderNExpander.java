package framework.Sprites;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class SliderNExpander extends Sprite {
	/**
	 * Acts as a time constant: velocity is the remaining distance divided by 0.5, recomputed each
	 * frame, so the sprite eases in.
	 */
	private static final float SLIDE_SPEED = 0.5f; // Slide speed can be adjusted here
	private static final float CLOSE_ENOUGH = 0.02f; // How close the Sprite is allowed to be to its final position before they snap together
	
	boolean expand;
	Vector2 slideStartPos;

	Vector2 finalBounds;
	Vector2 boundsVel;
	
	Vector2 finalPos;
	
	float closeEnough;
	
	public SliderNExpander(TextureRegion texture, float finalX, float finalY, float width, float height, float startX, float startY, boolean expand) {
		super(texture, startX, startY, width, height);
		this.texture = texture;
		this.expand = expand;
		
		slideStartPos = new Vector2(startX, startY);
		
		// Assign expand variables
		if(expand) {
			finalBounds = new Vector2(width, height);
			bounds.width = 0;
			bounds.height = 0;
			boundsVel = new Vector2(width / SLIDE_SPEED, height / SLIDE_SPEED);
			
			// With growing bounds starting at zero, this moves the draw origin to the centre of
			// the start rectangle. The slide velocity below is computed from this shifted point.
			startX += width / 2;
			startY += height / 2;
			position.x = startX;
			position.y = startY;
		}
		
		// Assign slide variables
		float x = (finalX - startX) / SLIDE_SPEED;
		float y = (finalY - startY) / SLIDE_SPEED;
		velocity.set(x, y);
		
		finalPos = new Vector2(finalX, finalY);
		
		// Snap distance scales with size, e.g. width 100 gives 2 units.
		closeEnough = width * CLOSE_ENOUGH;
		
		fader.startFadingIn();
	}

	private boolean isSliding = true;
	
	public void drawExpander(SpriteBatch batch, float deltaTime) {
		// Only update the expander while it's sliding
		if(isSliding) {
			updatePosition(deltaTime);
			if(expand) updateBounds(deltaTime);
		}
		
		batch.draw(texture, position.x, position.y, bounds.width, bounds.height);
	}
	
	private void updatePosition(float deltaTime) {
		position.x += velocity.x * deltaTime;
		position.y += velocity.y * deltaTime;
		
		// Adjust velocity so the sprite eases towards its final position
		velocity.x = (finalPos.x - position.x) / SLIDE_SPEED;
		velocity.y = (finalPos.y - position.y) / SLIDE_SPEED;
				
		// If the sprite is close enough to its final position then snap it into place
		if(Math.abs(finalPos.x - position.x) < closeEnough && Math.abs(finalPos.y - position.y) < closeEnough) {
			position.x = finalPos.x;
			position.y = finalPos.y;
			
			isSliding = false;
		}
	}
	
	private void updateBounds(float deltaTime) {
		float thisWidth = boundsVel.x * deltaTime;
		float thisHeight = boundsVel.y * deltaTime;
		
		bounds.width += thisWidth;
		bounds.height += thisHeight;

		// Recalculate velocity to scale bounds properly whilst they're still going, stops the bounds from scaling to fast to be put to their final bounds
		// Final bounds will be reached in the same time and at the same speed as the final pos
		boundsVel.x = (finalBounds.x - bounds.width) / SLIDE_SPEED;
		boundsVel.y = (finalBounds.y - bounds.height) / SLIDE_SPEED;
		
		// The bounds snap with the position, so the sprite ends at its full size
		if(!isSliding) {
			bounds.width = finalBounds.x;
			bounds.height = finalBounds.y;
		}
	}
	
	/**
	 * Reverses only the position, back to the unshifted start; the bounds keep aiming at
	 * finalBounds.
	 */
	public void exit() {
		this.isSliding = true;
		finalPos.x = this.slideStartPos.x;
		finalPos.y = this.slideStartPos.y;
	}
}
