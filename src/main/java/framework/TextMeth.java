/*
 * Measures the width or height of a string in a font. One overload fills a shared GlyphLayout. The
 * others draw the string off-screen at (-1000, -1000) and read the size of the layout that comes
 * back. They either draw into a batch the caller has already begun, or clear the screen and begin
 * and end the batch themselves.
 */
package framework;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class TextMeth
{
	/**
	 * One layout serves every call; its size is read at once, before another call can overwrite
	 * it.
	 */
	private static final GlyphLayout layout = new GlyphLayout();

	/**
	 * Measures text without drawing it, reusing one layout, so it can run every frame in an open
	 * batch.
	 */
	public static float returnTextWidth(String string, BitmapFont font)
	{
		layout.setText(font, string);
		return layout.width;
	}

	public static float returnTextWidth(OrthographicCamera cam, SpriteBatch borderBatch, String string, BitmapFont font)
	{
		// Clears the screen to opaque black, so calling this mid-frame wipes anything already
		// drawn.
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		cam.update();

		borderBatch.setProjectionMatrix(cam.combined);
		borderBatch.enableBlending();
		// The batch must not be begun already, because this call begins and ends it.
		borderBatch.begin();

		float width = font.draw(borderBatch, string, -1000, -1000).width;

		borderBatch.end();
		return width;
	}
	
	public static float returnTextWidth(SpriteBatch batch, String string, BitmapFont font) {
		// Needs a batch between begin and end, since the measuring draw goes into it.
		return font.draw(batch, string, -1000, -1000).width;
	}

	public static float returnTextHeight(OrthographicCamera cam, SpriteBatch borderBatch, String string, BitmapFont font)
	{
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		cam.update();

		borderBatch.setProjectionMatrix(cam.combined);
		borderBatch.enableBlending();
		borderBatch.begin();
		
		// Height covers every line of the string as laid out by the font.
		float height = font.draw(borderBatch, string, -1000, -1000).height;
		
		borderBatch.end();
		return height;
	}
	
	public static float returnTextHeight(SpriteBatch batch, String string, BitmapFont font) {
		return font.draw(batch, string, -1000, -1000).height;
	}
}
