/*
 * Drives rounds to game over and checks the over layer: the kept and submitted best score, Replay,
 * Leaderboard, achievements and Home, and the interstitial counter in the "video" preferences.
 * gameOver ends a round with or without one catch first.
 */
package com.QUATERIX.ZombieScaryFall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.QUATERIX.ZombieScaryFall.scene.GameSceneScaryfall;
import com.QUATERIX.ZombieScaryFall.scene.MenuSceneScaryfall;
import com.QUATERIX.ZombieScaryFall.scene.layer.OverLayerScaryFall;
import com.applovin.adview.AppLovinInterstitialAd;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.games.GamesClient;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** Game over: scores, a kept and submitted best, its buttons, and interstitials every fourth time while ads are on. */
public class OverTest extends GameTestBase {

    @Before
    public void play() {
        start();
        tapButton(-50, -68);
    }

    private OverLayerScaryFall gameOver(boolean catchFirst) {
        if (catchFirst)
            land(true);
        // A wrong landing ends the round, and the over layer needs up to 0.6 s to appear.
        land(false);
        advance(0.6f);
        return children(layer(), OverLayerScaryFall.class).get(0);
    }

    @Test
    public void newBestIsKeptSubmittedAndShown() {
        OverLayerScaryFall over = gameOver(true);
        assertEquals(1, activity.g_nHighScore);
        // The new best reaches the games client's leaderboard as well as the activity field.
        assertEquals(1, activity.getGamesClient().getBestScore(activity.getString(R.string.leaderboard_id)));
        assertTrue(labels(over).containsAll(List.of("SCORE 1", "BEST SCORE 1")));

        // Replay at (100, -50) starts a new round with the score back at 0.
        tapButton(100, -50);
        assertEquals(0, activity.g_nScore);
        over = gameOver(false);
        // A round that scores 0 leaves the best at 1.
        assertTrue(labels(over).containsAll(List.of("SCORE 0", "BEST SCORE 1")));

        tapButton(0, -50);
        Intent board = shadowOf(activity).getNextStartedActivity();
        assertEquals(GamesClient.ACTION_SHOW_LEADERBOARD, board.getAction());
        // Called directly, onAds opens the achievements screen.
        over.onAds(null);
        assertEquals(GamesClient.ACTION_SHOW_ACHIEVEMENTS, shadowOf(activity).getNextStartedActivity().getAction());
        tapButton(-100, -50);
        assertTrue(layer() instanceof MenuSceneScaryfall);
    }

    @Test
    public void interstitialsOnEveryFourthGameOver() {
        // The counter starts at 2, so the first game over here asks for no interstitial and the
        // second one does, leaving the counter at 0.
        activity.getSharedPreferences("video", Context.MODE_PRIVATE).edit().putInt("count", 2).commit();
        Chartboost.getInterstitialsAsked().clear();
        AppLovinInterstitialAd.getShownIn().clear();

        gameOver(false);
        assertTrue(Chartboost.getInterstitialsAsked().isEmpty());
        GameSceneScaryfall first = (GameSceneScaryfall) layer();
        tapButton(100, -50);
        // Replay builds a new game layer rather than reusing the old one.
        assertNotSame(first, layer());
        gameOver(false);
        // Chartboost is asked once, under the "Main Menu" location, and AppLovin shows once.
        assertEquals(List.of("Main Menu"), Chartboost.getInterstitialsAsked());
        assertEquals(1, AppLovinInterstitialAd.getShownIn().size());
        assertEquals(0, activity.getSharedPreferences("video", Context.MODE_PRIVATE).getInt("count", -1));

        activity.g_bAds = false;
        // With ads off and the counter at 3, the next game over asks for nothing new, yet it still
        // wraps the counter to 0.
        activity.getSharedPreferences("video", Context.MODE_PRIVATE).edit().putInt("count", 3).commit();
        tapButton(100, -50);
        gameOver(false);
        assertEquals(1, Chartboost.getInterstitialsAsked().size());
        assertEquals(1, AppLovinInterstitialAd.getShownIn().size());
        assertEquals(0, activity.getSharedPreferences("video", Context.MODE_PRIVATE).getInt("count", -1));
    }
}
