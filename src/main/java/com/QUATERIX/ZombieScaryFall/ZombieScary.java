package com.QUATERIX.ZombieScaryFall;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import com.QUATERIX.ZombieScaryFall.scene.SplashSceneScaryfall;
import com.QUATERIX.ZombieScaryFall.util.IabHelper;
import com.QUATERIX.ZombieScaryFall.util.PurchaseFinishListener;
import com.QUATERIX.nodes.CCPortraitActivity;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;

/**
 * The game activity. It keeps the settings and the round's scores, and answers the scenes' calls
 * to the games service, the store and the rate prompt.
 */
public class ZombieScary extends CCPortraitActivity {
	private static final String SKU_REMOVE_ADS = "remove_ads";
	private static final int RC_GAMES_UI = 5001;
	private static ZombieScary instance;

	public boolean g_bSound = true;
	public boolean g_bAds = true;
	public int g_nScore;
	public int g_nHighScore;
	public PurchaseFinishListener listener;

	public static ZombieScary shared() {
		return instance;
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, because the scenes read it while firstScene builds them.
		instance = this;
		super.onCreate(savedInstanceState);
	}

	@Override protected void onPause() {
		super.onPause();
		SoundManager.sharedManager().pause();
	}

	@Override protected void onResume() {
		super.onResume();
		SoundManager.sharedManager().resume();
	}

	@Override protected void loadSettings() {
		SharedPreferences sp = getSharedPreferences("settings", MODE_PRIVATE);
		g_bSound = sp.getBoolean("sound", true);
		g_bAds = sp.getBoolean("ads", true);
		g_nHighScore = sp.getInt("highScore", 0);
	}

	@Override protected void saveSettings() {
		getSharedPreferences("settings", MODE_PRIVATE).edit()
				.putBoolean("sound", g_bSound)
				.putBoolean("ads", g_bAds)
				.putInt("highScore", g_nHighScore)
				.apply();
	}

	// The shapes' frames, looked up by name: shapeN.png marks a slot, shapeN_.png falls.
	@Override protected CCScene firstScene() {
		CCSpriteFrameCache cache = CCSpriteFrameCache.sharedSpriteFrameCache();
		for (int i = 0; i < 7; i++) {
			for (String name : new String[] {"shape" + i + ".png", "shape" + i + "_.png"})
				cache.addSpriteFrame(CCSprite.sprite(name).displayedFrame(), name);
		}
		return SplashSceneScaryfall.scene();
	}

	public void submitScore() {
		if (isSignedIn())
			getGamesClient().submitScore(getString(R.string.leaderboard_id), g_nHighScore);
	}

	public void showLeaderBoard() {
		showGamesScreen(getGamesClient().getLeaderboardIntent(getString(R.string.leaderboard_id)));
	}

	public void showAchievement() {
		showGamesScreen(getGamesClient().getAchievementsIntent());
	}

	// A games screen opens when signed in; otherwise sign-in begins instead.
	private void showGamesScreen(Intent screen) {
		if (isSignedIn())
			startActivityForResult(screen, RC_GAMES_UI);
		else
			beginUserInitiatedSignIn();
	}

	// The engine calls this off the UI thread on a phone, so the dialog is built on it.
	public void rateAlert() {
		runOnUiThread(new Runnable() {
			@Override public void run() {
				new AlertDialog.Builder(ZombieScary.this)
						.setTitle(R.string.rate_title)
						.setMessage(R.string.rate_message)
						.setPositiveButton(R.string.rate_now, new DialogInterface.OnClickListener() {
							@Override public void onClick(DialogInterface dialog, int which) {
								startActivity(new Intent(Intent.ACTION_VIEW,
										Uri.parse("market://details?id=" + getPackageName())));
							}
						})
						.setNegativeButton(R.string.rate_later, null)
						.show();
			}
		});
	}

	// A paid purchase turns the ads off for good: saved at once, as onResume reloads the settings.
	public void onBuyAds() {
		new IabHelper().launchPurchaseFlow(this, SKU_REMOVE_ADS, new IabHelper.OnIabPurchaseFinishedListener() {
			@Override public void onIabPurchaseFinished(boolean paid, String sku) {
				if (paid) {
					g_bAds = false;
					saveSettings();
					listener.onFinishPurchase(sku);
				}
			}
		});
	}
}
