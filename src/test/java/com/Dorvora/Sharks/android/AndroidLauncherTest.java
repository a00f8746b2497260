/*
 * Robolectric tests that build the AndroidLauncher activity and drive its ad banner, Play games
 * sign-in, in-app billing, toasts and store links through the stub Google services. Settings is
 * static and shared by every test, so setUp resets the fields the tests read. Work the launcher
 * may post to the main thread runs only when a test idles the main looper, which the tests do
 * before checking views, toasts or sign-in state. Paid purchases come from PaidBilling, which a
 * test assigns to launcher.mHelper in place of the launcher's own billing helper.
 */
package com.Dorvora.Sharks.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import Objects.Menus.ShopMenu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.Dorvora.Sharks.DorvoraSharks;
import com.Dorvora.Sharks.Settings;
import com.google.example.games.basegameutils.GameHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import util.IabHelper;
import util.Inventory;
import util.IabResult;
import util.Purchase;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    /**
     * A fresh activity is built before each test, so no test sees another's sign-in or helper.
     */
    AndroidLauncher launcher;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the game view and the
        // banner already exist.
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        // Settings outlives each activity, so an earlier test's credits or ad-free flag would
        // otherwise carry over; 50 ribbons and 5 keys are the baselines the assertions add to.
        Settings.currentBows = 50;
        Settings.currentKeys = 5;
        Settings.premium = false;
        Settings.purchasedItems.set(ShopMenu.AD_FREE, false);
    }

    /** Billing that reports the given SKUs as paid: only tests can make it. */
    static class PaidBilling extends IabHelper {
        /**
         * SKUs in the order consumeAsync received them, so a test can check both which purchases
         * were consumed and in what order.
         */
        final List<String> consumed = new ArrayList<String>();
        /**
         * SKUs the inventory reports as owned; with no arguments it is empty and getPurchase gives
         * null for every SKU.
         */
        final List<String> owned;
        /**
         * Number of handleActivityResult calls, so a test can see that a result reached billing.
         */
        int activityResults;

        PaidBilling(Activity activity, String... owned) {
            super(activity, "test");
            this.owned = List.of(owned);
        }

        @Override
        public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                       OnIabPurchaseFinishedListener listener, String extraData) {
            // Response 0 is BILLING_RESPONSE_RESULT_OK, so isSuccess() is true. The listener runs
            // before launchPurchaseFlow returns, so the credit is already applied when
            // purchaseIAPItem returns.
            listener.onIabPurchaseFinished(new IabResult(0, "paid"), new Purchase(sku));
        }

        @Override
        public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
            // The stub Inventory's purchase map is package-private to util, so this anonymous
            // subclass answers getPurchase from owned instead.
            listener.onQueryInventoryFinished(new IabResult(0, "ok"), new Inventory() {
                @Override
                public Purchase getPurchase(String sku) {
                    return owned.contains(sku) ? new Purchase(sku) : null;
                }
            });
        }

        @Override
        public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
            consumed.add(purchase.getSku());
            // The stub's consumeAsync calls the listener at once, so the launcher's consume
            // callback still runs after the SKU is recorded.
            super.consumeAsync(purchase, listener);
        }

        @Override
        public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
            activityResults++;
            // Claims every activity result as billing's.
            return true;
        }
    }

    private void signIn() {
        launcher.signIn();
        // Runs anything signIn posted to the main thread, so isSignedIn and billing setup are
        // settled before the caller checks them.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startInitialisesTheGameBehindAHiddenBanner() {
        assertTrue(launcher.getApplicationListener() instanceof DorvoraSharks);
        assertEquals("the backend is initialised once", 1, launcher.getLifecycleListeners().size);
        ViewGroup layout = (ViewGroup) launcher.admobView.getParent();
        // With two children and the game view at index 1, the banner is the other child, at index
        // 0.
        assertEquals(2, layout.getChildCount());
        assertEquals(launcher.gameView, layout.getChildAt(1));
        assertEquals(View.GONE, launcher.admobView.getVisibility());
        // Tests the FLAG_KEEP_SCREEN_ON bit alone; other window flags may also be set.
        assertTrue((launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void showAdViewShowsTheBannerUnlessAdsWereRemoved() {
        // mAdsRemoved gates the banner: with it set, showAdView must leave the banner GONE.
        launcher.mAdsRemoved = true;
        launcher.showAdView();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, launcher.admobView.getVisibility());

        launcher.mAdsRemoved = false;
        launcher.showAdView();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, launcher.admobView.getVisibility());
    }

    @Test
    public void signInSetsUpBillingAndGrantsNothingUnpaid() {
        assertFalse(launcher.isSignedIn());
        signIn();
        assertTrue(launcher.isSignedIn());
        // Sign-in sets up billing. The stub inventory is empty, so the values stay at setUp's 50
        // ribbons and 5 keys and ads are not removed.
        assertTrue(launcher.hasSetupMHelper);
        assertEquals(50, Settings.currentBows);
        assertEquals(5, Settings.currentKeys);
        assertFalse(launcher.mAdsRemoved);

        launcher.signOut();
        ShadowLooper.idleMainLooper();
        assertFalse(launcher.isSignedIn());

        // allowSignIn signs the player in again after a sign-out.
        launcher.allowSignIn();
        ShadowLooper.idleMainLooper();
        assertTrue(launcher.isSignedIn());
    }

    @Test
    public void anUnpaidPurchaseCreditsNothing() {
        // Called once before sign-in and once after. Both go through the stub helper, whose
        // purchase flow cancels, so keys stay at 5.
        launcher.purchaseIAPItem("keys_60");
        signIn();
        launcher.purchaseIAPItem("keys_60");
        assertEquals(5, Settings.currentKeys);
    }

    @Test
    public void aPaidPurchaseCreditsSavesAndIsConsumed() {
        signIn();
        PaidBilling billing = new PaidBilling(launcher);
        // Assigned after signIn, so both the purchases and the consumes go through the paid
        // helper.
        launcher.mHelper = billing;
        String[] skus = {"ribbons_1000", "ribbons_6000", "keys_5", "keys_60", "keys_330"};
        for (String sku : skus) launcher.purchaseIAPItem(sku);

        // ribbons_1000 + ribbons_6000 = 7000, added to the 50 from setUp.
        assertEquals(50 + 7000, Settings.currentBows);
        // keys_5 + keys_60 + keys_330 = 395, added to the 5 from setUp, giving 400.
        assertEquals(5 + 395, Settings.currentKeys);
        // Each consumable is consumed once, in purchase order.
        assertEquals(List.of(skus), billing.consumed);

        launcher.purchaseIAPItem("ad_free");
        assertTrue(launcher.mAdsRemoved);
        assertTrue(Settings.premium);
        assertTrue(Settings.purchasedItems.get(ShopMenu.AD_FREE));
        // Clearing the flag in memory and reloading makes the flag true again only if it was
        // saved. The reloaded 400 keys show that the credited keys were saved too.
        Settings.purchasedItems.set(ShopMenu.AD_FREE, false);
        Settings.load(false, true);
        assertTrue("the ad-free purchase is saved", Settings.purchasedItems.get(ShopMenu.AD_FREE));
        assertEquals(400, Settings.currentKeys);
    }

    @Test
    public void restoredPurchasesAreConsumedAndAdFreeIsKept() {
        PaidBilling billing = new PaidBilling(launcher, "ad_free", "keys_5");
        launcher.mHelper = billing;
        // processPurchases queries the inventory. PaidBilling answers at once, so every effect is
        // visible on return.
        launcher.processPurchases();

        assertTrue(launcher.mAdsRemoved);
        assertTrue(Settings.purchasedItems.get(ShopMenu.AD_FREE));
        // keys_5 is consumed, but ad_free is not: it stays owned, so ads remain removed.
        assertEquals(List.of("keys_5"), billing.consumed);
    }

    @Test
    public void achievementsAndLeaderboardsNeedSignIn() {
        launcher.unlockAchievement("rated");
        launcher.getAchievements();
        // Before sign-in, neither call starts an activity.
        assertNull(shadowOf(launcher).getNextStartedActivity());

        signIn();
        launcher.unlockAchievement("rated");
        launcher.submitScore(1200);
        // The stub keeps a leaderboard's best score, so 800 after 1200 leaves 1200 under the id
        // from R.string.leaderboard.
        launcher.submitScore(800);
        assertTrue(launcher._gameHelper.getApiClient().unlockedAchievements.contains("rated"));
        assertEquals(Long.valueOf(1200), launcher._gameHelper.getApiClient().bestScores.get(launcher.getString(R.string.leaderboard)));

        launcher.getAchievements();
        // These actions are the ones the stub Games intents carry.
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", shadowOf(launcher).getNextStartedActivity().getAction());
        launcher.showScores();
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", shadowOf(launcher).getNextStartedActivity().getAction());
    }

    @Test
    public void toastsTellTheUserAndPromptSignInStartsIt() {
        launcher.promptSignIn();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You need to be signed in"));
        // promptSignIn also starts a sign-in, which the stub completes at once.
        assertTrue(launcher.isSignedIn());

        launcher.alreadySignedIn();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You are already logged in"));

        launcher.promptNotEnoughRibbons();
        ShadowLooper.idleMainLooper();
        assertEquals("You do not have enough ribbons!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateAndTheOtherGameOpenStorePages() {
        launcher.rateGame();
        Intent rate = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The store link uses the package name com.Dorvora.Sharks.android.
        assertEquals("https://play.google.com/store/apps/details?id=com.Dorvora.Sharks.android", rate.getDataString());

        launcher.openTS();
        Intent other = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertTrue(other.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void activityResultsGoToBilling() {
        PaidBilling billing = new PaidBilling(launcher);
        launcher.mHelper = billing;
        // Request code 10001 is handed to billing, which counts exactly one call.
        launcher.onActivityResult(10001, Activity.RESULT_OK, new Intent());
        assertEquals(1, billing.activityResults);
    }

    @Test
    public void theSignInResultReachesTheHelperBeforeAnyoneIsSignedIn() {
        // The Mockito spy copies the helper's state; installing it in _gameHelper lets verify see
        // the forwarded call while no player is signed in.
        GameHelper helper = spy(launcher._gameHelper);
        launcher._gameHelper = helper;
        Intent data = new Intent();
        launcher.onActivityResult(9001, Activity.RESULT_OK, data);
        verify(helper).onActivityResult(9001, Activity.RESULT_OK, data);
    }
}
