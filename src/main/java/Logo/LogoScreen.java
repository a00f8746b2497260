/*
 * Shows the splash image while assets load in timed steps, then switches to GameScreen. Each
 * render runs update and then draw. Once the Logo_2 alpha reaches 1, update schedules three
 * loading tasks. The last task starts the fader's fade-out, and when the fader alpha hits 0,
 * update opens GameScreen.
 */
package Logo;

import com.Dorvora.Sharks.Assets;
import com.Dorvora.Sharks.GameScreen;
import com.Dorvora.Sharks.DorvoraSharks;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.Timer;

import framework.Fadener;

import java.util.Random;

public class LogoScreen extends ScreenAdapter{

    boolean loaded;
    boolean animationsLoaded;
    public static int WIDTH = 960;
    public static int HEIGHT = 1600;
    Random rand;
    DorvoraSharks game;
    Fadener screenFader;
    Timer timer;

    OrthographicCamera guiCam;
    Logo_2 logo;

    public LogoScreen(DorvoraSharks game){
        rand = new Random();
        timer = new Timer();

        this.game = game;
        guiCam = new OrthographicCamera(WIDTH, HEIGHT);
        // Centring the camera at (480, 800) puts world (0, 0) at the bottom-left, so a WIDTH by
        // HEIGHT draw at 0, 0 fills the view.
        guiCam.position.set(WIDTH /2, HEIGHT /2, 0);
        logo = new Logo_2();
        screenFader = new Fadener();
        screenFader.startFadingIn();
    }


    public void update(float delta){
        if(animationsLoaded && screenFader.alpha == 0)
            game.setScreen(new GameScreen(game));

        logo.update(delta);
        // Logo_2 holds alpha at exactly 1 only on the update where it clamps it, so this check
        // must come after logo.update. The loaded flag stops the tasks from being scheduled again.
        if(logo.fadeInAlpha == 1 && !loaded){
            // Delays of 0.3, 0.5 and 0.75 seconds from this frame keep the three load steps in
            // order, and the fade-out starts only after the last one.
            timer.scheduleTask(new Timer.Task(){
                @Override
                public void run() {
                    Assets.loadFirstHalf();
                }
            }, 0.3f);

            timer.scheduleTask(new Timer.Task(){
                @Override
                public void run() {
                    Assets.loadSecondHalf();
                }
            }, 0.5f);

            timer.scheduleTask(new Timer.Task(){
                @Override
                public void run() {
                    Assets.loadAnimations(false);
                    animationsLoaded = true;
                    screenFader.startFadingOut();
                }
            }, 0.75f);

            loaded = true;
        }
    }

    public void draw(float delta) {
        GL20 gl = Gdx.gl;
        gl.glClearColor(0, 0, 0, 1);
        gl.glClear(gl.GL_COLOR_BUFFER_BIT);


        guiCam.update();
        game.batcher.setProjectionMatrix(guiCam.combined);
        game.batcher.enableBlending();
        game.batcher.begin();


        game.batcher.setColor(1, 1, 1, screenFader.alpha);
        game.batcher.draw(Assets.logoAppWel, 0, 0, WIDTH, HEIGHT);
        // Resetting the colour keeps later draws on the shared batcher from being faded.
        game.batcher.setColor(1, 1, 1, 1);

        // The fader is stepped by a fixed 0.01 each frame, not by delta.
        screenFader.updateFadener(0.01f);
        game.batcher.end();
    }

    @Override
    public void render(float delta) {
        update(delta);
        draw(delta);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }
}
