/*
 * Steps the splash logo's alpha once per call, without using delta. It rises by 0.03 until it
 * passes 1, then falls by 0.035 to 0.4 if showPromo is set or to 0 otherwise, and sets finished at
 * that floor.
 */
package Logo;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Logo_2 {

    private static final float START_VEL = 425f;

    private static final float START_POS = 800f;
    public static final float FINAL_POS = 910f;
    public static final float TEXT_WIDTH = 443f;
    public static final float TEXT_HEIGHT = 105f;
    public static final float START_POS_X = 261f;



    private static final float WAIT_TIME = 0.2f;

    private boolean assetsLoaded;
    private float timer;

    public float fadeInAlpha;
    public boolean showPromo;
    public boolean finished;

    boolean fadingIn;

    public Logo_2(){
        timer = 0;
        fadeInAlpha = 0;
        showPromo = true;
        fadingIn = true;
    }

    public void update(float delta){
        if(fadingIn){
            fadeInAlpha += 0.03f;
            // From 0, the alpha passes 1 on about the 34th update (0.03 × 34 = 1.02) and is
            // clamped to exactly 1.
            if(fadeInAlpha > 1){
                fadeInAlpha = 1;
                fadingIn = false;
            }
        }else {
            if (showPromo) {
                fadeInAlpha -= 0.035f;
                // From 1, the floor is hit on the 18th update, since 17 steps leave 0.405.
                if (fadeInAlpha <= 0.4f) {
                    fadeInAlpha = 0.4f;
                    finished = true;
                }
            }else {
                fadeInAlpha -= 0.035f;
                if(fadeInAlpha <= 0){
                    fadeInAlpha = 0;
                    finished = true;
                }
            }
        }


        timer += delta;
    }

    public void draw(SpriteBatch batch){

    }


}
