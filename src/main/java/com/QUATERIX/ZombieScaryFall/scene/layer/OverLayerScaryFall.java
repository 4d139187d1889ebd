/*
 * Shows the game-over overlay: the constructor first raises the stored best score when the run
 * beat it, then builds three colored buttons, their icon sprites and the score labels. It then
 * moves a persisted game-over counter one step and shows interstitials when that counter wraps to
 * zero. Each button names its handler as a string, so onHome, onReplay and onLeaderBoard must keep
 * those exact names and one Object parameter. Each handler plays a click before it switches scene
 * or calls into activity.
 */
package com.QUATERIX.ZombieScaryFall.scene.layer;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.QUATERIX.ZombieScaryFall.SoundManager;
import com.QUATERIX.ZombieScaryFall.ZombieScary;
import com.QUATERIX.ZombieScaryFall.scene.GameSceneScaryfall;
import com.QUATERIX.ZombieScaryFall.scene.MenuSceneScaryfall;
import com.QUATERIX.nodes.ColorButton;
import com.QUATERIX.nodes.MyLayer;
import com.applovin.adview.AppLovinInterstitialAd;
import com.chartboost.sdk.Chartboost;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.ccColor3B;

public class OverLayerScaryFall extends MyLayer {

    /**
     * Palette shared by each button and its icon, so both get the same tint: index 0 for home, 1
     * for the leaderboard and 4 for replay.
     */
    private ccColor3B[] colors = new ccColor3B[]{
            ccColor3B.ccc3(172, 217, 255),
            ccColor3B.ccc3(0, 190, 66),
            ccColor3B.ccc3(134, 97, 193),
            ccColor3B.ccc3(233, 145, 119),
            ccColor3B.ccc3(226, 10, 108),
            ccColor3B.ccc3(72, 172, 240),
            ccColor3B.ccc3(230, 189, 244)};

    public OverLayerScaryFall() {

        // The test is strictly greater, so a tie neither changes the best score nor submits it
        // again. This runs before initSP so the BEST SCORE label already shows the new value.
        if (activity.g_nScore > activity.g_nHighScore) {
            activity.g_nHighScore = activity.g_nScore;
            activity.submitScore();
        }

        // Buttons are added before the icon sprites, so at equal z order the icons are drawn over
        // their button backgrounds.
        initBG();
        initBtn();
        initSP();

        // The counter lives in the private "video" preferences and survives restarts. Stored
        // values run 1, 2, 3, 0; for example, a stored 3 becomes 4 and is reset to 0, which is
        // saved and fires the ads below.
        SharedPreferences sp = activity.getSharedPreferences("video", Context.MODE_PRIVATE);
        int count = sp.getInt("count", 0);
        count++;
        if (count == 4) {
            count = 0;
        }

        // apply() queues the write without blocking the constructor; the new count is already in
        // the local variable used below.
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("count", count);
        editor.apply();

        // count is 0 only right after the reset above, so this block runs on that same fourth game
        // over, and only when g_bAds is set: bought-off ads show nothing, and each network once.
        if (ZombieScary.shared().g_bAds) {
            if (count == 0) {
                Log.d("Nala_Ads", "ads");
                Chartboost.showInterstitial("Main Menu");
                AppLovinInterstitialAd.show(ZombieScary.shared());
            }
        }
    }

    private void initBG() {
        setPosition(0, 0);
    }

    /**
     * The three buttons share one row at half the height minus 50*scaleFactor: home at
     * -100*scaleFactor from the center, the leaderboard at the center, and replay at
     * +100*scaleFactor. All are drawn at a third of scaleFactor.
     */
    private void initBtn() {
        // Add home button.
        ColorButton btnHome = ColorButton.button("bgBtn.png",
                colors[0], this, "onHome");
        btnHome.setPosition(winSize.width / 2 - 100 * scaleFactor,
                winSize.height / 2 - 50 * scaleFactor);
        addChild(btnHome);
        btnHome.setScale(scaleFactor / 3);

        // Add replay button.
        ColorButton btnReplay = ColorButton.button("bgBtn.png",
                colors[4], this, "onReplay");
        btnReplay.setPosition(winSize.width / 2 + 100 * scaleFactor,
                winSize.height / 2 - 50 * scaleFactor);
        addChild(btnReplay);
        btnReplay.setScale(scaleFactor / 3);

        // Add leaderboard button.
        ColorButton btnLeaderBoard = ColorButton.button("bgBtn.png",
                colors[1], this, "onLeaderBoard");
        btnLeaderBoard.setPosition(winSize.width / 2,
                winSize.height / 2 - 50 * scaleFactor);
        addChild(btnLeaderBoard);
        btnLeaderBoard.setScale(scaleFactor / 3);
    }

    /**
     * Each icon uses the same position, scale and palette color as its button from initBtn, so
     * moving a button means moving its icon too.
     */
    private void initSP() {
        // Add home button.
        CCSprite spHome = CCSprite.sprite("btnHome.png");
        spHome.setPosition(winSize.width / 2 - 100 * scaleFactor,
                winSize.height / 2 - 50 * scaleFactor);
        addChild(spHome);
        spHome.setScale(scaleFactor / 3);
        spHome.setColor(colors[0]);

        // Add replay button.
        CCSprite spReplay = CCSprite.sprite("btnReplay.png");
        spReplay.setPosition(winSize.width / 2 + 100 * scaleFactor,
                winSize.height / 2 - 50 * scaleFactor);
        addChild(spReplay);
        spReplay.setScale(scaleFactor / 3);
        spReplay.setColor(colors[4]);

        CCSprite spLB = CCSprite.sprite("btnLeaderBoard.png");
        spLB.setPosition(winSize.width / 2,
                winSize.height / 2 - 50 * scaleFactor);
        addChild(spLB);
        spLB.setScale(scaleFactor / 3);
        spLB.setColor(colors[1]);

        // The title and the two score lines are stacked at 80%, 70% and 60% of the screen height.
        CCLabel lblTitle = CCLabel.makeLabel("GAME OVER", "Time Roman.ttf",
                48 * scaleFactor);
        lblTitle.setPosition(winSize.width / 2, winSize.height * 0.8f);
        addChild(lblTitle);

        // The score text is built once here, so it shows the values as they were when the layer
        // was constructed.
        CCLabel lblScore = CCLabel.makeLabel("SCORE " + activity.g_nScore,
                "Time Roman.ttf", 32 * scaleFactor);
        lblScore.setPosition(winSize.width / 2, winSize.height * 0.7f);
        addChild(lblScore);

        CCLabel lblHighScore = CCLabel.makeLabel("BEST SCORE "
                + activity.g_nHighScore, "Time Roman.ttf", 32 * scaleFactor);
        lblHighScore.setPosition(winSize.width / 2, winSize.height * 0.6f);
        addChild(lblHighScore);
    }

    /**
     * The menu scene fades in over 0.5 seconds, and this layer leaves along with the scene it is
     * in.
     */
    public void onHome(Object sender) {
        SoundManager
                .sharedManager()
                .playEffect(SoundManager.EFFECT_ID.E_CLICK);
        CCDirector
                .sharedDirector()
                .replaceScene(
                        CCFadeTransition.transition(
                                0.5f,
                                MenuSceneScaryfall.scene()));
    }

    /**
     * Replay builds a new game scene rather than going back to the one that ended.
     */
    public void onReplay(Object sender) {
        SoundManager
                .sharedManager()
                .playEffect(SoundManager.EFFECT_ID.E_CLICK);
        CCDirector
                .sharedDirector()
                .replaceScene(
                        CCFadeTransition.transition(
                                0.5f,
                                GameSceneScaryfall.scene()));
    }

    public void onAds(Object sender) {
        SoundManager
                .sharedManager()
                .playEffect(SoundManager.EFFECT_ID.E_CLICK);
        // Plays the click and then opens achievements, not ads.
        activity.showAchievement();
    }

    public void onLeaderBoard(Object sender) {
        SoundManager
                .sharedManager()
                .playEffect(SoundManager.EFFECT_ID.E_CLICK);
        activity.showLeaderBoard();
    }
}
