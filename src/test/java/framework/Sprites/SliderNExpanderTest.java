/*
 * Runs a turn-left sign's expander for 600 steps of 1/60 s, ten seconds, with a mock batch. It
 * checks the sign ends exactly at its place (99, 1240) and full size 263 × 102, without
 * overshooting.
 */
package framework.Sprites;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.junit.Test;

public class SliderNExpanderTest {
    @Test
    public void anExpanderStopsAtItsPlaceAndFullSize() {
        // the yoga game's turn-left sign
        SliderNExpander sign = new SliderNExpander(null, 99, 1240, 263, 102, 470, 1140, true);
        SpriteBatch batch = mock(SpriteBatch.class);
        for (int i = 0; i < 600; i++) sign.drawExpander(batch, 1 / 60f);

        assertEquals(99, sign.position.x, 0);
        assertEquals(1240, sign.position.y, 0);
        assertEquals(263, sign.bounds.width, 0);
        assertEquals(102, sign.bounds.height, 0);
    }
}
