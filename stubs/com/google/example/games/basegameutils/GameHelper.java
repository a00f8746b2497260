// Stand-in for the Play games sign-in helper: a sign-in the user starts signs a local player in
// and reports onSignInSucceeded; sign-out signs out. Nothing reaches a server.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
    public static final int CLIENT_GAMES = 0x01;

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private GameHelperListener listener;
    private GoogleApiClient client;
    private boolean signedIn;
    private boolean connectOnStart = true;

    public GameHelper(Activity activity, int clientsToUse) {
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
        client = new GoogleApiClient();
    }

    public void enableDebugLog(boolean enabled) {
    }

    public void setMaxAutoSignInAttempts(int max) {
    }

    public void setConnectOnStart(boolean connectOnStart) {
        this.connectOnStart = connectOnStart;
    }

    public void beginUserInitiatedSignIn() {
        if (signedIn) return;
        signedIn = true;
        listener.onSignInSucceeded();
    }

    public void signOut() {
        signedIn = false;
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public void reconnectClient() {
        signedIn = false;
    }

    public void onStart(Activity activity) {
        if (connectOnStart) beginUserInitiatedSignIn();
    }

    public void onStop() {
    }

    /**
     * Empty here. The real helper uses this result to finish or fail a sign-in that needed user
     * resolution.
     */
    public void onActivityResult(int request, int response, Intent data) {
    }

    public GoogleApiClient getApiClient() {
        return client;
    }
}
