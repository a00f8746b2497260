/*
 * Drives the waifu page, reached by one right swipe to x 1440, through taps on its buttons and on
 * the SelectionMenu that presents a waifu. Waifus are put into Settings before the game starts.
 * Unlocks are paid in keys through a confirm dialog. Favorite, equip and delete are checked on the
 * Settings list, and saves are checked by clearing the list and loading it back.
 */
package com.Dorvora.Sharks;

import static com.Dorvora.Sharks.GameHarness.frames;
import static com.Dorvora.Sharks.GameHarness.swipe;
import static com.Dorvora.Sharks.GameHarness.tap;
import static com.Dorvora.Sharks.GameHarness.waitFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Objects.Menus.SelectionMenu;
import Objects.Waifus.Trait;
import Objects.Waifus.WaifuNew;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;

/** The waifu page: unlock, present, page, favorite, delete, equip, help. */
public class WaifuMenuTest {
    GameScreen screen;
    SelectionMenu select;

    @Before
    public void setUp() throws Exception {
        GameHarness.setUp();
    }

    private void openWaifuPage() throws Exception {
        screen = GameHarness.startGame();
        swipe(true);
        assertEquals(1440, screen.guiCam.position.x, 1);
        select = screen.waifusMenu.selectMenu;
    }

    /**
     * Loads assets before building the waifu, keeps only her first generated trait and copies it
     * until there are count of them, so her number of trait pages is known.
     */
    private static WaifuNew waifuWithTraits(int count) {
        GameHarness.loadAssets();
        WaifuNew waifu = new WaifuNew(false);
        waifu.traits = new ArrayList<Trait>(waifu.traits.subList(0, 1));
        while (waifu.traits.size() < count) waifu.traits.add(waifu.traits.get(0));
        return waifu;
    }

    /**
     * keysX picks which unlock button to tap; the confirm tap and the wait let the unlock finish.
     */
    private void unlock(float keysX) throws InterruptedException {
        tap(keysX, 1073);
        assertTrue(screen.waifusMenu.isConfirming);
        tap(1440, 1100);
        waitFrames(1.6f);
    }

    @Test
    public void aWaifuIsUnlockedForFiveOrFiftyKeys() throws Exception {
        // 55 keys pay for one unlock of 5 and one of 50, leaving 0.
        Settings.currentKeys = 55;
        openWaifuPage();
        // The cheaper unlock gives an ordinary waifu and presents her at once as id 0.
        unlock(1262);
        assertEquals(1, Settings.waifus.size());
        assertEquals(50, Settings.currentKeys);
        assertFalse(Settings.waifus.get(0).bestGirl);
        assertTrue(select.isPresentingWaifu);
        assertEquals(0, select.currentWaifuID);

        tap(1740, 1216); // exit her page
        frames(30);
        // The dearer unlock gives a best girl.
        unlock(1614);
        assertEquals(2, Settings.waifus.size());
        assertTrue(Settings.waifus.get(1).bestGirl);
        assertEquals(0, Settings.currentKeys);

        // Clearing and loading shows that both waifus were saved.
        Settings.waifus.clear();
        Settings.load(false, true);
        assertEquals(2, Settings.waifus.size());
    }

    @Test
    public void anUnlockIsCancelledOrRefusedWithoutKeys() throws Exception {
        // Four keys are under the cheapest price of 5.
        Settings.currentKeys = 4;
        openWaifuPage();
        tap(1262, 1073);
        // Cancel closes the dialog; a confirmed unlock is then refused, so nothing is added or
        // spent.
        tap(1445, 730);
        assertFalse(screen.waifusMenu.isConfirming);
        unlock(1262);
        assertEquals(0, Settings.waifus.size());
        assertEquals(4, Settings.currentKeys);
    }

    @Test
    public void herTraitPagesTurnAndTheArrowsShowTheNextWaifuFromHerFirstPage() throws Exception {
        Settings.waifus.add(waifuWithTraits(3));
        Settings.waifus.add(waifuWithTraits(1));
        openWaifuPage();
        // Opens the first waifu, the one with three trait pages.
        tap(1240, 632);
        assertTrue(select.isPresentingWaifu);
        // Three taps on the page arrow turn through her pages.
        for (int page = 0; page < 3; page++) tap(1650, 660);
        frames(2);

        // The right arrow shows the next waifu and the left arrow brings back the first.
        tap(1871, 926);
        assertEquals(1, select.currentWaifuID);
        frames(5); // a later page of the first would be past her traits
        tap(1010, 926);
        assertEquals(0, select.currentWaifuID);
        tap(1740, 1216);
        frames(60);
        assertFalse(select.isPresentingWaifu);
    }

    @Test
    public void aWaifuIsFavoritedEquippedAndDeleted() throws Exception {
        Settings.waifus.add(waifuWithTraits(1));
        Settings.waifus.add(waifuWithTraits(2));
        openWaifuPage();
        // Opens the second waifu, id 1.
        tap(1480, 632);
        assertEquals(1, select.currentWaifuID);

        tap(1440, 1416);
        assertTrue(Settings.waifus.get(1).favorited);
        tap(1440, 1416);
        assertFalse(Settings.waifus.get(1).favorited);

        // The equip button puts her in slot 0 and a second tap takes her out; the third tap is the
        // same toggle, made before the delete.
        tap(1440, 457);
        assertEquals(0, Settings.waifus.get(1).equipSlot);
        tap(1440, 457);
        assertEquals(-1, Settings.waifus.get(1).equipSlot);
        tap(1440, 457);

        tap(1440, 207);
        assertTrue(select.presentDeleteMenu);
        // Cancel in the delete dialog keeps both waifus; the confirm on the second try removes
        // one, and the reload shows the removal was saved.
        tap(1448, 710);
        assertFalse(select.presentDeleteMenu);
        assertEquals(2, Settings.waifus.size());
        tap(1440, 207);
        tap(1437, 1095);
        frames(60);
        assertEquals(1, Settings.waifus.size());
        Settings.waifus.clear();
        Settings.load(false, true);
        assertEquals(1, Settings.waifus.size());
    }

    @Test
    public void waifuHelpPagesOpenAndTurn() throws Exception {
        openWaifuPage();
        // Waifu help opens; two page turns keep it open and the third closes it.
        tap(1070, 1500);
        assertTrue(screen.infoMenu.presentingWaifuInfo);
        tap(1645, 660);
        tap(1645, 660);
        assertTrue(screen.infoMenu.presentingWaifuInfo);
        tap(1645, 660);
        assertFalse(screen.infoMenu.presentingWaifuInfo);
    }
}
