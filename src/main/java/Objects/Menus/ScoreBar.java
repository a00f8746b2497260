/*
 * Draws a score bar from a stretchable bar texture, a smaller inset texture and a text label, and
 * widens the bar by the label's measured width. The constructor keeps the anchor x as startPos and
 * calls resizeBar, which measures the text, sets totalWidth and position.x from the extend mode,
 * then places the inset and text. drawScoreBar renders these parts. updatePositions recomputes
 * only the inset and text offsets, so it suits a changed position with unchanged text.
 */
package Objects.Menus;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import framework.Slider;
import framework.TextMeth;
import framework.Vector2;

public class ScoreBar extends Slider {
    
    private Vector2 barDim;
    private Vector2 smallBarDim;
    public String barText;
    TextureRegion barTexture, smallTexture;
    BitmapFont font;
    float totalWidth, startPos;
    Vector2 textPos, smallPos;
    //Bar Text Width
    float textWidth;
    
    //Original Extend Directions
    public static final int EXTEND_LEFT = 0;
    public static final int EXTEND_RIGHT = 1;
    public static final int EXTEND_MID = 2;
    
    //Default Sizes
    public final static float BASE_WIDTH = 344;
    public final static float BASE_HEIGHT = 116;
    
    public final static float SMALL_WIDTH = 175.0f;
    public final static float SMALL_HEIGHT = 64.0f;
    
    public final static float MED_WIDTH = 251.0f;
    public final static float MED_HEIGHT = 85.0f;
    
    public final static float LARGE_WIDTH = 395.6f;
    public final static float LARGE_HEIGHT = 133.4f;
    
    
    public ScoreBar(float x, float y, float w, float h, String barText, BitmapFont f, SpriteBatch batch,
                    OrthographicCamera camera, TextureRegion bar, TextureRegion smallBar, int extend){
        super(x, y, w, h);
        this.barText = barText;
        barTexture = bar;
        smallTexture = smallBar;
        font = f;
        startPos = x;
        barDim = new Vector2(w, h);
        // The inset is a fixed fraction of the bar size; for w=344, h=116 it comes to about 174.8
        // by 64.0.
        smallBarDim = new Vector2(w * 0.508f, h * 0.5517f);
        resizeBar(batch, camera, extend, barText);
    }
    
    
    public void drawScoreBar(SpriteBatch batch){
        // The bar is drawn first so the inset and text land on top; its width is totalWidth but
        // its height stays the base height.
        batch.draw(barTexture, position.x, position.y, totalWidth, barDim.y);
            batch.draw(smallTexture, smallPos.x, smallPos.y, smallBarDim.x, smallBarDim.y);
                font.draw(batch, barText, textPos.x, textPos.y);
    }
    
    
    public void resizeBar(SpriteBatch batch, OrthographicCamera camera, int extend, String barText){
        this.barText = barText;
        // Labels of two characters or fewer skip measuring, so textWidth keeps its last value,
        // which is 0 on the first call.
        if(barText.length() > 2){
            //  The width is measured without the last two characters.
            String shortenText = barText.substring(0, barText.length() - 1);
            shortenText = shortenText.substring(0, shortenText.length() - 1);
            if(camera != null)
                textWidth = TextMeth.returnTextWidth(camera, batch, shortenText, font);
            else
                textWidth = TextMeth.returnTextWidth(batch, shortenText, font);
        }

        totalWidth = barDim.x + textWidth;
        
        // With startPos=500, barDim.x=344 and textWidth=60, LEFT gives 96 (right edge at 500),
        // RIGHT gives 156 and MID gives 126. Any other extend value leaves position.x unchanged.
        if(extend == EXTEND_LEFT)
            position.x = startPos - totalWidth;
        else if(extend == EXTEND_RIGHT)
            position.x = startPos - barDim.x;
        else if(extend == EXTEND_MID)
            position.x = startPos - (barDim.x + (textWidth / 2));
        
        smallPos = new Vector2(position.x + bounds.width * 0.0465f, 
                               position.y + bounds.height * 0.3189f);
        
        // A one-character label sits further right, at 0.8 of the width rather than 0.6511.
        if(barText.length() > 1){
            textPos = new Vector2(position.x + bounds.width * 0.6511f, 
                                  position.y + bounds.height * 0.6379f);
        }
        else{
            textPos = new Vector2(position.x + bounds.width * 0.8f, 
                                  position.y + bounds.height * 0.6379f);
        }
    }
    
    
    /**
     * textWidth and totalWidth stay unchanged here; call resizeBar when the text changes.
     */
    public void updatePositions(){
        smallPos = new Vector2(position.x + bounds.width * 0.0465f, 
                               position.y + bounds.height * 0.3189f);
        if(barText.length() > 1){
            textPos = new Vector2(position.x + bounds.width * 0.6511f, 
                                  position.y + bounds.height * 0.6379f);
        }
        else{
            textPos = new Vector2(position.x + bounds.width * 0.8f, 
                                  position.y + bounds.height * 0.6379f);
        }
    }
}
