/*
 * Dims the splash image to 40% while a promo image fades in over it. It holds the promo until
 * PROMO_TIME seconds pass or the exit area is tapped, then fades both out and opens GameScreen.
 * The alpha steps and the timer advance in draw, so update reads them on the next frame and also
 * handles taps.
 */
package Logo;

import com.Dorvora.Sharks.Assets;
import com.Dorvora.Sharks.GameScreen;
import com.Dorvora.Sharks.DorvoraSharks;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;

import framework.OverlapTester;
import framework.Rectangle;

public class PromoScreenTSIO extends ScreenAdapter {

    private static final float PROMO_TIME = 7.5f;
    private static int WIDTH = 960;
    private static int HEIGHT = 1600;
    private float logoAlpha = 1;
    private float promoAlpha = 0;

    DorvoraSharks game;
    OrthographicCamera guiCam;

    Vector3 touchPoint = new Vector3();
    private Rectangle exitBounds;
    private Rectangle openBounds;
    float timer;

    public PromoScreenTSIO(DorvoraSharks game){
        this.game = game;
        guiCam = new OrthographicCamera(WIDTH, HEIGHT);
        guiCam.position.set(WIDTH/2, HEIGHT/2, 0);

        // These tap areas are in the 960 by 1600 camera space that unproject maps touches into.
        exitBounds = new Rectangle(713, 1328, 234, 212);
        openBounds = new Rectangle(137, 308, 732, 218);
    }

    public void update(float delta){

        // promoAlpha is also 0 at the start, so the timer test keeps the screen from leaving
        // before the promo has shown. draw clamps promoAlpha to exactly 0 so this equality can
        // hold.
        if(promoAlpha == 0 && timer > PROMO_TIME){
            game.setScreen(new GameScreen(game));
        }

        if(Gdx.input.justTouched()) {
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if(OverlapTester.pointInRectangle(exitBounds, touchPoint.x, touchPoint.y)){
              // Jumping the timer to PROMO_TIME sends draw into the fade-out branch at once.
              timer = PROMO_TIME;
            }

            if(OverlapTester.pointInRectangle(openBounds, touchPoint.x, touchPoint.y)){
                DorvoraSharks.iabInterface.openTS();
            }
        }

    }

    public void draw(float delta){

        GL20 gl = Gdx.gl;
        gl.glClearColor(0, 0, 0, 1);
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        guiCam.update();
        game.batcher.setProjectionMatrix(guiCam.combined);
        game.batcher.enableBlending();
        game.batcher.begin();


        game.batcher.setColor(1, 1, 1, logoAlpha);
        game.batcher.draw(Assets.logoAppWel,0, 0, WIDTH, HEIGHT);

        game.batcher.setColor(1, 1, 1, promoAlpha);
        game.batcher.draw(Assets.promoTS,0, 0, 960, 1600);

        game.batcher.setColor(1, 1, 1, 1);
        game.batcher.end();

        if(timer < PROMO_TIME) {
            if (logoAlpha > 0.4f)
                logoAlpha -= 0.01f;

            // The promo rises 0.02 per frame and is fully shown after about 50 frames, while the
            // logo dims 0.01 per frame and reaches 0.4 in about 60.
            if (promoAlpha < 0.99f) {
                promoAlpha += 0.02f;
                if (promoAlpha > 1)
                    promoAlpha = 1;
            }
        }else {
            // The fade-out is also per frame: the promo is gone after 25 frames and the logo after
            // 50 at most.
            promoAlpha -= 0.04f;
            logoAlpha -= 0.02f;
            if(promoAlpha < 0)
                promoAlpha = 0;
            if(logoAlpha < 0)
                logoAlpha = 0;

        }

        timer += delta;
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
