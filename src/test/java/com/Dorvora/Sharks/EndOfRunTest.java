/*
 * Drives a full game through GameHarness up to a bite: each test starts from a fresh game whose
 * score is set to 3000, with a stopped player and a pink-bowed shark from WorldTest.sharkOnPlayer
 * over it. It checks the victory screen's drawing and saved high score, the return to a new menu
 * screen, and that rating pays five keys only once and is saved.
 */
package com.Dorvora.Sharks;

import static com.Dorvora.Sharks.GameHarness.frames;
import static com.Dorvora.Sharks.GameHarness.google;
import static com.Dorvora.Sharks.GameHarness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import Objects.Sharks;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.junit.Before;
import org.junit.Test;

/** The end of a run: the victory screen, retry, and rating the game once. */
public class EndOfRunTest {
    GameScreen screen;

    @Before
    public void setUp() throws Exception {
        GameHarness.setUp();
        screen = GameHarness.startGame();
        tap(480, 650);
        // Set before the bite, so the EndStats built in endRun start from 3000.
        screen.world.score = 3000;
        // With zero velocity the player stays where the shark was placed, so contact happens
        // within the frames the tests run.
        screen.world.player.velocity.set(0, 0);
        Sharks shark = WorldTest.sharkOnPlayer(screen.world);
        shark.bow = Sharks.PINK_BOW;
        shark.showBow = true;
    }

    @Test
    public void aBiteShowsTheVictoryScreenWithTheBitersBowAndSavesTheHighscore() {
        // A spy records every draw call while still drawing; it is put in place of the game's
        // batcher before any frame runs.
        SpriteBatch batch = spy(GameHarness.game.batcher);
        GameHarness.game.batcher = batch;
        frames(20);
        assertTrue(screen.world.renderVictory);
        // The biter's bow must show on the victory screen, and the other large bow must not.
        verify(batch, atLeastOnce()).draw(eq(Assets.pinkBowLarge), anyFloat(), anyFloat(), anyFloat(), anyFloat());
        verify(batch, never()).draw(eq(Assets.purpleBowLarge), anyFloat(), anyFloat(), anyFloat(), anyFloat());
        assertEquals(3000, Settings.highscore);
    }

    @Test
    public void retryGoesBackToTheMenuWithTheNewHighscore() {
        frames(20);
        tap(186, 811);
        GameScreen menu = (GameScreen) GameHarness.game.getScreen();
        // Retry must build a new GameScreen, not reuse the one that ended.
        assertTrue(menu != screen);
        assertEquals(GameScreen.GAME_MENU, menu.state);
        assertEquals("3000", menu.highBar.barText);
    }

    @Test
    public void theGameIsRatedOnceForFiveKeys() {
        frames(20);
        int keys = Settings.currentKeys;
        tap(775, 811);
        // The second tap checks that rating is offered once: one rateGame call, one achievement,
        // five keys.
        tap(775, 811);
        verify(google, times(1)).rateGame();
        verify(google, times(1)).unlockAchievement(any());
        assertEquals(keys + 5, Settings.currentKeys);
        assertEquals(1, Settings.ratedGameVersion);
        Settings.ratedGameVersion = -1;
        // Resets the value in memory and reloads the saved settings, so the assertion shows the
        // rating was written to disk.
        Settings.load(false, true);
        assertEquals(1, Settings.ratedGameVersion);
    }
}
