/*
 * Draws a paged help overlay in two layouts: a main help screen on the left 960 pixels and a waifu
 * help screen shifted 960 pixels right, each over a black box tinted by a shared fade alpha.
 * Callers set presentingMainInfo or presentingWaifuInfo, call startFadingIn, then call updateAlpha
 * and the matching draw method each frame. turnPage advances the shared currentPage and, past the
 * last page of the active mode, clears that mode and starts a fade-out. When updateAlpha finishes
 * the fade-out, it resets the page so the next showing starts at the first page. Art comes from
 * the statically imported Assets members.
 */
package Objects.Menus;

import static com.Dorvora.Sharks.Assets.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import framework.Rectangle;

public class InfoMenu {

    /**
     * The main screen has pages 0 to 5 and the waifu screen has pages 0 to 2; both screens share
     * one page counter.
     */
    private static final int PAGE_0 = 0;
    private static final int PAGE_1 = 1;
    private static final int PAGE_2 = 2;
    private static final int PAGE_3 = 3;
    private static final int PAGE_4 = 4;
    private static final int PAGE_5 = 5;
    private static final float WAIFUS_PLUS = 960f;


    /**
     * turnPage checks presentingMainInfo first, so if both flags are set, the main screen's
     * six-page limit applies.
     */
    public boolean presentingMainInfo;
    public boolean presentingWaifuInfo;
    /**
     * Only startFadingIn and startFadingOut set these flags, and each start method clears the
     * other flag, so at most one fade runs at a time.
     */
    private boolean fadingIn;
    private boolean fadingOut;
    public boolean isPresentingMusicInfo;

    /**
     * Elapsed seconds used as the looping animation time for the sharks on both screens; only
     * drawMainMenuInfo advances it.
     */
    private float timer;
    private int currentPage = PAGE_0;

    /**
     * Tap areas for the next button; the waifu version is the same box moved 960 pixels right to
     * match its screen.
     */
    public Rectangle nextBounds = new Rectangle(507, 586, 357, 151);
    public Rectangle nextBoundsWaifu = new Rectangle(1467, 586, 357, 151);
    /**
     * Rotation in degrees of the shark ring on waifu page 2.
     */
    float circleAngle;

    float menuAlpha = 0f;

    /**
     * The page increments before the limit check. For example, turning from page 5 on the main
     * screen gives 6, which clears presentingMainInfo and starts the fade-out. While the screen
     * fades out, no case in the draw switch matches, so only the box and the tab are drawn.
     */
    public void turnPage(){
        currentPage++;
        if(presentingMainInfo) {
            if (currentPage > PAGE_5) {
                presentingMainInfo = false;
                startFadingOut();
            }
        } else if (presentingWaifuInfo){

            // The waifu screen ends after page 2 because 3 exceeds PAGE_2.
            if(currentPage > PAGE_2){
                presentingWaifuInfo = false;
                startFadingOut();
            }

        }
    }

    public void presentMusicInfo(){
        isPresentingMusicInfo = true;
    }

    public void drawMainMenuInfo(SpriteBatch batch){

        // The tint applies to every draw that follows until it is reset to opaque at the end, so
        // the whole overlay fades together.
        batch.setColor(1, 1, 1, menuAlpha);
        batch.draw(blackBox, 0, 0, 960, 1600);
        // Music info replaces the paged content and the tab. Nothing in this class clears the flag
        // again.
        if(isPresentingMusicInfo){
            batch.draw(helpMusic, 96, 587, 768, 689);
        } else {

            switch (currentPage) {

                case PAGE_0:

                    batch.draw(help0Main, 96, 587, 768, 689);
                    // This overload rotates around the origin (105, 43), half of the 210 by 87
                    // size, so the sprite turns -15 degrees about its centre. Eyes and skirt use
                    // identical arguments so they stack exactly on the body.
                    batch.draw(shark.getKeyFrame(timer, true), 140, 636, 105, 43, 210, 87, 1f, 1f, -15);
                    batch.draw(redSkirt, 140, 636, 105, 43, 210, 87, 1f, 1f, -15);
                    batch.draw(tsunEyes, 140, 636, 105, 43, 210, 87, 1f, 1f, -15);
                    batch.draw(shark.getKeyFrame(timer, true), 253, 548, 105, 43, 210, 87, 1f, 1f, 71);
                    batch.draw(regEyes, 253, 548, 105, 43, 210, 87, 1f, 1f, 71);
                    break;

                case PAGE_1:

                    batch.draw(help1Main, 96, 587, 768, 689);
                    batch.draw(helpJoystick, 233, 69, 497, 451);
                    break;

                case PAGE_2:

                    batch.draw(help2Main, 96, 587, 768, 689);
                    batch.draw(goldenShark.getKeyFrame(timer, true), 116, 611, 123, 53, 247, 106, 1f, 1f, 147);
                    batch.draw(tsunEyes, 116, 611, 123, 53, 247, 106, 1f, 1f, 147);
                    batch.draw(blueSkirt, 116, 611, 123, 53, 247, 106, 1f, 1f, 147);
                    batch.draw(yellowBow, 116, 611, 123, 53, 247, 106, 1f, 1f, 147);
                    break;

                case PAGE_3:

                    batch.draw(help3Main, 96, 587, 768, 689);
                    break;

                case PAGE_4:

                    batch.draw(help4Main, 96, 587, 768, 689);
                    break;

                case PAGE_5:

                    batch.draw(help5Main, 96, 587, 768, 689);
                    batch.draw(shark.getKeyFrame(timer, true), 183, 636, 115, 50, 230, 100, 1f, 1f, 143);
                    batch.draw(deliveryBoy, 183, 636, 115, 50, 230, 100, 1f, 1f, 143);
                    batch.draw(narwhale.getKeyFrame(timer, true), 595, 883, 115, 50, 230, 100, 1f, 1f, 12);
                    break;

            }

            // The music tab is drawn on every page of the main help.
            batch.draw(musicInfoTab, 737, 1398, 223, 184);

        }

        // Adds the frame time after drawing, so the animations advance once per drawn frame.
        timer += Gdx.graphics.getDeltaTime();
        batch.setColor(1, 1, 1, 1);

    }

    public void drawWaifusMenu(SpriteBatch batch){

        batch.setColor(1, 1, 1, menuAlpha);
        // Uses the right half of the 1920-wide layout.
        batch.draw(blackBox, 960, 0, 960, 1600);

        switch (currentPage){

            case PAGE_0:

                batch.draw(help0Waifu, 1056, 587, 768, 689);
                batch.draw(shark.getKeyFrame(timer, true), 1159, 593, 139, 59, 278, 119, 1f, 1f, -30);
                batch.draw(redSkirt, 1159, 593, 139, 59, 278, 119, 1f, 1f, -30);
                batch.draw(tsunEyes, 1159, 593, 139, 59, 278, 119, 1f, 1f, -30);
                batch.draw(blueBow, 1159, 593, 139, 59, 278, 119, 1f, 1f, -30);
                break;

            case PAGE_1:

                batch.draw(help1Waifu, 1056, 587, 768, 689);

                batch.draw(bowlRegular, 1131, 346, 233, 216);
                // Unrotated sprites sized to sit inside the bowl drawn just before them.
                batch.draw(shark.getKeyFrame(timer, true), 1158, 422, 170, 68);
                batch.draw(tsunEyes, 1158, 422, 170, 68);
                batch.draw(purpleBow, 1158, 422, 170, 68);
                batch.draw(blueSkirt, 1158, 422, 170, 68);
                batch.draw(keysX5, 1127, 299, 226, 107);

                batch.draw(bowlRegular, 1131, 56, 233, 216);
                batch.draw(goldenShark.getKeyFrame(timer, true), 1158, 132, 170, 68);
                batch.draw(tsunEyes, 1158, 132, 170, 68);
                batch.draw(blueBow, 1158, 132, 170, 68);
                batch.draw(redSkirt, 1158, 132, 170, 68);
                batch.draw(keysX50, 1112, 9, 272, 107);

                batch.draw(helpTraits, 1412, 93, 384, 420);

                break;

            case PAGE_2:

                batch.draw(help2Waifu, 1056, 587, 768, 689);

                batch.draw(shark.getKeyFrame(timer, true), 1258, 621, 87, 36, 175, 73, 1f, 1f, 15);
                batch.draw(regEyes, 1258, 621, 87, 36, 175, 73, 1f, 1f, 15);

                // Five sharks spaced 72 degrees apart orbit (1320, 650) at radius 100. Even
                // indices use the plain shark with a blue skirt, and odd indices use the golden
                // shark with a red skirt. With circleAngle 0 and i 1, the angle is 72 degrees, so
                // the shark is drawn near (1350.9, 745.1) with a rotation of 162.
                for(int i = 0; i < 5; i++){

                    Animation<TextureRegion> currentShark = goldenShark;
                    TextureRegion currentFin = redSkirt;

                    if(i == 0 || i == 2 || i == 4) {
                        currentShark = shark;
                        currentFin = blueSkirt;
                    }

                    float angleInDegrees = circleAngle + i * 72;
                    float angle = (float) Math.toRadians(angleInDegrees);
                    TextureRegion frame = currentShark.getKeyFrame(timer, true);
                    // Adding 90 turns each sprite to face along the circle; the origin is half of
                    // its 78.75 by 32.85 size.
                    batch.draw(frame, 1320 + (float) Math.cos(angle) * 100, 650 + (float) Math.sin(angle) * 100, 39.375f, 16.425f, 78.75f, 32.85f, 1f, 1f, angleInDegrees + 90);
                    batch.draw(tsunEyes, 1320 + (float) Math.cos(angle) * 100, 650 + (float) Math.sin(angle) * 100, 39.375f, 16.425f, 78.75f, 32.85f, 1f, 1f, angleInDegrees + 90);
                    batch.draw(currentFin, 1320 + (float) Math.cos(angle) * 100, 650 + (float) Math.sin(angle) * 100, 39.375f, 16.425f, 78.75f, 32.85f, 1f, 1f, angleInDegrees + 90);

                }

                // Turns the ring at 50 degrees per second, and only while this page is drawn; the
                // angle keeps growing, which cos and sin accept.
                circleAngle += 50 * Gdx.graphics.getDeltaTime();

                break;

        }

        batch.setColor(1, 1, 1, 1);

    }


    /**
     * Starts from fully transparent, whatever the current alpha is.
     */
    public void startFadingIn() {
        fadingIn = true;
        fadingOut = false;
        menuAlpha = 0f;
    }

    public void startFadingOut() {
        fadingOut = true;
        fadingIn = false;
        menuAlpha = 1f;
    }

    /**
     * Steps are fixed per call rather than timed. Fading in takes 34 calls at 0.03 each, with the
     * last step clamped to 1. Fading out takes about 25 calls at 0.04 each.
     */
    public void updateAlpha() {
        if (fadingIn) {
            if (menuAlpha < 1f) {
                menuAlpha += 0.03f;
                if (menuAlpha >= 1f) {
                    menuAlpha = 1f;
                    fadingIn = false;
                }
            }
        } else if (fadingOut) {
            if (menuAlpha > 0f) {
                menuAlpha -= 0.04f;
                if (menuAlpha <= 0f) {
                    menuAlpha = 0f;
                    // Resetting the page here, after the overlay is invisible, avoids a jump back
                    // to the first page during the fade.
                    currentPage = PAGE_0;
                    fadingOut = false;
                }
            }
        }
    }

}
