/*
 * Turns horizontal drags into camera movement for side-by-side menus spaced one page width apart.
 * justTouched starts a swipe. While the finger is down, returnCamPos reports the drag distance and
 * moves to the next page once the camera is a sixth of a page past its rest position. After
 * release, it returns per-frame steps that glide the camera back to rest. DownSlider gives
 * vertical drags a decaying momentum.
 */
package Objects;

import com.Dorvora.Sharks.Assets;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;

import framework.Rectangle;
import framework.Vector2;

//Input Helper
public class MenuSlider {

    public static final int RIGHT = 0, LEFT = 1;
    private boolean registerSwipe;
    public int direction;
    private Vector2 touchStartPos;
    /**
     * The rest x of the current page, shifted by camDim.x on a page change.
     */
    private Vector2 camStartPos;
    private Vector2 distanceTraveled;
    private Vector2 camDim;
    private Rectangle rightSwipeBounds;
    private Rectangle leftSwipeBounds;
    private float minSwipeDist;
    public boolean switchMenus;
    public boolean stopSliding;
    private Vector2 currentCamPos;
    private Vector2 camVel;
    private static final int VEL_FACTOR = 35;


    public MenuSlider(Vector2 startPos, Vector2 dimMultiplier, Rectangle rightSwipe, Rectangle leftSwipe){
        touchStartPos = new Vector2();
        distanceTraveled = new Vector2();
        camStartPos = new Vector2(startPos);
        camDim = new Vector2(dimMultiplier);

        currentCamPos = new Vector2(startPos);
        // This moves one page per 35 frames at 60 fps, so a 960-wide page slides about 27.4 units
        // a frame.
        camVel = new Vector2(dimMultiplier.x/VEL_FACTOR, 0);

        rightSwipeBounds = new Rectangle(rightSwipe.x, rightSwipe.y, rightSwipe.width, rightSwipe.height);
        leftSwipeBounds = new Rectangle(leftSwipe.x, leftSwipe.y, leftSwipe.width, leftSwipe.height);
    }

    public float returnCamPos(Vector2 touchPos, boolean touch, Vector3 camVector){
        if(!touch) registerSwipe = false;

        if(registerSwipe) {
            if (direction == RIGHT) {
                // Both directions compute start x minus current x, so dragging left gives a
                // positive value.
                distanceTraveled.x = touchStartPos.x - touchPos.x;

                // With a 960-wide page the threshold is 160. From a rest x of 480 the camera must
                // reach 640 for a right switch, after which the rest x becomes 1440.
                if (camVector.x >= camStartPos.x + minSwipeDist) {
                    slideToNextMenu(direction);
                }
            } else if (direction == LEFT) {
                distanceTraveled.x = -(touchPos.x - touchStartPos.x);

                if (camVector.x <= camStartPos.x - minSwipeDist) {
                    slideToNextMenu(direction);
                }
            }
            return distanceTraveled.x;
        }else {
            float xDistanceOut = 0;
            if(!stopSliding){

                if(camVector.x <= camStartPos.x) {
                    // The test uses <=, so a camera already at rest takes one step and is then
                    // trimmed back to a return of zero.
                    xDistanceOut = camVel.x * Gdx.graphics.getDeltaTime() * 60;
                    camVector.x += xDistanceOut;

                    if(camVector.x >= camStartPos.x) {
                        // The returned value is trimmed so it lands exactly on camStartPos, while
                        // camVector keeps the untrimmed step.
                        xDistanceOut -= camVector.x - camStartPos.x;
                        stopSliding = true;
                    }

                }else if(camVector.x > camStartPos.x) {
                    xDistanceOut = -camVel.x * Gdx.graphics.getDeltaTime() * 60;
                    camVector.x += xDistanceOut;

                    if(camVector.x <= camStartPos.x) {
                        xDistanceOut += camStartPos.x - camVector.x;
                        stopSliding = true;
                    }
                }

            }
            return xDistanceOut;
        }
    }

    private void slideToNextMenu(int direction){
        if(direction == RIGHT)
            camStartPos.x += camDim.x;
        else if(direction == LEFT)
            camStartPos.x -= camDim.x;

        registerSwipe = false;
        switchMenus = true;
    }

    public void justTouched(Vector2 touchPos, int direction){
        touchStartPos.set(touchPos);
        registerSwipe = true;
        this.direction = direction;
        setMinSwipeDist();
        stopSliding = false;
    }


    private void setMinSwipeDist(){
        minSwipeDist = camDim.x/6;
    }

    public boolean readyToSwitchMenus(){
        return switchMenus;
    }

    public void unreadySwitchToMenus(){
        switchMenus = false;
        Assets.playSoundSofter(Assets.swipe);
    }

    public boolean isSliding(){
        // True from justTouched until the return glide lands.
        return !stopSliding;
    }

    public static class DownSlider{
        public float currentPosY;
        public float distanceCovered;
        public float yVel = 0;
        public float startPosY;
        boolean positiveVel;

        public DownSlider(){

        }

        /**
         * Measures from the touchDown position, not from the previous call, and stores the result
         * as the velocity that continueSlide decays.
         */
        public float returnDist(float currentPosY){
            this.currentPosY = currentPosY;
            distanceCovered = startPosY - this.currentPosY;

            if(distanceCovered < 0){
                positiveVel = false;
            }else
                positiveVel = true;



            yVel = distanceCovered;
            return distanceCovered;
        }
        public float continueSlide(){


            // Moves yVel 2 toward 0 per call without crossing it, so a start of 7 gives 5, 3, 1
            // and then 0.
            if(positiveVel){
                yVel = yVel - 2;

                if(yVel < 0)
                    yVel = 0;
            }
            else {
                yVel = yVel + 2;

                if (yVel > 0)
                    yVel = 0;
            }


            return yVel;
        }

        public void touchDown(float startPosY){
            this.startPosY = startPosY;
        }
    }

}
