/*
 * Smoke tests of start-up. The game reaches its main menu with a player and keeps running for a
 * few frames. The assets, font and particle effects load as the game loads them.
 */
package com.Dorvora.Sharks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

import org.junit.Before;
import org.junit.Test;

public class StartTest {
    @Before
    public void setUp() throws Exception {
        GameHarness.setUp();
    }

    @Test
    public void theGameStartsThroughItsLogoToTheMainMenu() throws Exception {
        GameScreen screen = GameHarness.startGame();

        assertEquals(GameScreen.GAME_MENU, screen.state);
        assertNotNull(screen.world.player);
        // A few menu frames show that nothing fails once the menu starts updating.
        GameHarness.frames(3);
    }

    @Test
    public void everyAssetAndEffectLoadsAsTheGameLoadsThem() {
        GameHarness.loadAssets();

        assertEquals(2, Assets.shark.getKeyFrames().length);
        assertNotNull(Assets.music);
        assertTrue(Assets.segou105Stroke.getLineHeight() > 50);
        // Each effect is loaded from the effects folder with its images, started and updated once,
        // and must hold exactly one emitter.
        for (String name : new String[] {"ProgressPart", "BackBurst", "RightBurst", "LeftBurst"}) {
            ParticleEffect effect = new ParticleEffect();
            effect.load(Gdx.files.internal("effects/" + name + ".p"), Gdx.files.internal("effects"));
            effect.start();
            effect.update(0.1f);
            assertEquals(1, effect.getEmitters().size);
        }
    }
}
