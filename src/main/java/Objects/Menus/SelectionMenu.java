/*
 * Shows the player's collection as a grid of 36 bowls built from Settings.waifus. Tapping a filled
 * bowl opens a fading info panel where the player can page through traits, step to neighbours,
 * toggle favourite, equip or unequip into loadout slots, and delete after a confirmation dialog.
 * Each button acts only if the press landed on a button (hasTouchedBounds) and the release falls
 * inside a button. Every change to Settings.waifus is followed by makeBowls and Settings.save, and
 * equip or delete also raise a one-shot remakeSlots flag. setBounds must run with the current
 * camera before the update methods so button rectangles match the scrolled view.
 */
package Objects.Menus;

import Objects.Waifus.Trait;
import Objects.Waifus.WaifuNew;
import Objects.Waifus.WaifuNew.WaifuBowl;

import com.Dorvora.Sharks.Assets;
import com.Dorvora.Sharks.Settings;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

import framework.Fadener;
import framework.OverlapTester;
import framework.Rectangle;
import framework.Sprites.Sprite;
import framework.TextMeth;

import java.util.ArrayList;

public class SelectionMenu {


    /**
     * Index shared by waifuBowls and Settings.waifus; the two line up because makeBowls builds
     * bowl i from waifu i.
     */
    public int currentWaifuID;

    /**
     * hasTouchedBounds is shared by the info panel and the delete dialog and is cleared on every
     * frame with no touch.
     */
    public boolean isPresentingWaifu, hasTouchedBounds, presentDeleteMenu;

    /**
     * Its alpha tints the info panel, its fonts and the delete dialog, so all of them fade
     * together.
     */
    Fadener infoFader;

    /**
     * Half text widths, subtracted from a centre x so the strings are drawn centred.
     */
    float eyesStringLength, traitLength;
    /**
     * 0 shows the trait list; a value n from 1 to traits.size() shows the description of trait
     * n-1.
     */
    int presentingPage;

    String traitText;

    ArrayList<WaifuBowl> waifuBowls = new ArrayList<WaifuBowl>();

    /**
     * Bottom edge of the visible area (camera centre minus 800 of the 1600-tall view); every panel
     * y is offset by it.
     */
    float camYPos;

    /**
     * Set when deletion is confirmed; the waifu is removed only once the fade-out has reached zero
     * alpha.
     */
    boolean deleteAfterFade;

    boolean remakeSlots;

    Sprite rightArrow, leftArrow;

    /**
     * -50 means no specific slot was picked, which sends equipping to the next free slot.
     */
    int chosenSlot = -50;

    /**
     * Horizontal offset added to every x coordinate this menu draws or hit-tests.
     */
    float xAdj;

    private Rectangle exitBounds, equipBounds, faveBounds, deleteBounds, moreBounds, confirmDeleteBounds, cancelDeleteBounds;

    /**
     * The y values given here are relative to the view bottom and are replaced by setBounds once
     * the camera is known.
     */
    public SelectionMenu(float xAdj) {

        this.xAdj = xAdj;

        exitBounds = new Rectangle(687 + xAdj, 1136, 185, 161);
        equipBounds = new Rectangle(248 + xAdj, 387, 465, 140);
        faveBounds = new Rectangle(233 + xAdj, 1332, 494, 169);
        deleteBounds = new Rectangle(248 + xAdj, 137, 465, 140);
        moreBounds = new Rectangle(552 + xAdj, 605, 277, 109);
        confirmDeleteBounds = new Rectangle(154 + xAdj, 1027, 647, 136);
        cancelDeleteBounds = new Rectangle(234 + xAdj, 630, 509, 160);

        infoFader = new Fadener();

        rightArrow = new Sprite(Assets.goldenPoint, 870 + xAdj, 870, 83, 112);
        leftArrow = new Sprite(Assets.goldenPoint, 9 + xAdj, 870, 83, 112);

        makeBowls();
    }

    /**
     * Rebuilds all 36 bowls from scratch: bowl i copies waifu i's look and state, and indices past
     * the list size get an empty bowl, so the list always holds exactly 36 entries.
     */
    public void makeBowls() {

        waifuBowls.clear();
        for (int i = 0; i < 36; i++) {
            if (Settings.waifus.size() > i) {
                WaifuNew wn = Settings.waifus.get(i);
                waifuBowls.add(new WaifuBowl(i, wn.bestGirl, wn.showBow, wn.showSkirt, wn.eyes, wn.bow, wn.skirt, wn.traits, wn.equipSlot, wn.favorited, xAdj));
            } else waifuBowls.add(new WaifuBowl(i, xAdj));
        }
    }

    /**
     * Shifts every button's y by the camera's bottom edge, e.g. camera y 800 gives camYPos 0 and
     * exitBounds at 1136; x stays fixed.
     */
    public void setBounds(OrthographicCamera camera) {

        camYPos = camera.position.y - 800;
        exitBounds.lowerLeft.y = camYPos + 1136;
        equipBounds.lowerLeft.y = camYPos + 387;
        faveBounds.lowerLeft.y = camYPos + 1332;
        deleteBounds.lowerLeft.y = camYPos + 137;
        moreBounds.lowerLeft.y = camYPos + 605;
        confirmDeleteBounds.lowerLeft.y = camYPos + 1027;
        cancelDeleteBounds.lowerLeft.y = camYPos + 630;
    }

    /**
     * Implements tap-on-release: a new press marks only the bowl under the finger, dragging off a
     * bowl unmarks it, and on release a bowl still marked and under the point opens the panel. All
     * marks are then cleared.
     */
    public void updateWaifuBowls(Vector3 touchPoint, boolean justTouched, boolean isTouched, OrthographicCamera camera, SpriteBatch batch) {
        if (justTouched) {
            for (int i = 0; i < waifuBowls.size(); i++) {
                WaifuBowl bowl = waifuBowls.get(i);
                if (OverlapTester.pointInRectangle(bowl.bowlBounds, touchPoint.x, touchPoint.y))
                    bowl.isTouched = true;
                else bowl.isTouched = false;
            }
        }
        else if (isTouched) {
            for (int i = 0; i < waifuBowls.size(); i++) {
                WaifuBowl bowl = waifuBowls.get(i);
                if (!OverlapTester.pointInRectangle(bowl.bowlBounds, touchPoint.x, touchPoint.y))
                    bowl.isTouched = false;
            }
        }


        else {
            for (int i = 0; i < waifuBowls.size(); i++) {
                WaifuBowl bowl = waifuBowls.get(i);
                // The size check keeps empty bowls from opening a panel for a waifu that does not
                // exist.
                if (OverlapTester.pointInRectangle(bowl.bowlBounds, touchPoint.x, touchPoint.y) && bowl.isTouched && Settings.waifus.size() > i) {
                    startPresentingWaifu(i, bowl.numTraits, camera, batch);
                    Assets.playSound(Assets.click);
                }
                bowl.isTouched = false;
            }
        }
    }

    /**
     * Same press-then-release scheme as the info panel, for the confirm and cancel buttons of the
     * delete dialog.
     */
    public void updateDeleteMenu(OrthographicCamera camera, Vector3 touchPoint) {
        if (Gdx.input.justTouched()) {
            camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            if (OverlapTester.pointInRectangle(confirmDeleteBounds, touchPoint.x, touchPoint.y))
                hasTouchedBounds = true;
            else if (OverlapTester.pointInRectangle(cancelDeleteBounds, touchPoint.x, touchPoint.y))
                hasTouchedBounds = true;

        }
        else if (!Gdx.input.isTouched()) {
            camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            if (OverlapTester.pointInRectangle(confirmDeleteBounds, touchPoint.x, touchPoint.y) && hasTouchedBounds) {
                infoFader.startFadingOut();
                Assets.playSound(Assets.chomp);
                deleteAfterFade = true;

            }
            else if (OverlapTester.pointInRectangle(cancelDeleteBounds, touchPoint.x, touchPoint.y) && hasTouchedBounds) {
                presentDeleteMenu = false;
                Assets.playSound(Assets.click);
            }

            // Checked on every untouched frame, so the deletion happens a few frames after the
            // confirm tap, once presentPresentingWaifu has faded infoFader down to zero.
            if (deleteAfterFade && infoFader.alpha == 0) {
                presentDeleteMenu = false;
                deleteWaifu();
            }
            hasTouchedBounds = false;
        }
    }

    /**
     * Draws the dialog with the panel's alpha, over a full-screen black box, with the current
     * waifu's look layered at the same size: body, eyes, then optional skirt and bow.
     */
    public void presentDeleteMenu(SpriteBatch batch) {
        batch.setColor(1, 1, 1, (infoFader.alpha));
        batch.draw(Assets.blackBox, 0 + xAdj, 0 + camYPos, 960, 1600);
        batch.draw(Assets.confirmMenu, 119 + xAdj, 623 + camYPos, 722, 634);
        batch.draw(Assets.confirmDelete, 169 + xAdj, 1035 + camYPos, 620, 116);

        WaifuBowl bowl = waifuBowls.get(currentWaifuID);
        if (bowl.bestGirl) batch.draw(Assets.goldenShark.getKeyFrame(bowl.timer, true), 284 + xAdj, 828 + camYPos, 372, 154);
        else batch.draw(Assets.shark.getKeyFrame(bowl.timer, true), 284 + xAdj, 828 + camYPos, 372, 154);
        batch.draw(bowl.eyesTexture, 284 + xAdj, 828 + camYPos, 372, 154);
        if (bowl.showSkirt) batch.draw(bowl.skirtTexture, 284 + xAdj, 828 + camYPos, 372, 154);
        if (bowl.showBow) batch.draw(bowl.bowTexture, 284 + xAdj, 828 + camYPos, 372, 154);

        batch.setColor(1, 1, 1, 1);
    }

    /**
     * Resets to the trait list and fades the panel in; the large number shown is the trait count,
     * and both text widths are measured once here for centring.
     */
    public void startPresentingWaifu(int currentWaifuID, int numTraits, OrthographicCamera camera, SpriteBatch batch) {

        isPresentingWaifu = true;
        this.currentWaifuID = currentWaifuID;
        presentingPage = 0;

        traitText = new String("" + numTraits);
        traitLength = TextMeth.returnTextWidth(camera, batch, traitText, Assets.segou135Stroke) / 2;
        eyesStringLength = TextMeth.returnTextWidth(camera, batch, waifuBowls.get(currentWaifuID).eyesString, Assets.segou105Stroke) / 2;

        infoFader.startFadingIn();
    }

    /**
     * The index is moved first; the loop restarts presentation only if the new index is a real
     * bowl, so callers check the range before calling.
     */
    public void presentNextWaifu(boolean right, OrthographicCamera camera, SpriteBatch batch) {

        Gdx.app.log("", "WaifuBowl Size: " + waifuBowls.size() );

        if (right) currentWaifuID++;
        else currentWaifuID--;

        for (int i = 0; i < waifuBowls.size(); i++) {
             if (i == currentWaifuID) startPresentingWaifu(i, waifuBowls.get(i).numTraits, camera, batch);
        }
    }

        /**
         * Arrow taps act straight away on press, while the other buttons only arm hasTouchedBounds
         * and act on release.
         */
        public void updateIsPresentingMenu(OrthographicCamera camera, SpriteBatch batch, Vector3 touchPoint) {

        if (Gdx.input.justTouched()) {
            camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            if (OverlapTester.pointInRectangle(exitBounds, touchPoint.x, touchPoint.y))
                hasTouchedBounds = true;
            else if (OverlapTester.pointInRectangle(equipBounds, touchPoint.x, touchPoint.y))
                hasTouchedBounds = true;
            else if (OverlapTester.pointInRectangle(deleteBounds, touchPoint.x, touchPoint.y))
                hasTouchedBounds = true;
            else if (OverlapTester.pointInRectangle(moreBounds, touchPoint.x, touchPoint.y))
                hasTouchedBounds = true;
            else if (OverlapTester.pointInRectangle(faveBounds, touchPoint.x, touchPoint.y))
                hasTouchedBounds = true;
            else if (OverlapTester.pointInRectangle(rightArrow.bounds, touchPoint.x, touchPoint.y)) {
                // Moves right only if the next bowl exists and has drawInLoadout set, which
                // matches the condition under which the right arrow is drawn.
                if (currentWaifuID + 1 < waifuBowls.size() && waifuBowls.get(currentWaifuID + 1).drawInLoadout)
                presentNextWaifu(true, camera, batch);
            }
            else if (OverlapTester.pointInRectangle(leftArrow.bounds, touchPoint.x, touchPoint.y)) {
                if (currentWaifuID - 1 > -1)
                presentNextWaifu(false, camera, batch);
            }
        }
        else if (!Gdx.input.isTouched()) {
            camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            // Exit is ignored while a fade-out is already running, so repeated taps do not restart
            // it.
            if (OverlapTester.pointInRectangle(exitBounds, touchPoint.x, touchPoint.y) && hasTouchedBounds && !infoFader.fadingOut) {
                presentingPage = 0;
                infoFader.startFadingOut();
                Assets.playSound(Assets.click);
            }
            else if (OverlapTester.pointInRectangle(equipBounds, touchPoint.x, touchPoint.y) && hasTouchedBounds) {
                // Toggles between equip and unequip depending on the waifu's current equipSlot.
                equipWaifu(chosenSlot);
            }
            else if (OverlapTester.pointInRectangle(deleteBounds, touchPoint.x, touchPoint.y) && hasTouchedBounds) {
                presentDeleteMenu = true;
            }
            else if (OverlapTester.pointInRectangle(moreBounds, touchPoint.x, touchPoint.y) && hasTouchedBounds) {
                turnPresentingPage();
            }
            else if (OverlapTester.pointInRectangle(faveBounds, touchPoint.x, touchPoint.y) && hasTouchedBounds) {
                favoriteWaifu();
            }

            hasTouchedBounds = false;
        }
    }

    /**
     * Flips the flag on the stored waifu, then rebuilds the bowls so the grid and panel read the
     * new value, and saves.
     */
    private void favoriteWaifu() {
        Settings.waifus.get(currentWaifuID).favorited = !Settings.waifus.get(currentWaifuID).favorited;
        Assets.playSound(Assets.click);
        makeBowls();
        Settings.save(true);
    }

    /**
     * Returns true once per raised flag and clears it, so the caller rebuilds its slot view only
     * once per change.
     */
    public boolean shouldRemakeSlots() {
        if (remakeSlots) {
            remakeSlots = false;
            return true;
        }
        else return false;
    }

    /**
     * An unequipped waifu (equipSlot -1) goes into chosenSlot, or into the next free slot when
     * none was chosen; an equipped one is removed and the slots after it close the gap.
     */
    private void equipWaifu(int chosenSlot) {

        remakeSlots = true;

        // Equip waifu that is not in use (chosen slot or last slot)
        if (Settings.waifus.get(currentWaifuID).equipSlot == -1) {
            if (chosenSlot == -50) equipInLastSlot();
            else equipInSpecificSlot(chosenSlot);

            makeBowls();
        }
        // Unequip waifu that is in use
        else {
            reorderSlots();
            makeBowls();
        }

        Assets.playSound(Assets.click);
        Settings.save(true);
    }

    /**
     * Counts equipped waifus to find the next free slot, relying on equipped slots being packed
     * from 0. Example: slotsUnlocked 3 with two equipped gives slot 2; with three equipped,
     * whoever holds slot 2 is unequipped and replaced.
     */
    private void equipInLastSlot() {
        int slot = 0;
        for (int i = 0; i < Settings.waifus.size(); i++) {
            if (Settings.waifus.get(i).equipSlot != -1) slot++;
        }

        if (slot < Settings.slotsUnlocked) Settings.waifus.get(currentWaifuID).equipSlot = slot;
        else {

            for (int i = 0; i < Settings.waifus.size(); i++) {
                if (Settings.waifus.get(i).equipSlot == Settings.slotsUnlocked - 1)
                    Settings.waifus.get(i).equipSlot = -1;
            }
            Settings.waifus.get(currentWaifuID).equipSlot = Settings.slotsUnlocked - 1;
        }
    }

    /**
     * If the count shows chosenSlot is occupied, its holder is unequipped and replaced. Example:
     * two equipped and chosenSlot 1 puts this waifu in 1; chosenSlot 3 is past the packed range
     * and falls back to the next free slot.
     */
    private void equipInSpecificSlot(int chosenSlot) {

        int slot = 0;
        for (int i = 0; i < Settings.waifus.size(); i++) {
            if (Settings.waifus.get(i).equipSlot != -1) slot++;
        }

        if (slot > chosenSlot) {

            for (int i = 0; i < Settings.waifus.size(); i++) {
                WaifuNew wn = Settings.waifus.get(i);
                if (wn.equipSlot == chosenSlot)
                    wn.equipSlot = -1;
            }
            Settings.waifus.get(currentWaifuID).equipSlot = chosenSlot;
        }
        else equipInLastSlot();
    }

    /**
     * Unequips the current waifu and moves every higher slot down by one, keeping slots packed.
     * Example: slots 0, 1, 2 and removing 1 turns the old slot 2 into 1.
     */
    private void reorderSlots() {
        int num = Settings.waifus.get(currentWaifuID).equipSlot;
        Settings.waifus.get(currentWaifuID).equipSlot = -1;

        for (int i = 0; i < Settings.waifus.size(); i++) {
            if (Settings.waifus.get(i).equipSlot > num)
                Settings.waifus.get(i).equipSlot--;
        }
    }

    /**
     * Slots are closed up before removal, because removal moves every later waifu down one index;
     * the bowls are then rebuilt so they stay aligned with the list.
     */
    private void deleteWaifu() {
        if (Settings.waifus.get(currentWaifuID).equipSlot != -1) reorderSlots();
        Settings.waifus.remove(currentWaifuID);
        makeBowls();
        remakeSlots = true;
        Settings.save(true);
    }

    /**
     * Cycles through 0..traits.size(). Example with 3 traits: 0, 1, 2, 3, then back to 0.
     */
    private void turnPresentingPage() {
        presentingPage++;
        if (presentingPage > waifuBowls.get(currentWaifuID).traits.size()) presentingPage = 0;

        Assets.playSound(Assets.click);
    }

    /**
     * Tints the batch and the three fonts with the fader's alpha, draws the panel, restores full
     * opacity for later drawing, then advances the fade. Presentation ends once alpha reaches
     * zero.
     */
    public void presentPresentingWaifu(SpriteBatch batch) {

        WaifuBowl bowl = waifuBowls.get(currentWaifuID);

        batch.setColor(1, 1, 1, (infoFader.alpha));
        Assets.segou105Stroke.setColor(1, 1, 1, (infoFader.alpha));
        Assets.segou135Stroke.setColor(1, 1, 1, (infoFader.alpha));
        Assets.fontLargeBlack.setColor(1, 1, 1, (infoFader.alpha));

        batch.draw(Assets.blackBox, 0 + xAdj, 0 + camYPos, 960, 1600);
        batch.draw(Assets.blackBox, 0 + xAdj, 0 + camYPos, 960, 1600);
        batch.draw(Assets.waifuInfoMenu, 96 + xAdj, 588 + camYPos, 768, 689);
        Assets.segou105Stroke.draw(batch, bowl.eyesString, 480 - eyesStringLength + xAdj, 1263 + camYPos);
        batch.draw(Assets.loadoutCircle, 173 + xAdj, 994 + camYPos, 174 ,174);
        Assets.segou135Stroke.draw(batch, traitText, 256 - traitLength + xAdj, 1133 + camYPos);

        // The large portrait uses the rotating draw overload: origin (170, 75) at 341x150,
        // unscaled, and tilted 8 degrees.
        if (bowl.bestGirl) batch.draw(Assets.goldenShark.getKeyFrame(bowl.timer, true), 358 + xAdj, 1000 + camYPos, 170, 75, 341, 150, 1, 1, 8);
        else batch.draw(Assets.shark.getKeyFrame(bowl.timer, true),  358 + xAdj, 1000 + camYPos, 170, 75, 341, 150, 1, 1, 8);
        batch.draw(bowl.eyesTexture, 358 + xAdj, 1000 + camYPos, 170, 75, 341, 150, 1, 1, 8);

        if (bowl.showBow) batch.draw(bowl.bowTexture, 358 + xAdj, 1000 + camYPos, 170, 75, 341, 150, 1, 1, 8);
        if (bowl.showSkirt) batch.draw(bowl.skirtTexture, 358 + xAdj, 1000 + camYPos, 170, 75, 341, 150, 1, 1, 8);

        // The button label follows equipSlot, matching what equipWaifu will do on release.
        if (Settings.waifus.get(currentWaifuID).equipSlot != -1) batch.draw(Assets.unequip, 271 + xAdj, 396 + camYPos, 418, 117 );
        else batch.draw(Assets.equip, 271 + xAdj, 396 + camYPos, 418, 117 );

        // Present Traits/Trait descriptions
        if (presentingPage == 0) presentTraits(batch, bowl);
        else presentTraitDescriptions(batch, bowl);

        if (bowl.favorited) batch.draw(Assets.unfavorite, 210 + xAdj, 1341 + camYPos, 540, 153);
        else batch.draw(Assets.favorite, 259 + xAdj, 1341 + camYPos, 442, 165);


        batch.draw(Assets.delete, 271 + xAdj, 154 + camYPos, 418, 117 );

        // The arrows' y, and the bounds that updateIsPresentingMenu hit-tests, are moved to the
        // current camYPos only when the arrows are drawn here.
        if (currentWaifuID + 1 < waifuBowls.size() && waifuBowls.get(currentWaifuID + 1).drawInLoadout) {
            rightArrow.drawExpander(batch, false, 0);
            rightArrow.bounds.lowerLeft.y = 870 + camYPos;
            rightArrow.position.y = 870 + camYPos;
        }
        if (currentWaifuID - 1 > -1) {
            leftArrow.drawExpander(batch, true, 180);
            leftArrow.bounds.lowerLeft.y = 870 + camYPos;
            leftArrow.position.y = 870 + camYPos;
        }

        batch.setColor(1, 1, 1, 1);
        Assets.segou105Stroke.setColor(1, 1, 1, 1);
        Assets.segou135Stroke.setColor(1, 1, 1, 1);
        Assets.fontLargeBlack.setColor(1, 1, 1, 1);

        infoFader.updateFadener(Gdx.graphics.getDeltaTime());

        if (infoFader.alpha == 0) isPresentingWaifu = false;
    }

    private void presentTraitDescriptions(SpriteBatch batch, WaifuBowl bowl) {
        Assets.fontLargeBlack.draw(batch, "- " + bowl.traits.get(presentingPage - 1).traitString, 440 + xAdj, 939 + camYPos);
        Assets.fontLargeBlack.draw(batch, bowl.traits.get(presentingPage - 1).line1, 212 + xAdj, 868 + camYPos);
        Assets.fontLargeBlack.draw(batch, bowl.traits.get(presentingPage - 1).line2, 212 + xAdj, 820 + camYPos);
        Assets.fontLargeBlack.draw(batch, bowl.traits.get(presentingPage - 1).line3, 212 + xAdj, 772 + camYPos);
        Assets.fontLargeBlack.draw(batch, "TIER " + bowl.traits.get(presentingPage - 1).tier, 200 + xAdj, 696 + camYPos);
    }


    /**
     * Lays traits out in columns of four, 285 px apart with rows 50 px apart. Example: the fifth
     * trait lands at x 1, y 0, which is the top of the second column.
     */
    private void presentTraits(SpriteBatch batch, WaifuBowl bowl) {

        int x = 0;
        int y = 0;
        for (Trait t : bowl.traits) {
            Assets.fontLargeBlack.draw(batch, t.traitString, 199 + x * 285 + xAdj, 865 - y * 50 + camYPos);
            y++;
            if (y > 3) {
                x++;
                y = 0;
            }
        }
    }

    /**
     * Draws the scrolling background: one header piece, then two repeated pieces 835 px apart at y
     * -1239 and -2074, followed by the title or cancel bar and the bowls.
     */
    public void presentWaifuPortion(SpriteBatch batch, boolean myWaifus, float alpha) {

        batch.draw(Assets.loadoutMenu, 0 + xAdj, -404, 960, 1285);

        for (int i = 1; i < 3; i++) {
            batch.draw(Assets.loadoutMenuPortion, 0 + xAdj, -404 - (835 * i), 960, 924);
        }

        if (myWaifus) batch.draw(Assets.myWaifus, 234 + xAdj, 789, 486, 87);
        else batch.draw(Assets.cancelBar, 265 + xAdj, 816, 431, 116);

        drawBowls(batch, alpha);
    }

    /**
     * Filled bowls are drawn at half alpha while touched, and the tint is reset to the caller's
     * alpha after each one; bowls past the list size use the faded bowl image.
     */
    private void drawBowls(SpriteBatch batch, float alpha) {
        for (int i = 0; i < waifuBowls.size(); i++) {
            WaifuBowl bowl = waifuBowls.get(i);
            if (Settings.waifus.size() > i) {

                if (bowl.isTouched) batch.setColor(1, 1, 1, 0.5f);
                batch.draw(Assets.bowlRegular, bowl.bowlBounds.lowerLeft.x, bowl.bowlBounds.lowerLeft.y, bowl.bowlBounds.width, bowl.bowlBounds.height);
                drawWaifu(batch, bowl, bowl.bowlBounds.lowerLeft.x, bowl.bowlBounds.lowerLeft.y);

                batch.setColor(1, 1, 1, alpha);
            }
            else batch.draw(Assets.bowlFaded, bowl.bowlBounds.lowerLeft.x, bowl.bowlBounds.lowerLeft.y, bowl.bowlBounds.width, bowl.bowlBounds.height);

        }
    }

    /**
     * Layers body, eyes, bow and skirt at a fixed offset inside the bowl; the equipped marker
     * takes priority over the favourite heart. Advancing timer on each draw animates the body.
     */
    private void drawWaifu(SpriteBatch batch, WaifuBowl bowl, float x, float y) {

        if (bowl.bestGirl)  batch.draw(Assets.goldenShark.getKeyFrame(bowl.timer, true), x + 25, y + 57, 131, 55);
        else batch.draw(Assets.shark.getKeyFrame(bowl.timer, true), x + 25, y + 57, 131, 55);
        batch.draw(bowl.eyesTexture, x + 25, y + 57, 131, 55);

        if (bowl.showBow) batch.draw(bowl.bowTexture, x + 25, y + 57, 131, 55);
        if (bowl.showSkirt) batch.draw(bowl.skirtTexture, x + 25, y + 57, 131, 55);

        if (bowl.equipped) batch.draw(Assets.equippedCirc, x + 10, y + 102, 73, 75);
        else if (bowl.favorited) batch.draw(Assets.faveHeart, x + 9, y + 107, 68, 71);
        batch.draw(bowl.traitTexture,  x + 15, y + 107, 65, 65);

        bowl.timer += Gdx.graphics.getDeltaTime();
    }

    /**
     * Lets callers close the panel; isPresentingWaifu clears once presentPresentingWaifu has run
     * the fade down to zero.
     */
    public void fadeAwayInfo() {
        infoFader.startFadingOut();
    }
}
