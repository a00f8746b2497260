/*
 * Drives the key-shop screen, which sits in the 960-wide column to the right of x = 0, and its
 * unlock confirmation overlay. Each frame, presentWaifusMenu draws the shop, and presentConfirm
 * draws the overlay while isConfirming is set; presentConfirm also refreshes the touch rectangles
 * through setBounds. setConfirm opens the overlay for a 5-key or 50-key buy. updateConfirmMenu
 * turns a press and its release into either a cancel or a delayed purchaseWaifu call. That call
 * spends keys, appends to Settings.waifus, hands the new index to selectMenu and saves.
 */
package Objects.Menus;

import Objects.Waifus.WaifuNew;

import com.Dorvora.Sharks.Assets;
import com.Dorvora.Sharks.Settings;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Timer;

import framework.Fadener;
import framework.OverlapTester;
import framework.Rectangle;
import framework.Sprites.Exploder;
import framework.TextMeth;

import java.util.ArrayList;

public class WaifusMenu {
    public SelectionMenu selectMenu;
    public float totalHeight = 3100;
    float waifusX = 960;
    /**
     * These are the touch rectangles, in world units; x already includes waifusX. setBounds moves
     * only the y of unlockBounds and cancelBounds to follow the camera.
     */
    public Rectangle keysX5Bounds, keysX50Bounds, cancelBounds, unlockBounds;
    /**
     * At most one of isKeysX5 and isKeysX50 is true once setConfirm has picked 5 or 50; they
     * choose the price, the artwork and the explosion size.
     */
    public boolean isKeysX5, isKeysX50, isConfirming;
    /**
     * These record which button the finger went down on, so the action fires only on release; both
     * are cleared on every frame with no touch.
     */
    boolean hasTouchedConfirm, hasTouchedCancel;
    private float keyWidth;
    float camYPos;
    /**
     * This runs the purchase 1.3 seconds after confirmation, so the white flash and hearts play
     * first.
     */
    Timer waifuTimer = new Timer();
    /**
     * whiteFader flashes the screen white around a purchase; unlockXXFader fades in the
     * confirmation panel.
     */
    Fadener whiteFader, unlockXXFader;
    ArrayList<Exploder> heartExploders = new ArrayList<Exploder>();
    private float timer;

    public WaifusMenu(OrthographicCamera guiCam, SpriteBatch batcher) {
        keysX5Bounds = new Rectangle(waifusX + 173, 934 , 258, 278);
        keysX50Bounds = new Rectangle(waifusX + 525, 934, 258, 278);
        cancelBounds = new Rectangle(waifusX + 251, 663, 468, 141);
        unlockBounds = new Rectangle(waifusX + 148, 1011, 665, 141);
        selectMenu = new SelectionMenu(960);

        unlockXXFader = new Fadener();
        whiteFader = new Fadener();
    }

    /**
     * Any count other than 5 or 50 still opens the overlay but leaves the previous price flags as
     * they were.
     */
    public void setConfirm(int numKeys) {
        isConfirming = true;
        unlockXXFader.startFadingIn();
        // Hearts left over from an earlier purchase are dropped so they don't reappear.
        heartExploders.clear();

        if (numKeys == 5) {
            isKeysX5 = true;
            isKeysX50 = false;
        } else if (numKeys == 50) {
            isKeysX50 = true;
            isKeysX5 = false;
        }
    }

    /**
     * This does nothing once 36 waifus exist or when keys are short, so a repeated call can't
     * overdraw. The 50-key path builds the waifu with true, the 5-key path with false. The new
     * waifu's index is size() - 1, because it was just appended.
     */
    public void purchaseWaifu(OrthographicCamera guiCam, SpriteBatch batcher) {
        if (Settings.waifus.size() < 36) {
            if (isKeysX5) {
                if (Settings.currentKeys >= 5) {
                    Settings.currentKeys -= 5;

                    WaifuNew nweWaifu = new WaifuNew(false);
                    Settings.waifus.add(nweWaifu);

                    selectMenu.makeBowls();
                    selectMenu.startPresentingWaifu(Settings.waifus.size() - 1, nweWaifu.traits.size(), guiCam, batcher);
                    // This saves only after the keys are deducted and the list has grown, so both
                    // changes persist together.
                    Settings.save(true);
                }
            } else if (isKeysX50) {
                if (Settings.currentKeys >= 50) {
                    Settings.currentKeys -= 50;

                    WaifuNew nweWaifu = new WaifuNew(true);
                    Settings.waifus.add(nweWaifu);

                    selectMenu.makeBowls();
                    selectMenu.startPresentingWaifu(Settings.waifus.size() - 1, nweWaifu.traits.size(), guiCam, batcher);
                    Settings.save(true);
                }
            }
        }
    }

    public void presentConfirm(SpriteBatch batcher, OrthographicCamera guiCam) {
        if (isConfirming) {
            // This is the bottom of the view: the camera centre minus half of the 1600-unit
            // height.
            float camPos = guiCam.position.y - 800;
            batcher.setColor(1,1,1, unlockXXFader.alpha);
            unlockXXFader.updateFadener(Gdx.graphics.getDeltaTime());
            batcher.draw(Assets.blackBox, 0 + waifusX, 0 + camPos, 960, 1600);
            batcher.draw(Assets.blackBox, 0 + waifusX, 0 + camPos, 960, 1600);
            if (isKeysX5) {
                batcher.draw(Assets.confirmX5, 95 + waifusX, 588 + camPos, 768, 689);
            } else if (isKeysX50) {
                batcher.draw(Assets.confirmX50, 95 + waifusX, 588 + camPos, 768, 689);
            }

            // When the collection is full, a black box covers the unlock button; updateConfirmMenu
            // also refuses the purchase at 36.
            if (Settings.waifus.size() == 36) {
                batcher.draw(Assets.blackBox, 167 + waifusX, 1022 + camPos, 626, 115);
            }

            presentHeartExploders(batcher);
            batcher.setColor(1,1,1, whiteFader.alpha);

            batcher.draw(Assets.whiteOverlay, waifusX, camPos, 960, 1600);
            // The flash advances at a third of frame time, so it fades in three times slower than
            // unlockXXFader.
            whiteFader.updateFadener(Gdx.graphics.getDeltaTime() / 3);
            batcher.setColor(1,1,1,1);

            // Bounds are refreshed every frame, so touch tests match where the panel was last
            // drawn while the camera scrolls.
            setBounds(guiCam);

        }
    }

    public void setBounds(OrthographicCamera guiCam) {
        camYPos = guiCam.position.y - 800;
        unlockBounds.lowerLeft.y = camYPos + 1031;
        cancelBounds.lowerLeft.y = camYPos + 659;

        selectMenu.setBounds(guiCam);
    }

    public void updateConfirmMenu(final OrthographicCamera guiCam, final SpriteBatch batcher, Vector3 touchPoint) {
        // Touches are ignored while the flash is fading in or fully white. This blocks a second
        // confirm during the 1.3 s wait.
        if (!whiteFader.fadingIn && whiteFader.alpha != 1.0f) {
            if (Gdx.input.justTouched()) {
                // The point is unprojected only on the press frame. The release checks below reuse
                // that press position, which has already passed the same rectangle test.
                guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

                if (OverlapTester.pointInRectangle(unlockBounds, touchPoint.x, touchPoint.y)) {
                    hasTouchedConfirm = true;
                } else if (OverlapTester.pointInRectangle(cancelBounds, touchPoint.x, touchPoint.y)) {
                    hasTouchedCancel = true;
                }

            } else if (!Gdx.input.isTouched()) {
                // The purchase needs the keys and room under 36 both now and again inside
                // purchaseWaifu, since state can change during the delay.
                if (hasTouchedConfirm) {
                    if (isKeysX5) {
                        if (Settings.currentKeys >= 5 && OverlapTester.pointInRectangle(unlockBounds, touchPoint.x, touchPoint.y)) {
                            if (Settings.waifus.size() < 36) {
                                whiteFader.startFadingIn();
                                // A 5-key buy bursts 10 hearts and a 50-key buy bursts 20.
                                setupExplosion(10);
                                Assets.playSound(Assets.click);
                                waifuTimer.scheduleTask(new Timer.Task() {
                                    @Override
                                    public void run() {
                                        purchaseWaifu(guiCam, batcher);
                                        isConfirming = false;
                                        whiteFader.startFadingOut();
                                    }
                                }, 1.3f);
                            }
                        }
                    } else if (isKeysX50) {
                        if (Settings.currentKeys >= 50 && OverlapTester.pointInRectangle(unlockBounds, touchPoint.x, touchPoint.y)) {
                            if (Settings.waifus.size() < 36) {
                                whiteFader.startFadingIn();
                                setupExplosion(20);
                                Assets.playSound(Assets.click);
                                waifuTimer.scheduleTask(new Timer.Task() {
                                    @Override
                                    public void run() {
                                        purchaseWaifu(guiCam, batcher);
                                        isConfirming = false;
                                        whiteFader.startFadingOut();
                                    }
                                }, 1.3f);
                            }
                        }
                    }
                }

                if (hasTouchedCancel && OverlapTester.pointInRectangle(cancelBounds, touchPoint.x, touchPoint.y)) {
                    isConfirming = false;
                }

                // The flags reset after every release, so a press outside both buttons, or a lift
                // with no press, does nothing.
                hasTouchedConfirm = false;
                hasTouchedCancel = false;
            }
        }
    }

    /**
     * Every heart starts at the same point, above the unlock button; the Exploder spreads them
     * out.
     */
    private void setupExplosion(int numPound) {
        for (int i = 0; i < numPound; i++) {
            Exploder newExploder = new Exploder(Assets.keyToHeart, 463 + waifusX, 1088, 154, 110);
            heartExploders.add(newExploder);
        }
    }

    public void presentWaifusMenu(SpriteBatch batcher) {
        batcher.draw(Assets.mainMenuTab, 0 + waifusX, 807, 91, 442);
        batcher.draw(Assets.loadoutTab, 871 + waifusX, 807, 91, 442);
        batcher.draw(Assets.questionTab, 38 + waifusX, 1421, 151, 151);
        // keyWidth shifts the icon and the count left together, so the count ends near x = 933 +
        // waifusX. It is measured each frame, as the count changes.
        keyWidth = TextMeth.returnTextWidth("x " + Settings.currentKeys, Assets.segou105Stroke);
        batcher.draw(Assets.keyToHeart, 786 - keyWidth + waifusX, 1472, 143, 111);
        Assets.segou105Stroke.draw(batcher, "x " + Settings.currentKeys, 933 - keyWidth + waifusX, 1575);
        batcher.draw(Assets.waifuTitle, 224 + waifusX, 1199, 472, 298);

        batcher.draw(Assets.bowlRegular, 189 + waifusX, 986, 233, 216);
        batcher.draw(Assets.keysX5, 192 + waifusX, 938, 226, 107);
        batcher.draw(Assets.shark.getKeyFrame(timer, true), 216 + waifusX, 1062, 175, 72);
        batcher.draw(Assets.purpleBow, 216 + waifusX, 1062, 175, 72);
        batcher.draw(Assets.blueSkirt, 216 + waifusX, 1062, 175, 72);
        batcher.draw(Assets.tsunEyes, 216 + waifusX, 1062, 175, 72);

        batcher.draw(Assets.bowlRegular, 539 + waifusX, 986, 233, 216);
        batcher.draw(Assets.keysX50, 519 + waifusX, 938, 272, 106);
        // The 50-key sample is rotated 180 degrees about (87, 36), the centre of its 175 by 72
        // box, so it shows upside down in place.
        batcher.draw(Assets.goldenShark.getKeyFrame(timer, true), 574 + waifusX, 1062, 87, 36, 175, 72, 1, 1, 180);
        batcher.draw(Assets.purpleBow, 574 + waifusX, 1062, 87, 36, 175, 72, 1, 1, 180);
        batcher.draw(Assets.redSkirt, 574 + waifusX, 1062, 87, 36, 175, 72, 1, 1, 180);
        batcher.draw(Assets.tsunEyes, 574 + waifusX, 1062, 87, 36, 175, 72, 1, 1, 180);

        selectMenu.presentWaifuPortion(batcher, true, 1);

        // Only the fade-out half of the flash is drawn here, after the overlay closes. It uses
        // camYPos from the last setBounds call.
        if (whiteFader.fadingOut) {
            batcher.setColor(1,1,1, whiteFader.alpha);
            batcher.draw(Assets.whiteOverlay, waifusX, camYPos, 960, 1600);
            batcher.setColor(1,1,1,1);
            whiteFader.updateFadener(Gdx.graphics.getDeltaTime());
        }

        // The accumulated time drives the looping shark animations above.
        timer += Gdx.graphics.getDeltaTime();
    }

    private void presentHeartExploders(SpriteBatch batcher) {
        // Hearts are culled once they fall below y = 0. The i-- keeps the next heart from being
        // skipped after a removal shifts the list.
        for (int i = 0; i < heartExploders.size(); i++) {
            Exploder currentExploder = heartExploders.get(i);
            currentExploder.drawExploder(batcher, Gdx.graphics.getDeltaTime());

            if (currentExploder.position.y < 0) {
                heartExploders.remove(currentExploder);
                i--;
            }
        }
    }

}
