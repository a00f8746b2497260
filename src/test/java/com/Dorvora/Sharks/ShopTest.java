/*
 * Tests the shop page, reached by one left swipe to x -480. Bars are scrolled into view and
 * tapped, and purchases are confirmed or cancelled on a dialog whose buttons are placed relative
 * to the camera. Results are read from Settings, the player's textures, and the mocked services
 * and billing.
 */
package com.Dorvora.Sharks;

import static com.Dorvora.Sharks.GameHarness.frames;
import static com.Dorvora.Sharks.GameHarness.google;
import static com.Dorvora.Sharks.GameHarness.iab;
import static com.Dorvora.Sharks.GameHarness.swipe;
import static com.Dorvora.Sharks.GameHarness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import Objects.Menus.ShopMenu;

import framework.Rectangle;

import org.junit.Before;
import org.junit.Test;

/** The shop: skins for ribbons, keys for ribbons, and the in-app items. */
public class ShopTest {
    GameScreen screen;

    @Before
    public void setUp() throws Exception {
        GameHarness.setUp();
        screen = GameHarness.startGame();
        swipe(false);
        assertEquals(-480, screen.guiCam.position.x, 1);
    }

    /** Scrolls the bar into view, as a drag would, and taps it. */
    private void tapBar(int id) {
        // bowlBounds is the bar's tappable area; y is its vertical centre.
        Rectangle bounds = screen.shopMenu.shopBars.get(id).bowlBounds;
        float y = bounds.lowerLeft.y + bounds.height / 2;
        // Centres the camera on the bar, clamped to no higher than HALF_HEIGHT and no lower than
        // HEIGHT minus totalHeight, the range a drag can scroll the list over.
        screen.guiCam.position.y = Math.min(GameScreen.HALF_HEIGHT, Math.max(GameScreen.HEIGHT - screen.shopMenu.totalHeight, y));
        // One frame lets the menu see the moved camera before the tap.
        frames(1);
        tap(bounds.lowerLeft.x + bounds.width / 2, y);
    }

    private void confirm() {
        // position.y - HALF_HEIGHT is the bottom of the view, so the dialog buttons keep their
        // screen place however far the list is scrolled.
        tap(-478, screen.guiCam.position.y - GameScreen.HALF_HEIGHT + 1105);
        frames(30);
    }

    private void cancel() {
        tap(-481, screen.guiCam.position.y - GameScreen.HALF_HEIGHT + 730);
        frames(30);
    }

    @Test
    public void aSkinIsBoughtWithRibbonsOnConfirmAndNotOnCancel() {
        // 120 ribbons is enough for the sucker skin, whose price SUCKER_P is charged below.
        Settings.currentBows = 120;
        tapBar(ShopMenu.HEADPHONES);
        assertTrue(screen.shopMenu.presentConfirm);
        cancel();
        assertFalse(screen.shopMenu.presentConfirm);
        // A cancelled dialog charges nothing and marks nothing bought.
        assertFalse(Settings.purchasedItems.get(ShopMenu.HEADPHONES));

        tapBar(ShopMenu.SUCKER);
        confirm();
        assertTrue(Settings.purchasedItems.get(ShopMenu.SUCKER));
        assertEquals(120 - ShopMenu.SUCKER_P, Settings.currentBows);
        assertEquals(ShopMenu.SUCKER, Settings.currentSkin);
        // Buying also equips the skin and gives its texture to the player at once.
        assertEquals(Assets.sucker, screen.world.player.playerTexture.extraTexture);
        // Cleared and reloaded to prove the purchase was saved.
        Settings.purchasedItems.set(ShopMenu.SUCKER, false);
        Settings.load(false, true);
        assertTrue(Settings.purchasedItems.get(ShopMenu.SUCKER));
    }

    @Test
    public void tooFewRibbonsPromptsOnceAndBuysNothing() {
        // 60 ribbons are too few for the headphones.
        Settings.currentBows = 60;
        tapBar(ShopMenu.HEADPHONES);
        confirm();
        // Extra frames with the dialog still up must not repeat the prompt.
        frames(30);
        verify(google, times(1)).promptNotEnoughRibbons();
        assertTrue(screen.shopMenu.presentConfirm);
        assertFalse(Settings.purchasedItems.get(ShopMenu.HEADPHONES));

        // the refused press is over: a later dialog needs its own press to buy
        cancel();
        Settings.currentBows = 500;
        // The bar tap that opens the new dialog must not also count as its confirm, even with 500
        // ribbons.
        tapBar(ShopMenu.HEADPHONES);
        frames(30);
        assertFalse(Settings.purchasedItems.get(ShopMenu.HEADPHONES));
        assertEquals(500, Settings.currentBows);
    }

    @Test
    public void aPressActsOnlyIfReleasedOnItsBarWithoutScrolling() {
        Settings.purchasedItems.set(ShopMenu.SUCKER, true);
        Rectangle bounds = screen.shopMenu.shopBars.get(ShopMenu.SUCKER).bowlBounds;
        float x = bounds.lowerLeft.x + bounds.width / 2, y = bounds.lowerLeft.y + bounds.height / 2;
        // The first press slides 40 units before release, like a scroll; the second ends a bar's
        // width to the side. Neither may equip the owned skin.
        GameHarness.press(x, y);
        GameHarness.input.y -= 40;
        GameHarness.release();
        GameHarness.press(x, y);
        GameHarness.input.x += (int) bounds.width;
        GameHarness.release();
        assertEquals(ShopMenu.BASE_SKIN, Settings.currentSkin);
        tapBar(ShopMenu.SUCKER);
        assertEquals(ShopMenu.SUCKER, Settings.currentSkin);
    }

    @Test
    public void anOwnedSkinIsEquippedAndUnequippedWithoutADialog() {
        Settings.purchasedItems.set(ShopMenu.HAMMERHEAD, true);
        tapBar(ShopMenu.HAMMERHEAD);
        assertFalse(screen.shopMenu.presentConfirm);
        assertEquals(ShopMenu.HAMMERHEAD, Settings.currentSkin);
        assertEquals(Assets.hammerHead, screen.world.player.playerTexture.currentAnim);
        // Tapping the equipped skin again restores the base skin and the plain shark animation.
        tapBar(ShopMenu.HAMMERHEAD);
        assertEquals(ShopMenu.BASE_SKIN, Settings.currentSkin);
        assertEquals(Assets.shark, screen.world.player.playerTexture.currentAnim);
    }

    @Test
    public void ribbonsTradeForKeysAgainAndAgain() {
        Settings.currentBows = 1200;
        // Two trades succeed and together take 1000 ribbons, from 1200 down to 200; the third is
        // refused and gives the only prompt.
        for (int trade = 1; trade <= 3; trade++) {
            tapBar(ShopMenu.HEARTS_3);
            confirm();
        }
        assertEquals(200, Settings.currentBows);
        assertEquals(5 + 6, Settings.currentKeys);
        verify(google, times(1)).promptNotEnoughRibbons();
    }

    @Test
    public void inAppItemsGoToBillingWhenSignedInElseSignInIsPrompted() {
        // Not signed in: sign-in is prompted and billing is not called.
        tapBar(ShopMenu.RIBBONS_6000);
        verify(google).promptSignIn();
        verify(iab, never()).purchaseIAPItem("ribbons_6000");

        when(google.isSignedIn()).thenReturn(true);
        String[] skus = {"ribbons_1000", "ribbons_6000", "keys_5", "keys_60", "keys_330", "ad_free"};
        // The six in-app bars have consecutive ids from RIBBONS_1000, each matched to its product
        // id in this order, and none opens the confirm dialog.
        for (int i = 0; i < skus.length; i++) {
            tapBar(ShopMenu.RIBBONS_1000 + i);
            verify(iab).purchaseIAPItem(skus[i]);
        }
        assertFalse(screen.shopMenu.presentConfirm);
    }
}
