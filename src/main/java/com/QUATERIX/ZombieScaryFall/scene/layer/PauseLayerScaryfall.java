/*
 * Shows the pause overlay: a dimmed background and a two-by-two grid of colored buttons, each with
 * its icon, for resume, sound, home and replay. Resume hands control back through the listener
 * given to setListener and then removes this layer. Sound flips activity.g_bSound, swaps the icon
 * frame on the same sprite and starts or stops the music. Home and replay resume the director
 * before they replace the scene, and each handler is found by its string name given in initBtn.
 */
package com.QUATERIX.ZombieScaryFall.scene.layer;

import android.view.View;

import com.QUATERIX.ZombieScaryFall.SoundManager;
import com.QUATERIX.ZombieScaryFall.scene.GameSceneScaryfall;
import com.QUATERIX.ZombieScaryFall.scene.MenuSceneScaryfall;
import com.QUATERIX.nodes.ColorButton;
import com.QUATERIX.nodes.MyLayer;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.ccColor3B;

public class PauseLayerScaryfall extends MyLayer {

    /**
     * Both frames are taken once in initSP, so onSound can switch the one spSound sprite between
     * them instead of making new sprites.
     */
    private CCSpriteFrame frameOn;
    private CCSpriteFrame frameOff;
    private CCSprite spSound;
    /**
     * Stays null until setListener runs, and onResume calls it directly, so a listener has to be
     * set before resume can be tapped.
     */
    private View.OnClickListener listener = null;
    private ccColor3B[] colors = new ccColor3B[]{
            ccColor3B.ccc3(172, 217, 255),
            ccColor3B.ccc3(0, 190, 66),
            ccColor3B.ccc3(134, 97, 193),
            ccColor3B.ccc3(233, 145, 119),
            ccColor3B.ccc3(226, 10, 108),
            ccColor3B.ccc3(72, 172, 240),
            ccColor3B.ccc3(230, 189, 244)};

    public PauseLayerScaryfall() {
        initBG();
        initBtn();
        initSP();
    }

    public void setListener(View.OnClickListener onClick) {
        listener = onClick;
    }

    private void initBG() {
        setPosition(0, 0);

        // The background is tinted black at opacity 100 of 255 and anchored at the origin, so it
        // lies over the game as a dark, see-through cover.
        CCSprite spBG = CCSprite.sprite("bg.jpg");
        spBG.setOpacity(100);
        spBG.setColor(ccColor3B.ccBLACK);
        spBG.setPosition(0, 0);
        spBG.setAnchorPoint(0, 0);
        addChild(spBG);
    }

    /**
     * Grid layout: columns at -50 and +50 times scaleFactor from the center, with resume and sound
     * at half the height and home and replay 100*scaleFactor below.
     */
    private void initBtn() {
        // Add resume button.
        ColorButton btnResume = ColorButton.button("bgBtn.png",
                colors[4], this, "onResume");
        btnResume.setPosition(winSize.width / 2 - 50 * scaleFactor,
                winSize.height / 2 + 0 * scaleFactor);
        addChild(btnResume);
        btnResume.setScale(scaleFactor / 3);

        // Add sound button.
        ColorButton btnSound = ColorButton.button("bgBtn.png",
                colors[5], this, "onSound");
        btnSound.setPosition(winSize.width / 2 + 50 * scaleFactor,
                winSize.height / 2 + 0 * scaleFactor);
        addChild(btnSound);
        btnSound.setScale(scaleFactor / 3);

        // Add home button.
        ColorButton btnHome = ColorButton.button("bgBtn.png",
                colors[1], this, "onHome");
        btnHome.setPosition(winSize.width / 2 - 50 * scaleFactor,
                winSize.height / 2 - 100 * scaleFactor);
        addChild(btnHome);
        btnHome.setScale(scaleFactor / 3);

        // Add replay button.
        ColorButton btnReplay = ColorButton.button("bgBtn.png",
                colors[3], this, "onReplay");
        btnReplay.setPosition(winSize.width / 2 + 50 * scaleFactor,
                winSize.height / 2 - 100 * scaleFactor);
        addChild(btnReplay);
        btnReplay.setScale(scaleFactor / 3);
    }

    private void initSP() {
        // Add resume button.
        CCSprite spResume = CCSprite.sprite("btnPlay.png");
        spResume.setPosition(winSize.width / 2 - 50 * scaleFactor,
                winSize.height / 2 + 0 * scaleFactor);
        addChild(spResume);
        spResume.setScale(scaleFactor / 3);
        spResume.setColor(colors[4]);

        // Add sound button.
        frameOn = CCSprite.sprite("btnSoundOn.png").displayedFrame();
        frameOff = CCSprite.sprite("btnSoundOff.png").displayedFrame();
        // The icon's starting frame follows the current sound setting, so it matches whatever
        // state the game is in.
        if (activity.g_bSound) {
            spSound = CCSprite.sprite(frameOn);
        } else {
            spSound = CCSprite.sprite(frameOff);
        }
        spSound.setPosition(winSize.width / 2 + 50 * scaleFactor,
                winSize.height / 2 + 0 * scaleFactor);
        addChild(spSound);
        spSound.setScale(scaleFactor / 3);
        spSound.setColor(colors[5]);

        // Add home button.
        CCSprite spHome = CCSprite.sprite("btnHome.png");
        spHome.setPosition(winSize.width / 2 - 50 * scaleFactor,
                winSize.height / 2 - 100 * scaleFactor);
        addChild(spHome);
        spHome.setScale(scaleFactor / 3);
        spHome.setColor(colors[1]);

        // Add replay button.
        CCSprite spReplay = CCSprite.sprite("btnReplay.png");
        spReplay.setPosition(winSize.width / 2 + 50 * scaleFactor,
                winSize.height / 2 - 100 * scaleFactor);
        addChild(spReplay);
        spReplay.setScale(scaleFactor / 3);
        spReplay.setColor(colors[3]);
    }

    public void onResume(Object sender) {
        SoundManager.sharedManager().playEffect(SoundManager.EFFECT_ID.E_CLICK);
        // The listener gets a null View, so it must not rely on its argument.
        // removeFromParentAndCleanup(true) then detaches this layer and stops its actions and
        // schedules.
        listener.onClick(null);
        removeFromParentAndCleanup(true);
    }

    public void onSound(Object sender) {
        // The flag is flipped first, and the branch reads the new value: turning sound on shows
        // frameOn and starts the looping music, while turning it off shows frameOff and stops it.
        activity.g_bSound = !activity.g_bSound;
        if (activity.g_bSound) {
            spSound.setDisplayFrame(frameOn);
            SoundManager.sharedManager().playBGM(SoundManager.BGM_ID.B_BGM,
                    true);
        } else {
            spSound.setDisplayFrame(frameOff);
            SoundManager.sharedManager().stopBGM();
        }
        SoundManager.sharedManager().playEffect(SoundManager.EFFECT_ID.E_CLICK);
    }

    public void onHome(Object sender) {
        SoundManager.sharedManager().playEffect(SoundManager.EFFECT_ID.E_CLICK);
        CCDirector director = CCDirector.sharedDirector();
        // The director is resumed before the switch, so the new scene does not start paused if the
        // game paused the director.
        director.resume();
        director.replaceScene(CCFadeTransition.transition(0.5f,
                MenuSceneScaryfall.scene()));
    }

    public void onReplay(Object sender) {
        SoundManager.sharedManager().playEffect(SoundManager.EFFECT_ID.E_CLICK);
        CCDirector director = CCDirector.sharedDirector();
        // Same steps as onHome, but the target is a new game scene, so the paused run is dropped.
        director.resume();
        director.replaceScene(CCFadeTransition.transition(0.5f,
                GameSceneScaryfall.scene()));
    }
}
