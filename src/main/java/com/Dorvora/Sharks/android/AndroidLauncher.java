/*
 * Android activity that hosts the libGDX game and implements the service interfaces the game
 * calls: games sign-in, achievements and leaderboards, in-app purchases and a banner ad. onCreate
 * sets up a GameHelper that connects only after sign-in is allowed. It also creates a billing
 * helper and lays out a hidden banner above the game view. Billing setup starts only after a
 * successful sign-in; it then queries inventory to restore the ad-free purchase and consume
 * leftover consumables. New purchases credit Settings and are consumed in the purchase listener.
 * Calls that touch views, toasts or sign-in are posted with runOnUiThread, and activity results go
 * to GameHelper first, then to the billing helper.
 */
package com.Dorvora.Sharks.android;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import Objects.Menus.ShopMenu;

import com.Dorvora.Sharks.IGoogleServices;
import com.Dorvora.Sharks.IabInterface;
import com.Dorvora.Sharks.Settings;
import com.Dorvora.Sharks.DorvoraSharks;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;

import util.IabHelper;
import util.IabResult;
import util.Inventory;
import util.Purchase;

public class AndroidLauncher extends AndroidApplication implements IGoogleServices, IabInterface {
    final static String TAG = "Dorvora Sharks";

    private static final int REQUEST_CODE_UNUSED = 9002;
    private static final String GOOGLE_PLAY_URL = "https://play.google.com/store/apps/details?id=com.Dorvora.Sharks.android";

    GameHelper _gameHelper;

    // Ads
    protected View gameView;
    protected AdView adView;
    public AdView admobView;
    /**
     * Set from the billing results; showAdView and startAdvertising read it to decide whether to
     * load and show the banner.
     */
    public boolean mAdsRemoved = false;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private AndroidApplicationConfiguration config;

    // IAP
    IabHelper mHelper;
    /**
     * Keeps startSetup from starting billing more than once when sign-in succeeds repeatedly.
     */
    boolean hasSetupMHelper = false;
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            // A null purchase returns before anything is logged or credited.
            if (purchase == null)
                return;

            Gdx.app.log("IAB", "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null)
                return;

            // On failure nothing is credited or consumed.
            if (result.isFailure()) {
                return;
            }

            Gdx.app.log("IAB", "Purchase successful.");

            // ad_free is never consumed, so it stays in the inventory and the inventory query can
            // restore it later.
            if (purchase.getSku().equals("ad_free")) {
                Gdx.app.log("IAB", "Purchase is premium upgrade. Congratulating user.");
                mAdsRemoved = true;
                Settings.premium = true;
                Settings.purchasedItems.set(ShopMenu.AD_FREE, true);
                Settings.save(true);
            } else if (purchase.getSku().equals("ribbons_1000")) {
                Gdx.app.log("IAB", "Purchase is 1000 ribbons. Congratulating user.");
                // Consumables are credited and saved first, then consumed so the same item can be
                // bought again. An unmatched SKU falls through every branch and changes nothing.
                Settings.currentBows += 1000;
                Settings.save(true);
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            } else if (purchase.getSku().equals("ribbons_6000")) {
                Gdx.app.log("IAB", "Purchase is 6000 ribbons. Congratulating user.");
                Settings.currentBows += 6000;
                Settings.save(true);
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            } else if (purchase.getSku().equals("keys_5")) {
                Gdx.app.log("IAB", "Purchase is 5 keys. Congratulating user.");
                Settings.currentKeys += 5;
                Settings.save(true);
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            } else if (purchase.getSku().equals("keys_60")) {
                Gdx.app.log("IAB", "Purchase is 60 keys. Congratulating user.");
                Settings.currentKeys += 60;
                Settings.save(true);
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            } else if (purchase.getSku().equals("keys_330")) {
                Gdx.app.log("IAB", "Purchase is 330 keys. Congratulating user.");
                Settings.currentKeys += 330;
                Settings.save(true);
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            }
        }
    };

    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Gdx.app.log("IAB", "Query inventory finished.");

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null)
                return;

            if (result.isFailure()) {
                return;
            }

            // mAdsRemoved follows the inventory and can become false. The Settings flags are only
            // written when the purchase is present, never cleared.
            Purchase adFreePurchase = inventory.getPurchase("ad_free");
            mAdsRemoved = (adFreePurchase != null);
            if (mAdsRemoved) {
                Settings.premium = true;
                Settings.purchasedItems.set(ShopMenu.AD_FREE, true);
                Settings.save(true);
            }

            // Consumables still owned are consumed here so they can be bought again. This listener
            // adds nothing to the ribbon or key counts.
            if (inventory.getPurchase("ribbons_1000") != null) {
                mHelper.consumeAsync(inventory.getPurchase("ribbons_1000"), mConsumeFinishedListener);
                Gdx.app.log("", "1000 ribbons consumed.");
            }

            if (inventory.getPurchase("ribbons_6000") != null) {
                mHelper.consumeAsync(inventory.getPurchase("ribbons_6000"), mConsumeFinishedListener);
                Gdx.app.log("", "6000 ribbons consumed.");
            }

            if (inventory.getPurchase("keys_5") != null) {
                mHelper.consumeAsync(inventory.getPurchase("keys_5"), mConsumeFinishedListener);
                Gdx.app.log("", "5 keys consumed.");
            }

            if (inventory.getPurchase("keys_60") != null) {
                mHelper.consumeAsync(inventory.getPurchase("keys_60"), mConsumeFinishedListener);
                Gdx.app.log("", "60 keys consumed");
            }

            if (inventory.getPurchase("keys_330") != null) {
                mHelper.consumeAsync(inventory.getPurchase("keys_330"), mConsumeFinishedListener);
                Gdx.app.log("", "330 keys consumed.");
            }

            Gdx.app.log("IAB", "Query inventory finished.");
        }
    };

    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            if (result.isSuccess())
                return;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = new AndroidApplicationConfiguration();
        // With ads the game is initialised once, for the view beside the banner, further down.
        if (mAdsRemoved) initialize(new DorvoraSharks(this, this), config);

        System.out.println("Reached Initialize.");
        // With zero auto sign-in attempts and no connect on start, no sign-in happens until
        // allowSignIn or signIn is called.
        _gameHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);
        _gameHelper.enableDebugLog(false);
        _gameHelper.setMaxAutoSignInAttempts(0);
        _gameHelper.setConnectOnStart(false);

        GameHelper.GameHelperListener gameHelperListener = new GameHelper.GameHelperListener() {
            @Override
            public void onSignInSucceeded() {
                // Billing is set up only after the player signs in, since purchaseIAPItem also
                // requires sign-in.
                startSetup();
            }

            @Override
            public void onSignInFailed() {

            }
        };

        System.out.println("Reached GameHelper.");
        _gameHelper.setup(gameHelperListener);

        // The screen is kept on while this activity's window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The billing helper is built from a key held in a string resource. It is only started
        // later, in startSetup.
        mHelper = new IabHelper(this, getString(R.string.iap_string));

        System.out.println("Reached Ads.");
        if (!mAdsRemoved) {
            RelativeLayout layout = new RelativeLayout(this);
            layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            // The banner must be created before the game view, because createGameView places the
            // game below the banner's id.
            admobView = createAdView();
            layout.addView(admobView);

            View gameView = createGameView(config);
            layout.addView(gameView);

            setContentView(layout);
            // The banner takes no space until showAdView makes it visible.
            admobView.setVisibility(View.GONE);
        }
    }

    public void startSetup() {
        if (!hasSetupMHelper) {
            // The flag is set as soon as setup is requested, not when it finishes, so a second
            // sign-in cannot start setup again while the first is running.
            mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                public void onIabSetupFinished(IabResult result) {
                    Gdx.app.log("", "Billing Success");

                    processPurchases();
                }
            });
            hasSetupMHelper = true;
        }
    }

    @Override
    public void processPurchases() {
        mHelper.queryInventoryAsync(mGotInventoryListener);
    }

    @Override
    public void purchaseIAPItem(String iapCode) {
        // When not signed in, the request is silently dropped. 10001 is the request code that
        // handleActivityResult later receives.
        if(_gameHelper.isSignedIn())
            mHelper.launchPurchaseFlow(this, iapCode, 10001, mPurchaseFinishedListener, getString(R.string
                    .payload_string));
    }

    private AdView createAdView() {
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        // The id lets the game view's BELOW rule refer to this banner.
        adView.setId(R.id.randID);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // -1 is the value RelativeLayout uses for true in verb rules.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        adView.setLayoutParams(params);
        adView.setBackgroundColor(Color.BLACK);
        return adView;
    }

    @Override
    public void promptSignIn() {
        try {
            // Posted to the UI thread because the game calls this from its render thread. The
            // toast is shown, then the sign-in flow starts.
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(getApplicationContext(), "You need to be signed in to Google Play in" +
                            " " +
                            "order to" +
                            " " +
                            "use " +
                            "this feature. Sign in or try reopening the game if already signed in.", Toast
                            .LENGTH_SHORT).show();
                    signIn();
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public void alreadySignedIn() {
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(getApplicationContext(), "You are already logged in. Try reopening " +
                            "the app for any problems.", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {

        }
    }

    private View createGameView(AndroidApplicationConfiguration cfg) {
        // initializeForView creates the game and returns its view. The view is stored in the field
        // and also returned for the layout.
        gameView = initializeForView(new DorvoraSharks(this, this), cfg);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        // Anchored to the bottom and placed below the banner. When the banner is GONE, the game
        // view takes the whole height.
        params.addRule(RelativeLayout.BELOW, adView.getId());
        gameView.setLayoutParams(params);
        return gameView;
    }

    private void startAdvertising(AdView adView) {
        if (!mAdsRemoved) {
            // Every call builds and loads a fresh ad request.
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

        }
    }

    @Override
    public void showAdView() {
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    // Loading and showing happen together on the UI thread, and only while ads are
                    // not removed.
                    if (!mAdsRemoved) {
                        startAdvertising(admobView);
                        admobView.setVisibility(View.VISIBLE);
                    }
                    Gdx.app.log("", "" + mAdsRemoved);
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public void allowSignIn() {
        // Turning on connect-on-start makes later onStart calls connect too. The client is
        // reconnected now, then an explicit sign-in is started.
        _gameHelper.setMaxAutoSignInAttempts(0);
        _gameHelper.setConnectOnStart(true);
        _gameHelper.reconnectClient();
        signIn();
    }

    @Override
    public void signIn() {
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    _gameHelper.beginUserInitiatedSignIn();
                }
            });
        } catch (Exception e) {
            Gdx.app.log("MainActivity", "Log in failed: " + e.getMessage() + ".");
        }
    }

    @Override
    public void signOut() {
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    // sign out.
                    _gameHelper.signOut();
                }
            });
        } catch (Exception e) {
            Gdx.app.log("MainActivity", "Log out failed: " + e.getMessage() + ".");
        }
    }

    @Override
    public void promptNotEnoughRibbons() {
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(getApplicationContext(), "You do not have enough ribbons!", Toast.LENGTH_SHORT)
                            .show();
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public void rateGame() {
        // Opens the game's store page with a view intent.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GOOGLE_PLAY_URL)));
    }

    @Override
    public boolean isSignedIn() {
        return _gameHelper.isSignedIn();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // GameHelper connects and disconnects with the activity's start and stop, as far as its
        // own settings allow.
        _gameHelper.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        _gameHelper.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null checks cover the case where the banner was never created.
        if (adView != null) adView.resume();
    }

    @Override
    public void onPause() {
        // The banner is paused before the activity pauses and resumed after it resumes.
        if (adView != null) adView.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) adView.destroy();
        // Setting mHelper to null after disposal is what the billing listeners check, so late
        // callbacks do nothing.
        if (mHelper != null) mHelper.dispose();
        mHelper = null;
    }

    @Override
    public void unlockAchievement(String title) {
        // When not signed in, the unlock is silently dropped; the same holds for the score and
        // achievement calls below.
        if (isSignedIn()) {
            Games.Achievements.unlock(_gameHelper.getApiClient(), title);
        }
    }

    /**
     * With an empty body, the back key does not finish the activity.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onActivityResult(int request, int response, Intent data) {
        // The helper also needs the result of the sign-in it started, before anyone is signed in.
        _gameHelper.onActivityResult(request, response, data);

        // The billing helper handles results for its own purchase flow. Anything it does not
        // handle, or everything once mHelper is null, goes to the superclass.
        if (mHelper != null) {
            if (!mHelper.handleActivityResult(request, response, data))
                super.onActivityResult(request, response, data);
            else
                Gdx.app.log("IAB", "onActivityResult handled by IABUtil.");
        } else super.onActivityResult(request, response, data);
    }

    @Override
    public void getAchievements() {
        if (isSignedIn())
            startActivityForResult(Games.Achievements.getAchievementsIntent(_gameHelper.getApiClient()),
                    101);
    }

    @Override
    public void submitScore(long highScore) {
        if (isSignedIn())
            Games.Leaderboards.submitScore(_gameHelper.getApiClient(), getString(R.string.leaderboard),
                    highScore);
    }

    @Override
    public void showScores() {
        if (isSignedIn())
            startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(_gameHelper.getApiClient()),
                    REQUEST_CODE_UNUSED);
    }

    @Override
    public void openTS() {
        // Opens another app's store page in a view intent.
        Intent browse = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.example.othergame"));

        startActivity(browse);
    }
}
