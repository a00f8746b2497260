/*
 * A text banner that enters from the left at height 1050, sweeps right across the screen and marks
 * itself dead past x = 1260. The constructor picks the texture from the tag and decides whether
 * the banner is drawn large. update moves the banner, runs a single blink fade and advances
 * stateTime.
 */
package Objects;

import com.Dorvora.Sharks.Assets;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import framework.DynamicGameObject;

import java.util.Random;

public class Catchers extends DynamicGameObject {

    Random rand;
    public float size;
    public TextureRegion catcherTexture;
    private boolean add;
    public boolean stopFade;
    public float alpha;
    public boolean die;
    public boolean drawBig;
    public static final float WIDTH = 820f , HEIGHT = 220f , START_HEIGHT = 1050f;
    public int state;
    public float stateTime;

    public static final int CLOSE = 0, IRRESISTIBLE = 1, STATUS_QUO = 2, TENSION = 3, KING = 4, BEST_GIRL = 5, CHOMPED = 6;
    private static final float GAMESCREEN_QUARTER = 70f;

    public Catchers(int tag){
        // Starting one full width off the left edge puts the banner's right side at x = 0.
        super(-WIDTH, START_HEIGHT, WIDTH, HEIGHT);
        rand = new Random();

        size = rand.nextFloat();
        size = size/5;

        stopFade = false;
        alpha = 1;
        die = false;
        add = false;
        state = tag;
        stateTime = 0;

        // KING has no case here, so it reaches default together with any unlisted tag. Tags 8, 12,
        // 15, 16 and 17 also set drawBig.
        switch (tag) {
            case CLOSE:
                catcherTexture = Assets.close;
                break;

            case IRRESISTIBLE:
                catcherTexture = Assets.irresistible;
                break;

            case STATUS_QUO:
                catcherTexture = Assets.statusQuo;
                break;

            case TENSION:
                catcherTexture = Assets.tension;
                break;

            case BEST_GIRL:
                catcherTexture = Assets.bestGirlSpawned;
                break;

            case CHOMPED:
                catcherTexture = Assets.chomped;
                break;

            case 7:
                catcherTexture = Assets.race;
                break;
            case 8:
                catcherTexture = Assets.farming;
                drawBig = true;
                break;
                case 9:
                    catcherTexture = Assets.hideNSeek;
                break;
                case 10:
                    catcherTexture = Assets.deliverPizza;
                break;

                case 11:
                    catcherTexture = Assets.blendIn;
                break;

            case 12:
                catcherTexture = Assets.finalBoss1;
                drawBig = true;
                break;

            case 13:
                catcherTexture = Assets.success;
                break;
            case 14:
                catcherTexture = Assets.defeat;
                break;

            case 15:
                catcherTexture = Assets.realistic;
                drawBig = true;
                break;

            case 16:
                catcherTexture = Assets.simulator;
                drawBig = true;
                break;

            case 17:
                catcherTexture = Assets.finalBoss2;
                drawBig = true;
                break;

            default:
                catcherTexture = Assets.king;
        }
    }

    public void update(float delta){
        // Speed is 240 plus three times the distance from x = 70. At the starting x of −820 that
        // is 240 + 2670 = 2910 units per second, falling to 240 at x = 70 and rising again past
        // it. The banner therefore rushes in, slows near the left and speeds off.
        if(add)
            velocity.x = 240f + (Math.abs(position.x - GAMESCREEN_QUARTER) * 3);
        else
            velocity.x = 240f + (Math.abs(position.x - GAMESCREEN_QUARTER) * 3);

        position.add(velocity.x * delta, 0);

        if(position.x > GAMESCREEN_QUARTER){
            add = true;
        }


        if(position.x > 1260f)
            die = true;

        // Alpha drops 0.05 per update. After about 21 updates it goes below 0, is set back to 1,
        // and stays opaque from then on.
        if(!stopFade) {
            alpha -= 0.05f;
            if (alpha < 0){
                alpha = 1;
                stopFade = true;
            }
        }

        stateTime += delta;

    }

    public void pauseCatcher(float delta){
        // Shifts the banner left by delta itself, not scaled by velocity, and skips update's fade,
        // lifetime and stateTime steps.
        position.x -= delta;
    }

}
