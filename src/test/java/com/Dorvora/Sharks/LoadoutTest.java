/*
 * Drives the loadout page through the shared GameHarness. Each test starts the game, swipes twice
 * to the page at x 2400, taps by world coordinates, then checks the loadout menu and the static
 * Settings. Equipping goes through the selection menu that a slot opens. Slot unlocks are checked
 * against the key balance and then reloaded from the save.
 */
package com.Dorvora.Sharks;

import static com.Dorvora.Sharks.GameHarness.frames;
import static com.Dorvora.Sharks.GameHarness.swipe;
import static com.Dorvora.Sharks.GameHarness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Objects.Waifus.WaifuNew;

import org.junit.Before;
import org.junit.Test;

/** The loadout page: waifus equipped per slot, and slots unlocked for keys. */
public class LoadoutTest {
    /**
     * Tap points of the five slot circles in world coordinates, slot 0 first; index 4 stands for
     * any closed slot.
     */
    static final float[][] SLOT_CENTRES = {{2215, 905}, {2587, 905}, {2110, 532}, {2691, 532}, {2400, 249}};
    GameScreen screen;

    @Before
    public void setUp() throws Exception {
        GameHarness.setUp();
        GameHarness.loadAssets();
    }

    /**
     * Two right swipes move the camera from the main page at 480 to the loadout page at 2400; the
     * assert stops a test from tapping the wrong page.
     */
    private void openLoadout() throws Exception {
        screen = GameHarness.startGame();
        swipe(true);
        swipe(true);
        assertEquals(2400, screen.guiCam.position.x, 1);
    }

    @Test
    public void aWaifuIsEquippedInASlotAndUnequipped() throws Exception {
        WaifuNew waifu = new WaifuNew(false);
        Settings.waifus.add(waifu);
        openLoadout();
        tap(SLOT_CENTRES[0][0], SLOT_CENTRES[0][1]);
        assertTrue(screen.loadoutMenu.isSelecting);
        // Lets the selection menu finish appearing before its first waifu is tapped.
        frames(30);
        tap(2200, 632);
        assertTrue(screen.loadoutMenu.selectMenu.isPresentingWaifu);
        tap(2400, 457);
        assertEquals(0, waifu.equipSlot);
        assertEquals(1, screen.loadoutMenu.waifuSharks.size());

        // Presenting her again and pressing the same button takes her off the slot and out of
        // waifuSharks.
        tap(2200, 632);
        tap(2400, 457);
        assertEquals(-1, waifu.equipSlot);
        assertEquals(0, screen.loadoutMenu.waifuSharks.size());
    }

    @Test
    public void aSlotIsUnlockedForKeysPricedBySlotsAlreadyOpen() throws Exception {
        // Prices of the second to fifth slot, in unlock order. 1375 keys is exactly 25 + 100 + 250
        // + 1000, so the balance must end at 0.
        int[] prices = {25, 100, 250, 1000};
        Settings.currentKeys = 1375;
        openLoadout();
        for (int unlocked = 1; unlocked <= 4; unlocked++) {
            // any closed circle offers the next slot
            tap(SLOT_CENTRES[4][0], SLOT_CENTRES[4][1]);
            int keys = Settings.currentKeys;
            tap(2402, 1102);
            frames(30);
            assertEquals(unlocked + 1, Settings.slotsUnlocked);
            assertEquals(keys - prices[unlocked - 1], Settings.currentKeys);
        }
        assertEquals(0, Settings.currentKeys);
        // Clearing the field and loading proves the fifth slot was saved, not only held in memory.
        Settings.slotsUnlocked = 1;
        Settings.load(false, true);
        assertEquals(5, Settings.slotsUnlocked);
    }

    @Test
    public void anUnlockIsCancelledOrRefusedWithoutKeys() throws Exception {
        // 24 keys is one short of the first price of 25, so the confirm is refused and nothing
        // changes.
        Settings.currentKeys = 24;
        openLoadout();
        tap(SLOT_CENTRES[1][0], SLOT_CENTRES[1][1]);
        tap(2402, 1102);
        frames(30);
        assertEquals(1, Settings.slotsUnlocked);
        tap(2400, 732);
        frames(30);
        // the dialog is gone: its confirm button no longer unlocks
        Settings.currentKeys = 25;
        tap(2402, 1102);
        frames(30);
        assertEquals(1, Settings.slotsUnlocked);
        assertEquals(25, Settings.currentKeys);
    }
}
