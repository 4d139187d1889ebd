// Stand-in for Google Play games sign-in (BaseGameUtils), which no registry here serves: it signs
// in at once, with no account, and hands out the games-service stand-in.
package com.QUATERIX.basegameutils;

import android.app.Activity;

import com.google.android.gms.games.GamesClient;

public abstract class BaseGameActivity extends Activity {
    private final GamesClient gamesClient = new GamesClient();
    private boolean signedIn;

    public abstract void onSignInFailed();

    public abstract void onSignInSucceeded();

    protected void beginUserInitiatedSignIn() {
        signedIn = true;
        onSignInSucceeded();
    }

    protected void signOut() {
        signedIn = false;
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public GamesClient getGamesClient() {
        return gamesClient;
    }
}
