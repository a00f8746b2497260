/*
 * A menu screen that sets up a 960 by 1600 camera and, on its first render, switches straight to a
 * new game screen. Drawing, reset, pause, resume and dispose do nothing.
 */
package com.Dorvora.Sharks;

import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;

public class MainMenuScreen extends ScreenAdapter {
    private static int PAGE_1 = 0;
    private static int PAGE_2 = 1;
    private static int PAGE_3 = 2;


    private static int WIDTH = 960;
    private static int HEIGHT = 1600;
    DorvoraSharks game;

    OrthographicCamera guiCam;


    public MainMenuScreen(DorvoraSharks game) {
        this.game = game;
        guiCam = new OrthographicCamera(WIDTH, HEIGHT);
        // Centring the camera at half the width and height (480, 800) places world coordinate zero
        // at the bottom-left corner of the view.
        guiCam.position.set(WIDTH / 2, HEIGHT / 2, 0);
    }


    /**
     * render calls this before draw. setScreen hides this screen and makes the game screen
     * current, so render is not called on this screen again.
     */
    public void update(float deltaTime) {
        game.setScreen(new GameScreen(game));
    }

    @Override
    public void render(float deltaTime) {

        update(deltaTime);
        draw(deltaTime);
    }

    private void reset() {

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

    public void draw(float deltaTime) {

    }
}
