package com.Dorvora.Sharks;

import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;

import java.io.File;
import java.nio.IntBuffer;
import java.nio.file.Files;

/**
 * The headless backend with a mocked GL, a 960x1600 screen (screen points are world points with y
 * flipped), a fixed frame time, saves in a temporary folder and a touch screen the test drives.
 * The game itself runs on the test's thread, one frame per {@link #frame()}.
 */
public class GameHarness {
    public static final float FRAME = 1 / 60f;
    static HeadlessApplication app;
    static File saveDir;
    static boolean assetsLoaded;

    public static TouchInput input = new TouchInput();
    public static IGoogleServices google;
    public static IabInterface iab;
    public static DorvoraSharks game;

    /** Sets up the backend once, and the saved state, input and services anew for each test. */
    public static void setUp() throws Exception {
        if (app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            config.updatesPerSecond = -1; // the loop thread only runs create(); the test renders
            app = new HeadlessApplication(new ApplicationAdapter() {}, config);
            Thread.sleep(200);
            Gdx.app = app;
            Gdx.audio = app.getAudio();
            saveDir = Files.createTempDirectory("dorvora").toFile();
            GL20 gl = mock(GL20.class);
            when(gl.glCreateShader(anyInt())).thenReturn(1);
            when(gl.glCreateProgram()).thenReturn(1);
            doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
            doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
            Gdx.gl = Gdx.gl20 = gl;
            Graphics graphics = mock(Graphics.class);
            when(graphics.getWidth()).thenReturn(960);
            when(graphics.getHeight()).thenReturn(1600);
            when(graphics.getDeltaTime()).thenReturn(FRAME);
            when(graphics.getGL20()).thenReturn(gl);
            Gdx.graphics = graphics;
            HeadlessFiles files = spy(new HeadlessFiles());
            doAnswer(i -> files.absolute(new File(saveDir, "local/" + i.getArgument(0)).getPath())).when(files).local(anyString());
            doAnswer(i -> files.absolute(new File(saveDir, "external/" + i.getArgument(0)).getPath())).when(files).external(anyString());
            Gdx.files = files;
        }
        new File(saveDir, "local").mkdirs();
        new File(saveDir, "external").mkdirs();
        deleteSaves();
        resetSettings();
        Gdx.input = input = new TouchInput();
        Gdx.net = mock(Net.class);
        google = mock(IGoogleServices.class);
        iab = mock(IabInterface.class);
        GameScreen.timer.clear();
    }

    public static void deleteSaves() {
        new File(saveDir, "local/" + Settings.file).delete();
        new File(saveDir, "external/" + Settings.file).delete();
    }

    public static File savedFile(boolean external) {
        return new File(saveDir, (external ? "external/" : "local/") + Settings.file);
    }

    public static void resetSettings() {
        Settings.soundEnabled = true;
        Settings.currentBows = 50;
        Settings.highscore = 0;
        Settings.totBows = 0;
        Settings.highscoreString = "0";
        Settings.bowString = "0";
        Settings.slotsUnlocked = 1;
        Settings.currentSkin = -1;
        Settings.currentKeys = 5;
        Settings.highlightedWaifu = 0;
        Settings.premium = false;
        Settings.ratedGameVersion = -1;
        Settings.soundSetting = 0;
        Settings.waifus.clear();
        for (int i = 0; i < Settings.purchasedItems.size(); i++) Settings.purchasedItems.set(i, false);
        DorvoraSharks.googleServices = null;
        DorvoraSharks.iabInterface = null;
    }

    /** Loads the assets as the game does, once for all tests. */
    public static void loadAssets() {
        if (!assetsLoaded) {
            Assets.loadLogo();
            Assets.loadFirstHalf();
            Assets.loadSecondHalf();
            Assets.loadAnimations(false);
            assetsLoaded = true;
        }
    }

    /** The game as a platform starts it, with the given services, run until its GameScreen shows. */
    public static GameScreen startGame() throws Exception {
        game = new DorvoraSharks(google, iab);
        game.create();
        long end = System.currentTimeMillis() + 20000;
        while (!(game.getScreen() instanceof GameScreen)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("the game never reached its GameScreen");
            frame();
            Thread.sleep(5);
        }
        assetsLoaded = true;
        return (GameScreen) game.getScreen();
    }

    /** One frame: runnables posted by timers, then a render. */
    public static void frame() {
        app.executeRunnables();
        game.render();
        input.justTouched = false;
    }

    public static void frames(int count) {
        for (int i = 0; i < count; i++) frame();
    }

    /** Runs frames until the shared timer's tasks that are due within the given seconds have run. */
    public static void waitFrames(float seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (System.currentTimeMillis() < end) {
            frame();
            Thread.sleep(5);
        }
        frame();
    }

    /** Presses at a world point of the page shown, holds for a frame and releases. */
    public static void tap(float x, float y) {
        press(x, y);
        frame();
        release();
    }

    private static GameScreen screen() {
        return (GameScreen) game.getScreen();
    }

    /** Presses at a world point, seen through the screen's camera. */
    public static void press(float x, float y) {
        pressScreen(x - screen().guiCam.position.x + GameScreen.HALF_WIDTH, y - screen().guiCam.position.y + GameScreen.HALF_HEIGHT);
    }

    /** Presses at a screen point, y counted up from the bottom as in the world. */
    public static void pressScreen(float x, float y) {
        input.x = (int) x;
        input.y = (int) (GameScreen.HEIGHT - y);
        input.touched = true;
        input.justTouched = true;
        frame();
    }

    public static void release() {
        input.touched = false;
        frame();
    }

    /** Drags from a side strip across the screen and lets go: the page beside slides in. */
    public static void swipe(boolean fromRightEdge) {
        float x = fromRightEdge ? 930 : 30;
        pressScreen(x, 1000);
        for (int i = 1; i <= 10; i++) {
            input.x = (int) (fromRightEdge ? x - 40 * i : x + 40 * i);
            frame();
        }
        release();
        frames(60);
    }

    /** A touch screen: one finger at a screen point. */
    public static class TouchInput extends MockInput {
        public int x, y;
        public boolean touched, justTouched;

        @Override
        public int getX() {
            return x;
        }

        @Override
        public int getY() {
            return y;
        }

        @Override
        public boolean isTouched() {
            return touched;
        }

        @Override
        public boolean justTouched() {
            return justTouched;
        }
    }
}
