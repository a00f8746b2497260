/*
 * Runs the loadout screen: five circles of equipped sharks, a key counter, paid unlocking of extra
 * circles, and a selection overlay for filling a circle. createEquippedWaifus rebuilds the circle
 * contents and companion sharks from Settings.waifus, and it is called again whenever the
 * selection menu or an unlock changes what is equipped. updateLoadoutMenu is a small state
 * machine: selection overlay, unlock confirmation, or the plain circle grid, each reacting to a
 * press that lands on a hit area and then a release. presentLoadoutMenu draws the same state in
 * layers, and two Fadeners decide when each overlay has faded far enough to be closed.
 */
package Objects.Menus;

import Objects.Player;
import Objects.Waifus.WaifuNew;
import Objects.Waifus.WaifuShark;

import com.Dorvora.Sharks.Assets;
import com.Dorvora.Sharks.Settings;
import com.Dorvora.Sharks.DorvoraSharks;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;

import framework.Fadener;
import framework.OverlapTester;
import framework.Rectangle;
import framework.TextMeth;
import framework.Vector2;

import java.util.ArrayList;
import java.util.Arrays;

public class LoadoutMenu {

    public static final int LAST_SLOT = -50;

    /**
     * Key prices for the second to fifth circles, chosen in startPresentingConfirm by how many
     * circles are already unlocked.
     */
    private static final int SLOT_1_PRICE = 25;
    private static final int SLOT_2_PRICE = 100;
    private static final int SLOT_3_PRICE = 250;
    private static final int SLOT_4_PRICE = 1000;
    /**
     * Horizontal offset added to every draw position and hit rectangle, so the whole screen sits
     * 1920 units right of the origin.
     */
    private float loadoutX = 1920;
    public SelectionMenu selectMenu;
    public boolean isSelecting;
    public ArrayList<WaifuShark> waifuSharks = new ArrayList<WaifuShark>();
    float camYPos;

    Fadener selectFader = new Fadener();
    Fadener confirmFader = new Fadener();

    /**
     * Half-widths of each circle's trait-count text, for circles 0 to 4, used to center that
     * number under the shark.
     */
    private float textWidth1, textWidth2, textWidth3, textWidth4, textWidth5;
    private float timer;

    private float keyWidth;

    private Rectangle x0CircleBounds, x25CircleBounds,
            x100CircleBounds, x250CircleBounds, x1000CircleBounds, confirmBounds, cancelBounds, cancelPresBounds;

    /**
     * Set when a press starts inside a hit area; the matching release only acts while it is set,
     * and the release frame always clears it.
     */
    boolean boundsTouched;
    boolean isConfirming;
    int keysNeeded;

    TextureRegion confirmTexture;
    ArrayList<WaifuNew.WaifuBowl> equippedWaifus;

    /**
     * Circle index last opened for selection.
     */
    int selectionSlot;

    float sharkX, sharkY, sharkWidth, sharkHeight;

    float delta;

    /**
     * Shark drawing offset and size inside each circle; createEquippedWaifus must run before any
     * bounds so equippedWaifus exists when the circles are drawn.
     */
    public LoadoutMenu(OrthographicCamera cam, SpriteBatch batch) {
        sharkX = 48;
        sharkY = 108;
        sharkWidth = 178;
        sharkHeight = 73;

        createEquippedWaifus(cam, batch);
        x0CircleBounds = new Rectangle(loadoutX + 158, 768, 275, 274);
        x25CircleBounds = new Rectangle(loadoutX + 530, 768, 275, 274);
        x100CircleBounds = new Rectangle(loadoutX + 53, 395, 275, 274);
        x250CircleBounds = new Rectangle(loadoutX + 634, 395, 275, 274);
        x1000CircleBounds = new Rectangle(loadoutX + 343, 112, 275, 274);

        confirmBounds = new Rectangle(loadoutX + 121, 1029, 722, 146);
        cancelBounds = new Rectangle(loadoutX + 207, 659, 547, 146);

        cancelPresBounds = new Rectangle(loadoutX + 226, 812, 506, 151);

        selectMenu = new SelectionMenu(loadoutX);
    }

    public void createEquippedWaifus(OrthographicCamera cam, SpriteBatch batch) {
        // Five default bowls hold indexes 0 to 4, so every circle has an entry even when nothing
        // is equipped in it.
        WaifuNew.WaifuBowl[] waifuBowls = {new WaifuNew.WaifuBowl(0, loadoutX), new WaifuNew.WaifuBowl(1, loadoutX),
                new WaifuNew.WaifuBowl(2, loadoutX), new WaifuNew.WaifuBowl(3, loadoutX),
                new WaifuNew.WaifuBowl(4, loadoutX)};
        equippedWaifus = new ArrayList<WaifuNew.WaifuBowl>(Arrays.asList(waifuBowls));
        waifuSharks.clear();
        for (int i = 0; i < Settings.waifus.size(); i++) {
            WaifuNew waifu = Settings.waifus.get(i);
            // -1 means the waifu is not equipped in any slot
            if (waifu.equipSlot != -1) {
                // Overwrites the default bowl at the waifu's slot, keeping its index in
                // Settings.waifus; an equipSlot outside 0 to 4 would throw here, and a second
                // waifu with the same slot replaces the first bowl while both still get a
                // companion shark.
                equippedWaifus.set(waifu.equipSlot, new WaifuNew.WaifuBowl(i, waifu.bestGirl, waifu.showBow, waifu.showSkirt,
                        waifu.eyes, waifu.bow, waifu.skirt, waifu.traits, waifu.equipSlot, waifu.favorited, loadoutX));

                setTextWidth(cam, batch, waifu.equipSlot, waifu.traits.size());
                waifuSharks.add(new WaifuShark(waifu));
            }
        }

        // Three or more equipped sharks unlock the achievement, and only when the services object
        // exists and reports a signed-in user.
        if (waifuSharks.size() > 2){
            if (DorvoraSharks.googleServices != null && DorvoraSharks.googleServices.isSignedIn())
                DorvoraSharks.googleServices.unlockAchievement("ACHIEVEMENT_ID_PLACEHOLDER");
        }
        seperateEquippedWaifus();
        // A fresh SelectionMenu discards any state the old one held, so every rebuild also resets
        // the selection overlay.
        selectMenu = new SelectionMenu(loadoutX);
    }

    /**
     * Spreads the sharks whose circleShape is 0 evenly around a full turn, leaving other sharks'
     * randomAngle untouched.
     */
    private void seperateEquippedWaifus() {
        // Counted as a float so 360 divided by it keeps fractions: three such sharks get angles 0,
        // 120 and 240, and seven get steps of about 51.43 degrees.
        float numEquippedNonSpecial = 0;
        for (int i = 0; i < waifuSharks.size(); i++) {
            if (waifuSharks.get(i).circleShape == 0) {
                numEquippedNonSpecial++;
            }
        }

        float perDegree = 0;
        // With no such sharks perDegree stays 0 and the loop below assigns nothing.
        if (numEquippedNonSpecial > 0)
            perDegree = 360 / numEquippedNonSpecial;
        float sumDegree = 0;
        for (int i = 0; i < waifuSharks.size(); i++) {
            if (waifuSharks.get(i).circleShape == 0) {
                waifuSharks.get(i).randomAngle = sumDegree;
                sumDegree += perDegree;
            }
        }


    }

    /**
     * Stores half the measured width of the trait count for one circle; a slot outside 0 to 4
     * changes nothing.
     */
    private void setTextWidth(OrthographicCamera cam, SpriteBatch batch, int equipSlot, int traitVals) {
        switch (equipSlot) {
            case 0:
                textWidth1 = TextMeth.returnTextWidth(cam, batch, "" + traitVals, Assets.segou135Stroke) / 2f;
                break;
            case 1:
                textWidth2 = TextMeth.returnTextWidth(cam, batch, "" + traitVals, Assets.segou135Stroke) / 2f;
                break;
            case 2:
                textWidth3 = TextMeth.returnTextWidth(cam, batch, "" + traitVals, Assets.segou135Stroke) / 2f;
                break;
            case 3:
                textWidth4 = TextMeth.returnTextWidth(cam, batch, "" + traitVals, Assets.segou135Stroke) / 2f;
                break;
            case 4:
                textWidth5 = TextMeth.returnTextWidth(cam, batch, "" + traitVals, Assets.segou135Stroke) / 2f;
                break;
        }
    }

    /**
     * Runs once per frame; each branch converts the raw screen touch into world coordinates with
     * cam.unproject before hit-testing.
     */
    public void updateLoadoutMenu(float delta, Vector3 touchPoint, OrthographicCamera cam, SpriteBatch batch) {
        if (isSelecting) {
            // The delete menu takes priority over everything else in the selection overlay, then
            // the presented waifu, then the bowl list.
            if (selectMenu.presentDeleteMenu) {
                selectMenu.updateDeleteMenu(cam, touchPoint);
            } else {
                if (!selectMenu.isPresentingWaifu) {
                    updateCancelPres(cam, touchPoint);
                    if (Gdx.input.justTouched()) {
                        cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
                        selectMenu.updateWaifuBowls(touchPoint, true, false, cam, batch);
                    } else if (Gdx.input.isTouched()) {
                        // While a finger is held after the first frame, touchPoint is not
                        // unprojected again here and carries whatever was last stored in it.
                        selectMenu.updateWaifuBowls(touchPoint, false, true, cam, batch);
                    } else if (!Gdx.input.isTouched()) {
                        cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
                        selectMenu.updateWaifuBowls(touchPoint, false, false, cam, batch);
                    }
                } else {
                    selectMenu.updateIsPresentingMenu(cam, batch, touchPoint);
                }
            }

            // Rebuilding after the selection menu changes equipped waifus keeps circles, text
            // widths and companion sharks in step with Settings.
            if (selectMenu.shouldRemakeSlots()) {
                createEquippedWaifus(cam, batch);
            }
        } else if (isConfirming) {
            if (Gdx.input.justTouched()) {
                cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
                if (OverlapTester.pointInRectangle(confirmBounds, touchPoint.x, touchPoint.y) || OverlapTester.pointInRectangle(cancelBounds, touchPoint.x, touchPoint.y))
                    boundsTouched = true;
            } else if (!Gdx.input.isTouched()) {
                cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
                if (boundsTouched) {
                    // A release on confirm with too few keys does nothing, so the dialog stays
                    // open until cancel is pressed.
                    if (OverlapTester.pointInRectangle(confirmBounds, touchPoint.x, touchPoint.y) && Settings.currentKeys >= keysNeeded) {
                        Assets.playSound(Assets.click);
                        Settings.currentKeys -= keysNeeded;
                        Settings.slotsUnlocked++;
                        createEquippedWaifus(cam, batch);
                        confirmFader.startFadingOut();

                        // Saved right after the purchase so the deducted keys and the new slot
                        // count are stored together.
                        Settings.save(true);
                    } else if (OverlapTester.pointInRectangle(cancelBounds, touchPoint.x, touchPoint.y)) {
                        Assets.playSound(Assets.click);
                        confirmFader.startFadingOut();
                    }

                }
                // The dialog only closes on a release frame once the fade-out has reached exactly
                // zero alpha; the fade itself advances in presentConfirmMenu.
                if (confirmFader.alpha == 0)
                    isConfirming = false;

                boundsTouched = false;
            }
        } else {
            if (Gdx.input.justTouched()) {
                cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

                // A press anywhere on any circle arms the release check; the release then acts on
                // whichever circle it lands on, which may differ from the pressed one.
                if (OverlapTester.pointInRectangle(x25CircleBounds, touchPoint.x, touchPoint.y) || OverlapTester.pointInRectangle(x100CircleBounds, touchPoint.x, touchPoint.y) ||
                        OverlapTester.pointInRectangle(x250CircleBounds, touchPoint.x, touchPoint.y)  || OverlapTester.pointInRectangle(x1000CircleBounds, touchPoint.x, touchPoint.y)
                        || OverlapTester.pointInRectangle(x0CircleBounds, touchPoint.x, touchPoint.y))
                    boundsTouched = true;
            } else if (!Gdx.input.isTouched()) {
                cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
                if (boundsTouched) {
                    // Circle 0 never needs unlocking, so it opens the selection overlay directly.
                    if (OverlapTester.pointInRectangle(x0CircleBounds, touchPoint.x, touchPoint.y)) {
                        Assets.playSound(Assets.click);
                        presentSelection(0);
                        selectMenu.chosenSlot = 0;
                        presentInfoIfEquipped(0, cam, batch);
                    }
                    if (OverlapTester.pointInRectangle(x25CircleBounds, touchPoint.x, touchPoint.y)) {

                        Assets.playSound(Assets.click);
                        // Circle k opens only while slotsUnlocked is above k; otherwise the unlock
                        // dialog opens, priced for the next slot in order rather than the tapped
                        // one.
                        if (Settings.slotsUnlocked < 2)
                            startPresentingConfirm();
                        else {
                            presentSelection(1);
                            presentInfoIfEquipped(1, cam, batch);
                            selectMenu.chosenSlot = 1;
                        }
                    }
                    if (OverlapTester.pointInRectangle(x100CircleBounds, touchPoint.x, touchPoint.y)) {
                        Assets.playSound(Assets.click);
                        if (Settings.slotsUnlocked < 3)
                            startPresentingConfirm();
                        else {
                            presentSelection(2);
                            presentInfoIfEquipped(2, cam, batch);
                            selectMenu.chosenSlot = 2;
                        }
                    }
                    if (OverlapTester.pointInRectangle(x250CircleBounds, touchPoint.x, touchPoint.y)) {
                        Assets.playSound(Assets.click);
                        if (Settings.slotsUnlocked < 4)
                            startPresentingConfirm();
                        else {
                            presentSelection(3);
                            presentInfoIfEquipped(3, cam, batch);
                            selectMenu.chosenSlot = 3;
                        }
                    }
                    if (OverlapTester.pointInRectangle(x1000CircleBounds, touchPoint.x, touchPoint.y)) {
                        Assets.playSound(Assets.click);
                        if (Settings.slotsUnlocked < 5)
                            startPresentingConfirm();
                        else {
                            presentSelection(4);
                            presentInfoIfEquipped(4, cam, batch);
                            selectMenu.chosenSlot = 4;
                        }
                    }
                }
                boundsTouched = false;
            }
        }

        // The selection fade advances every frame in every state, unlike the confirm fade, which
        // moves only while its dialog is drawn.
        selectFader.updateFadener(Gdx.graphics.getDeltaTime());
        setBounds(cam);
    }

    /**
     * Scans all waifus and passes each one equipped in the slot, by its index in Settings.waifus,
     * to the selection menu; an empty slot presents nothing.
     */
    private void presentInfoIfEquipped(final int slot, OrthographicCamera mainCam, SpriteBatch batch) {
        for (int i = 0; i < Settings.waifus.size(); i++) {
            WaifuNew waifu = Settings.waifus.get(i);
            if (waifu.equipSlot == slot) {
                selectMenu.startPresentingWaifu(i, waifu.traits.size(), mainCam, batch);
            }
        }
    }

    /**
     * A press on the cancel area starts fading the overlay out; isSelecting drops only once
     * selectFader.alpha reaches zero.
     */
    private void updateCancelPres(OrthographicCamera cam, Vector3 touchPoint) {

        if (Gdx.input.justTouched()) {
            cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if (OverlapTester.pointInRectangle(cancelPresBounds, touchPoint.x, touchPoint.y)) {
                selectMenu.fadeAwayInfo();
                selectFader.startFadingOut();
                Assets.playSound(Assets.click);
            }
        } else if (!Gdx.input.isTouched()) {
            cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

        }
        if (selectFader.alpha == 0) {
            isSelecting = false;
        }

    }

    /**
     * Keeps the confirm and cancel hit areas fixed on screen as the camera moves: with the camera
     * at y 1000, yDiff is 200 and confirm's bottom edge moves from 1029 to 1229. The circle hit
     * areas are not shifted.
     */
    public void setBounds(OrthographicCamera cam) {
        float yDiff = (cam.position.y - 800);
        // Also stored for drawing the selection overlay at the camera's current height.
        camYPos = yDiff;
        confirmBounds.lowerLeft.y = yDiff + 1029;
        cancelBounds.lowerLeft.y = yDiff + 659;
        selectMenu.setBounds(cam);
    }

    private void presentSelection(int index) {
        selectionSlot = index;
        isSelecting = true;
        selectFader.startFadingIn();

    }

    /**
     * Price and artwork follow slotsUnlocked: at 1 the next slot costs 25 keys, at 4 it costs
     * 1000. Any other count matches no case and keeps the previous texture and price.
     */
    private void startPresentingConfirm() {
        isConfirming = true;
        confirmFader.startFadingIn();
        switch (Settings.slotsUnlocked) {
            case 1:
                confirmTexture = Assets.loadLockx25;
                keysNeeded = SLOT_1_PRICE;
                break;
            case 2:
                confirmTexture = Assets.loadLockx100;
                keysNeeded = SLOT_2_PRICE;
                break;
            case 3:
                confirmTexture = Assets.loadLockx250;
                keysNeeded = SLOT_3_PRICE;
                break;
            case 4:
                confirmTexture = Assets.loadLockx1000;
                keysNeeded = SLOT_4_PRICE;
                break;
        }
    }

    /**
     * Draw order sets the layering: background items first, then the companion sharks, then the
     * confirm and selection overlays, and the presented waifu and delete menu last, so later items
     * cover earlier ones.
     */
    public void presentLoadoutMenu(SpriteBatch spriteBatch, Player.PlayerTexture ctx, int menuState) {
        spriteBatch.draw(Assets.loadoutTitle, 159 + loadoutX, 1186, 687, 203);

        // Right-aligns the key counter by shifting left by keyWidth, measured again each frame as
        // the count changes.
        keyWidth = TextMeth.returnTextWidth("x " + Settings.currentKeys, Assets.segou105Stroke);
        spriteBatch.draw(Assets.keyToHeart, 786 - keyWidth + loadoutX, 1472, 143, 111);
        Assets.segou105Stroke.draw(spriteBatch, "x " + Settings.currentKeys, 933 - keyWidth + loadoutX, 1575);

        // Rotated 180 degrees about its center, since the origin 45, 221 is half of the 91 by 442
        // size.
        spriteBatch.draw(Assets.waifusTab, 4 + loadoutX, 807, 45, 221, 91, 442, 1, 1, 180);
        presentCircles(spriteBatch);
        presentPlayer(spriteBatch, ctx);

        // Companion sharks are drawn only when the caller passes menu state 3.
        if (menuState == 3)
            presentWaifuSharks(spriteBatch, 24.38f, 6.1f);
        if (isConfirming)
            presentConfirmMenu(spriteBatch);

        if (isSelecting) {
            // Tints everything drawn until the reset below with the selection fade's alpha, so the
            // overlay fades in and out as one.
            spriteBatch.setColor(1, 1, 1, selectFader.alpha);
            spriteBatch.draw(Assets.blackBox, 0 + loadoutX, 0 + camYPos, 960, 1600);

            spriteBatch.draw(Assets.blackBox, 0 + loadoutX, 0 + camYPos, 960, 1600);
            selectMenu.presentWaifuPortion(spriteBatch, false, selectFader.alpha);

            spriteBatch.draw(Assets.noStackInfo, loadoutX + 149, 989, 811, 407);



            // Restores opaque drawing so later draws are not faded by the overlay alpha.
            spriteBatch.setColor(1, 1, 1, 1);
        }

        if (selectMenu.isPresentingWaifu) {
            selectMenu.presentPresentingWaifu(spriteBatch);
        }

        if (selectMenu.presentDeleteMenu) {
            selectMenu.presentDeleteMenu(spriteBatch);
        }

    }

    /**
     * Moves each companion shark toward the given position, given in world units, then draws it at
     * its position times 98.462 to get pixels.
     */
    public void presentWaifuSharks(SpriteBatch spriteBatch, float mainSharkX, float mainSharkY) {
        for (int i = 0; i < waifuSharks.size(); i++) {
            WaifuShark shark = waifuSharks.get(i);
            shark.update(Gdx.graphics.getDeltaTime(), new Vector2(mainSharkX, mainSharkY), 0);

            TextureRegion sharkKey;
            if (shark.bestGirl) {
                sharkKey = Assets.goldenShark.getKeyFrame(shark.stateTime, true);
            } else {
                sharkKey = Assets.shark.getKeyFrame(shark.stateTime, true);
            }
            // The origin is half the 54.6 by 27.3 draw size, so the body, bow, skirt and eyes all
            // rotate about the shark's center by the same angle.
            spriteBatch.draw(sharkKey, shark.position.x * 98.462f, shark.position.y * 98.462f, 27.323204f, 13.661602f, 54.646408f, 27.323204f, 1, 1, shark.angle);

            if (shark.showBow) {
                spriteBatch.draw(shark.bowTexture, shark.position.x * 98.462f, shark.position.y * 98.462f, 27.323204f, 13.661602f, 54.646408f, 27.323204f, 1, 1, shark.angle);
            }

            if (shark.showSkirt) {
                spriteBatch.draw(shark.skirtTexture, shark.position.x * 98.462f, shark.position.y * 98.462f, 27.323204f, 13.661602f, 54.646408f, 27.323204f, 1, 1, shark.angle);
            }

            spriteBatch.draw(shark.eyesTexture, shark.position.x * 98.462f, shark.position.y * 98.462f, 27.323204f, 13.661602f, 54.646408f, 27.323204f, 1, 1, shark.angle);
        }
    }

    /**
     * delta accumulates frame time so the animation keeps its own clock; the body, eyes and extra
     * texture share one rectangle and stack in that order.
     */
    private void presentPlayer(SpriteBatch spriteBatch, Player.PlayerTexture ctx) {
        delta += Gdx.graphics.getDeltaTime();
        TextureRegion loadoutSharkTex;
        TextureRegion sharkTex;
        loadoutSharkTex = ctx.currentAnim.getKeyFrame(delta, true);
        sharkTex = Assets.shark.getKeyFrame(delta, true);

        spriteBatch.draw(loadoutSharkTex, 390 + loadoutX, 572, 175, 71);
        if (ctx.renderEyes) {
            spriteBatch.draw(Assets.regEyes, 390 + loadoutX, 572, 175, 71);
        }

        spriteBatch.draw(ctx.extraTexture, 390 + loadoutX, 572, 175, 71);
    }

    /**
     * Only the black backdrop and the dialog art are tinted by the confirm fade; color goes back
     * to opaque afterwards.
     */
    private void presentConfirmMenu(SpriteBatch spriteBatch) {
        spriteBatch.setColor(1, 1, 1, confirmFader.alpha);
        spriteBatch.draw(Assets.blackBox, 0 + loadoutX, 0, 960, 1600);
        spriteBatch.draw(confirmTexture, 96 + loadoutX, 643, 768, 633);

        spriteBatch.setColor(1, 1, 1, 1);

            // The confirm fade advances only while this dialog is drawn, so updateLoadoutMenu can
            // close the dialog only if it is also being drawn.
            confirmFader.updateFadener(Gdx.graphics.getDeltaTime());

    }

    /**
     * Circle 0 is always drawn active; circle k is drawn active, with its shark if any, only when
     * slotsUnlocked is above k, and otherwise faded. equippedWaifus must hold all five entries.
     */
    private void presentCircles(SpriteBatch spriteBatch) {
        spriteBatch.draw(Assets.loadoutCircle, 158 + loadoutX, 768, 273, 273);
        if (equippedWaifus.get(0).drawInLoadout) {
            presentEquippedWaifu(spriteBatch, equippedWaifus.get(0), sharkX + 158 + loadoutX, 768 + sharkY, textWidth1, 26);
        }

        if (Settings.slotsUnlocked > 1) {
            spriteBatch.draw(Assets.loadoutCircle, 530 + loadoutX, 768, 273, 273);
            if (equippedWaifus.get(1).drawInLoadout) {
                presentEquippedWaifu(spriteBatch, equippedWaifus.get(1), sharkX + 530 + loadoutX, 768 + sharkY, textWidth2, 26);
            }

        } else {
            spriteBatch.draw(Assets.loadoutCircleFaded, 530 + loadoutX, 768, 273, 273);
        }

        if (Settings.slotsUnlocked > 2) {
            spriteBatch.draw(Assets.loadoutCircle, 53 + loadoutX, 396, 273, 273);
            if (equippedWaifus.get(2).drawInLoadout) {
                presentEquippedWaifu(spriteBatch, equippedWaifus.get(2), sharkX + 53 + loadoutX, 396 + sharkY, textWidth3, 26);
            }

        } else {
            spriteBatch.draw(Assets.loadoutCircleFaded, 53 + loadoutX, 396, 273, 273);
        }

        if (Settings.slotsUnlocked > 3) {
            spriteBatch.draw(Assets.loadoutCircle, 634 + loadoutX, 396, 273, 273);
            if (equippedWaifus.get(3).drawInLoadout) {
                presentEquippedWaifu(spriteBatch, equippedWaifus.get(3), sharkX + 634 + loadoutX, 396 + sharkY, textWidth4, 26);
            }

        } else {
            spriteBatch.draw(Assets.loadoutCircleFaded, 634 + loadoutX, 396, 273, 273);
        }

        if (Settings.slotsUnlocked > 4) {
            spriteBatch.draw(Assets.loadoutCircle, 343 + loadoutX, 112, 273, 273);
            if (equippedWaifus.get(4).drawInLoadout) {
                presentEquippedWaifu(spriteBatch, equippedWaifus.get(4), sharkX + 343 + loadoutX, 112 + sharkY, textWidth5, 26);
            }

        } else {
            spriteBatch.draw(Assets.loadoutCircleFaded, 343 + loadoutX, 112, 273, 273);
        }


    }

    /**
     * Draws one equipped shark slightly shifted from the circle origin and rotated about its
     * center by the given angle, with the eyes below any bow or skirt.
     */
    private void presentEquippedWaifu(SpriteBatch spriteBatch, WaifuNew.WaifuBowl waifuBowl, float sharkX, float sharkY, float textWidth, float angle) {
        sharkX = sharkX - 5;
        sharkY = sharkY - 3;
        TextureRegion sharkKey;
        if (waifuBowl.bestGirl) {
            sharkKey = Assets.goldenShark.getKeyFrame(waifuBowl.timer, true);
        } else {
            sharkKey = Assets.shark.getKeyFrame(waifuBowl.timer, true);
        }
        spriteBatch.draw(sharkKey, sharkX, sharkY, sharkWidth / 2, sharkHeight / 2, sharkWidth, sharkHeight, 1, 1, angle);

        spriteBatch.draw(waifuBowl.eyesTexture, sharkX, sharkY, sharkWidth / 2, sharkHeight / 2, sharkWidth, sharkHeight, 1, 1, angle);
        if (waifuBowl.showBow) {
            spriteBatch.draw(waifuBowl.bowTexture, sharkX, sharkY, sharkWidth / 2, sharkHeight / 2, sharkWidth, sharkHeight, 1, 1, angle);
        }

        if (waifuBowl.showSkirt) {
            spriteBatch.draw(waifuBowl.skirtTexture, sharkX, sharkY, sharkWidth / 2, sharkHeight / 2, sharkWidth, sharkHeight, 1, 1, angle);
        }

        // Centers the trait count 80 units right of the shark origin by subtracting the stored
        // half-width, 38 units below the shark.
        Assets.segou135Stroke.draw(spriteBatch, "" + waifuBowl.numTraits, sharkX + 80 - textWidth, sharkY - 38);
        // Each bowl advances its own timer after drawing, so circles animate independently and
        // only while drawn.
        waifuBowl.timer += Gdx.graphics.getDeltaTime();
    }
}
