/*
 * Pairs a Slider box with a texture and a label centred inside it. The constructor measures half
 * the text size, then centerText places the label and drawTextRegion draws the box with the label
 * on top.
 */
package framework;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextRegion extends Slider {
	public Vector2 textPos;
	public String text;
	public TextureRegion texture;
	public BitmapFont font;
	
	float textWidth;
	float textHeight;
		
	public TextRegion(float x, float y, float width, float height, String text, TextureRegion texture, BitmapFont font, OrthographicCamera cam, SpriteBatch batch) {
		super(x, y, width, height);
		this.text = text;
		this.texture = texture;
		this.font = font;
		
		// Without a camera the open batch is used, so that batch must already be begun.
		if(cam != null) {
			textWidth = TextMeth.returnTextWidth(cam, batch, text, font) / 2;
			textHeight = TextMeth.returnTextHeight(cam, batch, text, font) / 2;
		} else {
			textWidth = TextMeth.returnTextWidth(batch, text, font) / 2;
			textHeight = TextMeth.returnTextHeight(batch, text, font) / 2;
		}
		centerText();
	}
	
	public void centerText() {
		// The y adds half the text height because the font draws down from this y; e.g. a box at
		// (0, 0), 100 by 40, with text 60 by 10 gives (20, 25). The label does not follow the box,
		// so call this again after the box moves.
		textPos = new Vector2(position.x + bounds.width / 2 - textWidth, position.y + bounds.height / 2 + textHeight);
	}
	
	public void offsetText(float xOffset, float yOffset) {
		// Offsets add up on textPos and are lost on the next centerText call.
		textPos.x += xOffset;
		textPos.y += yOffset;
	}
	
	public void drawTextRegion(SpriteBatch batch) {
		batch.draw(texture, position.x, position.y, bounds.width, bounds.height);
		font.draw(batch, text, textPos.x, textPos.y);
	}
}
