/*
 * Draws one frame of the game world with a libGDX SpriteBatch and an orthographic camera that
 * follows the player. Each render call centres the camera on the player, lets shakeCamera swap in
 * an offset position while the player's shake flag is set, and then draws layers back to front
 * inside a single begin/end pair. Shake radius, angle, timer and animation time live in fields and
 * carry across frames. Sprite sizes and rotation origins are fixed world-unit constants in the
 * draw calls.
 */
package com.Dorvora.Sharks;

import Objects.Bubbles;
import Objects.Sharks;
import Objects.Waifus.BestGirl;
import Objects.Waifus.WaifuShark;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;

import framework.Vector2;

import java.util.Random;

public class WorldRenderer {

    // Camera Constants
    static final float FRUSTUM_HEIGHT = 16.25f;
    static final float FRUSTUM_WIDTH = 9.75f;
    public static final float HALF_FRUSTUM_HEIGHT = 9.125f;
    public static final float HALF_FRUSTUM_WIDTH = 6.875f;
    static final int TILE_WIDTH = 5;

    /**
     * Its viewport is FRUSTUM_WIDTH by FRUSTUM_HEIGHT world units. Its position is overwritten
     * every frame, so the value set in the constructor only lasts until the first render.
     */
    OrthographicCamera cam;

    /**
     * Half-extents in world units around the player that renderTiles covers with water tiles.
     */
    int width = 9;
    int height = 16;

    Random rand = new Random();

    /**
     * The shake ends once shakeTimer, summed from world.delta, passes this many seconds.
     */
    private static final float SHAKE_TIME = 2f;
    private static final float RADIUS = 2f;
    /**
     * Shake state: the offset is radius units long at randomAngle degrees; nextInt(361) gives 0 to
     * 360 inclusive.
     */
    private float radius = RADIUS;
    private float randomAngle = rand.nextInt(361);
    private Vector3 offset = new Vector3();
    private float shakeTimer = 0;
    /**
     * Reused for every tile position so renderTiles creates no new vector per tile.
     */
    private Vector2 backgroundPos = new Vector2();
    /**
     * Running animation time, advanced in renderPlayer. Tiles are drawn earlier in the frame, so
     * they use the previous frame's total.
     */
    private float delta = 0;

    SpriteBatch batcher;
    World world;

    private ParticleEffect effect;
    private ParticleEffect effectMirror;
    private ParticleEffect effectBurst;

    public WorldRenderer(SpriteBatch batcher, World world) {
        this.world = world;
        this.cam = new OrthographicCamera(FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
        this.cam.position.set(FRUSTUM_WIDTH, FRUSTUM_HEIGHT, 0);
        this.batcher = batcher;

        // Each effect is loaded from an internal .p file, with its images looked up in the
        // "effects" folder, and started once. It is then only moved and advanced while drawing.
        effect = new ParticleEffect();
        effect.load(Gdx.files.internal("effects/RightBurst.p"), Gdx.files.internal("effects"));
        effect.start();

        effectMirror = new ParticleEffect();
        effectMirror.load(Gdx.files.internal("effects/LeftBurst.p"), Gdx.files.internal("effects"));
        effectMirror.start();

        effectBurst = new ParticleEffect();
        effectBurst.load(Gdx.files.internal("effects/BackBurst.p"), Gdx.files.internal("effects"));
        effectBurst.start();
    }

    public void render() {
        // The camera follows the player here; shakeCamera may replace this position before
        // cam.update rebuilds the matrices that setProjectionMatrix reads.
        cam.position.x = world.player.position.x;
        cam.position.y = world.player.position.y;

        shakeCamera();

        cam.update();

        batcher.setProjectionMatrix(cam.combined);
        batcher.enableBlending();
        batcher.begin();
        // Draw order sets the stacking: tiles at the bottom, best girls on top, and anything drawn
        // later covers what came before.
        renderTiles();
        renderBubbles();
        renderWaifuSharks();
        renderPlayer();
        renderSharks();
        renderBestGirls();
        batcher.end();
    }

    private void shakeCamera() {
        // The offset comes from the angle and radius left by the previous frame, before this frame
        // changes them. It is computed on every frame but only applied while shaking.
        offset.set((float) Math.sin(Math.toRadians(randomAngle)) * radius, (float) Math.cos(Math.toRadians(randomAngle)) * radius, 0);

        if (world.player.shake) {
            // Each shaking frame shrinks the swing by 10%: 2, 1.8, 1.62, and so on.
            radius *= .9f;

            // The angle turns by 121 to 240 degrees, so the camera jumps to roughly the opposite
            // side on each frame. The angle is never wrapped, which sin and cos tolerate.
            if (rand.nextFloat() < .5f)
                randomAngle += (180 + rand.nextInt(60));
            else
                randomAngle += (180 - rand.nextInt(60));

            cam.position.x = world.player.position.x + offset.x;
            cam.position.y = world.player.position.y + offset.y;

            // The check comes before the timer is increased, so the frame that resets still
            // applies its offset. The reset restores the radius and angle for the next shake.
            if (shakeTimer > SHAKE_TIME) {
                world.player.shake = false;
                radius = RADIUS;
                randomAngle = rand.nextInt(361);
                shakeTimer = 0;
            }

            shakeTimer += world.delta;
        }
    }

    private void renderTiles() {
        // Steps of 5 from -9 to below 14 give 5 columns (-9, -4, 1, 6, 11). From -16 to below 21
        // the rows give 8 (-16 up to 19).
        for (int i = -width; i < width + TILE_WIDTH; i = i + TILE_WIDTH) {
            for (int j = -height; j < height + TILE_WIDTH; j = j + TILE_WIDTH) {
                // Snapping to multiples of 5 keeps tiles on a fixed world grid, so the water stays
                // still while the player moves. With player x 12.3 and i = -9, 3.3 / 5 = 0.66
                // rounds to 1, giving x = 5.
                backgroundPos.set(round(world.player.position.x + i, TILE_WIDTH), round(world.player.position.y + j, TILE_WIDTH));
                batcher.draw(Assets.water.getKeyFrame(delta), backgroundPos.x, backgroundPos.y, TILE_WIDTH, TILE_WIDTH);
            }
        }
    }

    /**
     * Rounds x to the nearest multiple of power. Math.round breaks ties upward: -7.5 / 5 = -1.5
     * becomes -1, giving -5.
     */
    int round(double x, int power) {
        return (int) Math.round(x / power) * power;
    }

    private void renderPlayer() {
        delta += Gdx.graphics.getDeltaTime();

        // The left and right burst effects appear only once shakenOnce is set. They are advanced
        // by the world's delta, not the render delta.
        if (world.player.shakenOnce) {
            effect.setPosition(world.player.position.x, world.player.position.y);
            effect.update(world.delta);
            effect.draw(batcher);

            effectMirror.setPosition(world.player.position.x, world.player.position.y);
            effectMirror.update(world.delta);
            effectMirror.draw(batcher);
        }

        // While invulnerable, every player layer is drawn with invulnAlpha. The colour is reset at
        // the end so later draws are not faded.
        if (world.player.isInvuln)
            batcher.setColor(1, 1, 1, world.player.invulnAlpha);

        // The sprite is 1.11 by 0.555 units. Subtracting half of that puts the player's position
        // at the sprite centre, and the origin of half-size rotates it about that centre.
        batcher.draw(world.player.playerTexture.currentAnim.getKeyFrame(delta, true), world.player.position.x - .555f,
                world.player.position.y - .2775f, .555f,
                .2775f, 1.11f, .555f, 1f, 1f, world.player.angle);

        if (world.player.playerTexture.renderEyes)
            batcher.draw(Assets.regEyes, world.player.position.x - .555f,
                    world.player.position.y - .2775f, .555f,
                    .2775f, 1.11f, .555f, 1f, 1f, world.player.angle);

        batcher.draw(world.player.playerTexture.extraTexture, world.player.position.x - .555f,
                world.player.position.y - .2775f, .555f,
                .2775f, 1.11f, .555f, 1f, 1f, world.player.angle);

        batcher.setColor(1, 1, 1, 1);
    }

    /**
     * Drawn at half the player's size, with the position as the bottom-left corner and rotation
     * about the centre. Bow, skirt and eyes share the body's transform so they line up on top of
     * it.
     */
    public void renderWaifuSharks() {
        for (int i = 0; i < world.waifuSharks.size(); i++) {
            WaifuShark waifu = world.waifuSharks.get(i);

            TextureRegion temp;
            if (waifu.bestGirl)
                temp = Assets.goldenShark.getKeyFrame(waifu.stateTime, true);
            else
                temp = Assets.shark.getKeyFrame(waifu.stateTime, true);

            batcher.draw(temp, waifu.position.x, waifu.position.y, .2775f,
                    .13875f, .555f, .2775f, 1f, 1f, waifu.angle);

            if (waifu.showBow)
                batcher.draw(waifu.bowTexture, waifu.position.x, waifu.position.y, .2775f,
                        .13875f, .555f, .2775f, 1f, 1f, waifu.angle);

            if (waifu.showSkirt)
                batcher.draw(waifu.skirtTexture, waifu.position.x, waifu.position.y, .2775f,
                        .13875f, .555f, .2775f, 1f, 1f, waifu.angle);

            batcher.draw(waifu.eyesTexture, waifu.position.x, waifu.position.y, .2775f,
                    .13875f, .555f, .2775f, 1f, 1f, waifu.angle);
        }
    }

    private void renderSharks() {
        for (int i = 0; i < world.sharks.size(); i++) {
            Sharks shark = world.sharks.get(i);

            if (shark.draw) {
                // Sharks circling or in a shy group take the first best girl's alpha when one
                // exists, so they fade along with her.
                if ((shark.circleShark || shark.partOfShyGroup) && world.bestGirls.size() > 0)
                    batcher.setColor(1, 1, 1, world.bestGirls.get(0).alpha);

                batcher.draw(Assets.shark.getKeyFrame(shark.stateTime, true), shark.position.x, shark.position.y,
                        .555f, .2775f, 1.11f, .555f, 1f,
                        1f, shark.angle);

                if (shark.showBow)
                    batcher.draw(shark.bowTexture, shark.position.x, shark.position.y, .555f, .2775f,
                            1.11f, .555f, 1f, 1f, shark.angle);

                if (shark.showSkirt)
                    batcher.draw(shark.skirtTexture, shark.position.x, shark.position.y, .555f,
                            .2775f, 1.11f, .555f, 1f, 1f, shark.angle);

                batcher.draw(shark.eyesTexture, shark.position.x, shark.position.y, .555f,
                        .2775f, 1.11f, .555f, 1f, 1f, shark.angle);

                // Reset for each shark so a faded shark does not tint the next draw.
                batcher.setColor(1, 1, 1, 1);
            }
        }
    }

    private void renderBestGirls() {
        for (int i = 0; i < world.bestGirls.size(); i++) {
            BestGirl bestgirl = world.bestGirls.get(i);

            if (bestgirl.draw) {
                batcher.setColor(1, 1, 1, bestgirl.alpha);

                batcher.draw(Assets.goldenShark.getKeyFrame(bestgirl.stateTime, true), bestgirl.position.x, bestgirl.position.y,
                        .555f, .2775f, 1.11f, .555f, 1f, 1f
                        , bestgirl.angle);

                if (bestgirl.showBow)
                    batcher.draw(bestgirl.bowTexture, bestgirl.position.x, bestgirl.position.y, .555f, .2775f,
                            1.11f, .555f, 1f, 1f, bestgirl.angle);

                if (bestgirl.showSkirt)
                    batcher.draw(bestgirl.skirtTexture, bestgirl.position.x, bestgirl.position.y, .555f,
                            .2775f, 1.11f, .555f, 1f, 1f, bestgirl.angle);

                batcher.draw(bestgirl.eyesTexture, bestgirl.position.x, bestgirl.position.y, .555f,
                        .2775f, 1.11f, .555f, 1f, 1f, bestgirl.angle);

                // The mini game is drawn inside the same batch while the colour still holds this
                // best girl's alpha.
                if (bestgirl.hasMadeGame)
                    bestgirl.miniGame.presentMiniGame(batcher, world.player);

                batcher.setColor(1, 1, 1, 1);
            }
        }
    }

    private void renderBubbles() {
        TextureRegion temp = Assets.bubble;

        for (int i = 0; i < world.bubbles.size(); i++) {
            Bubbles bubble = world.bubbles.get(i);

            // Bubbles are square (size by size), anchored at the bottom-left corner and never
            // rotated.
            batcher.draw(temp, bubble.position.x, bubble.position.y, bubble.size, bubble.size);
        }
    }
}
