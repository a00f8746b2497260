package framework;

import static org.junit.Assert.assertEquals;

import com.Dorvora.Sharks.GameHarness;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * frames.gif: an 8x8 screen; a red frame with a green pixel, then an interlaced blue square drawn
 * over it (its third row green) with one transparent pixel, then a 2x2 yellow square from a local colour table that is
 * cleared after it, then one green pixel.
 */
public class GifDecoderOptimizedTest {
    static final int RED = 0xff0000ff, GREEN = 0x00ff00ff, BLUE = 0x0000ffff, YELLOW = 0xffff00ff, CLEAR = 0;
    static Animation<TextureRegion> animation;

    @BeforeClass
    public static void decode() throws Exception {
        GameHarness.setUp();
        animation = GifDecoderOptimized.loadGIFAnimation(Animation.PlayMode.LOOP,
                GifDecoderOptimizedTest.class.getResourceAsStream("/gif/frames.gif"));
    }

    private int pixel(int frame, int x, int y) {
        TextureRegion region = animation.getKeyFrames()[frame];
        Pixmap sheet = region.getTexture().getTextureData().consumePixmap();
        return sheet.getPixel(region.getRegionX() + x, region.getRegionY() + y);
    }

    @Test
    public void framesDurationAndMode() {
        assertEquals(4, animation.getKeyFrames().length);
        assertEquals(0.2f, animation.getFrameDuration(), 0.0001f);
        assertEquals(Animation.PlayMode.LOOP, animation.getPlayMode());
        assertEquals(8, animation.getKeyFrames()[3].getRegionWidth());
    }

    @Test
    public void eachFrameIsComposedOnTheScreen() {
        assertEquals(GREEN, pixel(0, 1, 1));
        assertEquals(RED, pixel(0, 5, 5));

        // drawn over the first frame; its transparent pixel shows the red beneath
        assertEquals(BLUE, pixel(1, 5, 5));
        assertEquals(GREEN, pixel(1, 7, 6)); // its third row, sent second as the GIF interlaces
        assertEquals(RED, pixel(1, 4, 4));
        assertEquals(GREEN, pixel(1, 1, 1));

        assertEquals(YELLOW, pixel(2, 1, 1));
        assertEquals(BLUE, pixel(2, 5, 5));

        // the yellow square was disposed to the background, which is clear
        assertEquals(CLEAR, pixel(3, 0, 0));
        assertEquals(GREEN, pixel(3, 7, 0));
        assertEquals(BLUE, pixel(3, 6, 7));
    }
}
