/*
 * Exercises the main menu as a player meets it. GameHarness starts the game on the menu and taps
 * and swipes at world coordinates, and the tests read GameScreen state, the info menu, the camera
 * and the mocked platform services. Saved settings are checked by clearing a field and loading the
 * save back. The music checks swap a Music mock that keeps its volume into Assets for the length
 * of the test.
 */
package com.Dorvora.Sharks;

import static com.Dorvora.Sharks.GameHarness.frames;
import static com.Dorvora.Sharks.GameHarness.google;
import static com.Dorvora.Sharks.GameHarness.swipe;
import static com.Dorvora.Sharks.GameHarness.tap;
import static com.Dorvora.Sharks.GameHarness.waitFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

import org.junit.Before;
import org.junit.Test;

/** The main menu, through GameScreen as DorvoraSharks builds it. */
public class MainMenuTest {
    GameScreen screen;

    @Before
    public void setUp() throws Exception {
        GameHarness.setUp();
        screen = GameHarness.startGame();
    }

    @Test
    public void tappingStartBeginsARound() {
        // The start button sets the running state at once; the 30 frames let the world spawn its
        // first sharks.
        tap(480, 650);
        assertEquals(GameScreen.GAME_RUNNING, screen.state);
        frames(30);
        assertTrue(screen.world.sharks.size() > 0);
    }

    @Test
    public void helpPagesOpenTurnAndClose() {
        // The help button; while help shows, taps go to the help and not to the menu below it.
        tap(110, 1500);
        assertTrue(screen.infoMenu.presentingMainInfo);
        tap(480, 650); // the start button lies under the help: it must not start a round
        assertEquals(GameScreen.GAME_MENU, screen.state);
        // Five taps on the next arrow reach the last help page without closing it; the sixth tap
        // closes it.
        for (int page = 1; page < 6; page++) tap(685, 660);
        assertTrue(screen.infoMenu.presentingMainInfo);
        tap(685, 660);
        assertFalse(screen.infoMenu.presentingMainInfo);
    }

    @Test
    public void musicInfoOpensItsLinksAndAnyOtherTapClosesIt() {
        tap(110, 1500);
        // Music info is opened from inside the help.
        tap(850, 1490);
        assertTrue(screen.infoMenu.isPresentingMusicInfo);
        // Each of the two link areas opens its address through Gdx.net and leaves the panel open;
        // a tap elsewhere closes it.
        tap(300, 800);
        verify(Gdx.net).openURI("http://freemusicarchive.org/music/The_Freeharmonic_Orchestra/Freeharmonics_Vol_1/05_Eat_My_Shorts");
        tap(630, 800);
        verify(Gdx.net).openURI("https://creativecommons.org/licenses/by/4.0/");
        assertTrue(screen.infoMenu.isPresentingMusicInfo);
        tap(480, 300);
        assertFalse(screen.infoMenu.isPresentingMusicInfo);
    }

    @Test
    public void theSoundTabCyclesAndSaves() throws Exception {
        Music headlessMusic = Assets.music;
        // The headless Music is replaced so that volumes are kept and a negative one throws; the
        // finally block puts the old one back for the other tests.
        Assets.music = desktopMusic();
        try {
            // Expected setting after each tap of the sound tab, from the one the game starts with:
            // sound only, all off, then all on again.
            int[] cycle = {Settings.JUST_SOUND, Settings.ALL_DISABLED, Settings.ALL_ENABLED};
            for (int setting : cycle) {
                tap(875, 125);
                assertEquals(setting, Settings.soundSetting);
                // An invalid value that only a successful load can overwrite.
                Settings.soundSetting = -1;
                Settings.load(false, true);
                assertEquals(setting, Settings.soundSetting);
                if (setting == Settings.JUST_SOUND) {
                    waitFrames(1); // FX ONLY fades the music out, to 0 and not below
                    assertEquals(0, Assets.music.getVolume(), 0);
                }
            }
            tap(480, 650); // a round lowers the music; from under one step it stops at 0, then snaps
            // Just above zero and below one fade step: the round's lowering must stop at 0 rather
            // than go negative, which the mock would throw on.
            Assets.music.setVolume(0.01f);
            waitFrames(0.5f);
            assertEquals(0.30f, Assets.music.getVolume(), 0.001f);
        } finally {
            Assets.music = headlessMusic;
        }
    }

    /** A Music that keeps its volume and, as the desktop backend's does, refuses one below 0. */
    static Music desktopMusic() {
        // A one-element array, so the two lambdas share a volume they can change; it starts at the
        // game's music volume.
        float[] volume = {Assets.MUSIC_VOL};
        Music music = mock(Music.class);
        doAnswer(i -> {
            float next = i.getArgument(0);
            if (next < 0) throw new IllegalArgumentException("volume cannot be < 0: " + next);
            volume[0] = next;
            return null;
        }).when(music).setVolume(anyFloat());
        when(music.getVolume()).thenAnswer(i -> volume[0]);
        return music;
    }

    @Test
    public void tabsOpenTheirScreensWhenSignedInAndPromptSignInWhenNot() {
        // Not signed in: each tab tap prompts sign-in and calls signIn, so two taps give two of
        // each and never open achievements.
        tap(665, 125);
        tap(455, 125);
        verify(google, times(2)).promptSignIn();
        verify(google, times(2)).signIn();
        verify(google, never()).getAchievements();

        // Once signed in, the same two tabs open achievements and scores.
        when(google.isSignedIn()).thenReturn(true);
        tap(665, 125);
        verify(google).getAchievements();
        tap(455, 125);
        verify(google).showScores();
    }

    @Test
    public void signInIsTriedOnceAboutASecondIn() {
        // No sign-in in the first 30 frames, exactly one by frame 70, and still only one by frame
        // 170.
        frames(30);
        verify(google, never()).signIn();
        frames(40);
        verify(google).signIn();
        frames(100);
        verify(google).signIn();
    }

    @Test
    public void aShortDragGlidesBackOntoThePageWithoutPassingIt() {
        // A 40 unit drag to the left over four frames, too short to turn the page.
        GameHarness.pressScreen(930, 1000);
        for (int i = 1; i <= 4; i++) {
            GameHarness.input.x = 930 - 10 * i;
            frames(1);
        }
        GameHarness.release();
        // On every frame after release, the camera must stay at or right of the main page at 480
        // while it glides back.
        for (int i = 0; i < 10; i++) {
            assertTrue(screen.guiCam.position.x >= 480);
            frames(1);
        }
        assertEquals(480, screen.guiCam.position.x, 0);
        assertFalse(screen.menuSlider.isSliding());
    }

    @Test
    public void swipesSwitchBetweenThePages() {
        // Pages sit 960 apart at -480, 480, 1440 and 2400, and swipe(true) moves right. After the
        // round trip, a tap on start still begins a round.
        swipe(true);
        assertEquals(1440, screen.guiCam.position.x, 1);
        swipe(true);
        assertEquals(2400, screen.guiCam.position.x, 1);
        swipe(false);
        assertEquals(1440, screen.guiCam.position.x, 1);
        swipe(false);
        assertEquals(480, screen.guiCam.position.x, 1);
        swipe(false);
        assertEquals(-480, screen.guiCam.position.x, 1);
        swipe(true);
        assertEquals(480, screen.guiCam.position.x, 1);
        tap(480, 650);
        assertEquals(GameScreen.GAME_RUNNING, screen.state);
    }
}
