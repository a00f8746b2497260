/*
 * Draws a textured box that is either sized explicitly or sized to a string measured through
 * TextMeth. It can draw the box plainly, draw its text, pulse its size about the centre, or fade
 * it in through a Fadener. The pulse keeps its state in expand and startWidth between drawExpander
 * calls, so it only animates when called every frame.
 */
package framework.Sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import framework.DynamicGameObject;
import framework.Fadener;
import framework.TextMeth;
import framework.Vector2;

public class Sprite extends DynamicGameObject {
	/**
	 * Applied per call, not per second: growing from startWidth past 1.07 times it takes 28 calls.
	 */
	private static final float EXPAND_RATE = 1.0025f; // How fast the button expands
	private static final float MAX_EXPAND = 1.07f; // Max scale the button can reach before it starts contracting
	
	/**
	 * Starts false, so a new sprite contracts first and only then begins expanding.
	 */
	boolean expand;
	/**
	 * Only the texture constructor sets this; the text constructor leaves it at zero.
	 */
	float startWidth; // Width of sprite before any resizing
	public BitmapFont font;
	public Fadener fader = new Fadener();
	public TextureRegion texture;
	public String spriteText;
	
	public Sprite(TextureRegion texture, float x, float y, float width, float height) {
		super(x, y, width, height);
		this.texture = texture;
		startWidth = width;
		fader.startFadingIn();
	}

	public Sprite(TextureRegion texture, String text, BitmapFont font, OrthographicCamera cam, SpriteBatch batch, float x, float y) {
		super(x, y, 0, 0);
		this.texture = texture;
		this.spriteText = text;
		this.font = font;
		
		// Take required width and height for text
		bounds.width = TextMeth.returnTextWidth(batch, text, font);
		// Measuring draws into the batch, so the batch must already be between begin and end.
		bounds.height = TextMeth.returnTextHeight(batch, text, font);
		
		// Centres the box on (x, y); e.g. text 80 wide at x 200 starts at 160.
		position.x = x - (bounds.width / 2);
		position.y = y - (bounds.height / 2);
	}
	
	public void draw(SpriteBatch batch) {
		batch.draw(texture, position.x, position.y, bounds.width, bounds.height);
	}
	
	public void drawText(SpriteBatch batch) {
		font.draw(batch, spriteText, position.x, position.y);
	}
	
	public void drawExpander(SpriteBatch batch, boolean rotated, float angle) {
		// The rotated path turns about the box centre, the same as Exploder.
		if(!rotated) batch.draw(texture, position.x, position.y, bounds.width, bounds.height);
		else batch.draw(texture, position.x, position.y, bounds.width / 2, bounds.height / 2, bounds.width, bounds.height, 1, 1, angle);
		
		if(expand) {
			Vector2 oldBounds = new Vector2(bounds.width, bounds.height);
			
			bounds.width *= EXPAND_RATE;
			bounds.height *= EXPAND_RATE;
			
			// Always expand from centre
			position.x -= (bounds.width - oldBounds.x) / 2;
			position.y -= (bounds.height - oldBounds.y) / 2;
			
			// Passing the limit flips direction; the contract branch mirrors this at startWidth /
			// 1.07.
			if(bounds.width > startWidth * MAX_EXPAND) {
				expand = false;
			}
		} else {
			Vector2 oldBound = new Vector2(bounds.width, bounds.height);
			
			bounds.width /= EXPAND_RATE;
			bounds.height /= EXPAND_RATE;
			
			// Always contract towards centre
			position.x += (oldBound.x - bounds.width) / 2;
			position.y += (oldBound.y - bounds.height) / 2;
			
			if(bounds.width < startWidth / MAX_EXPAND) {
				expand = true;
			}
		}
	}
	
	public void drawWithFade(SpriteBatch batch) {
		// Tints with the fade alpha for this one draw, then resets to opaque white so later draws
		// are unaffected.
		batch.setColor(1, 1, 1, fader.alpha);
		batch.draw(texture, position.x, position.y, bounds.width, bounds.height);
		batch.setColor(1, 1, 1, 1);
		// The fade advances after drawing, so each frame shows the alpha left by the previous
		// call.
		fader.updateFadener(Gdx.graphics.getDeltaTime());
	}
}
