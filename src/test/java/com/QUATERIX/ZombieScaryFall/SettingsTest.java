/*
 * Opens the settings screen from the menu and checks Sound, Home, Play and the remove-ads
 * purchase, with the store's answer set through IabHelper.
 */
package com.QUATERIX.ZombieScaryFall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.QUATERIX.ZombieScaryFall.scene.GameSceneScaryfall;
import com.QUATERIX.ZombieScaryFall.scene.MenuSceneScaryfall;
import com.QUATERIX.ZombieScaryFall.scene.SettingSceneScaryfall;
import com.QUATERIX.ZombieScaryFall.util.IabHelper;
import com.QUATERIX.nodes.ColorButton;

import org.cocos2d.sound.SoundEngine;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Settings: Play, Sound, Home, and "remove ads", which the store answers unpaid unless told. */
public class SettingsTest extends GameTestBase {

    @Before
    public void openSettings() {
        start();
        tapButton(50, -68);
    }

    /**
     * Resets the store to unpaid, so a paid answer does not leak into later tests.
     */
    @After
    public void storeUnpaid() {
        IabHelper.answerPaid(false);
    }

    @Test
    public void soundHomeAndPlay() {
        // Sound sits at (-100, -100); each tap flips both the flag and the music.
        tapButton(-100, -100);
        assertFalse(activity.g_bSound);
        assertNull(SoundEngine.sharedEngine().getMusic());
        tapButton(-100, -100);
        assertTrue(activity.g_bSound);
        assertEquals(Integer.valueOf(R.raw.bgm), SoundEngine.sharedEngine().getMusic());

        tapButton(100, -100);
        assertTrue(layer() instanceof MenuSceneScaryfall);
        tapButton(50, -68);
        // On the settings screen, (0, 0) is Play.
        tapButton(0, 0);
        assertTrue(layer() instanceof GameSceneScaryfall);
    }

    @Test
    public void paidPurchaseHidesTheAdsButtonForGood() {
        ColorButton ads = adsButton();
        // While the store answers unpaid, the purchase leaves the flag on and the button shown.
        tapButton(0, -100);
        assertTrue(activity.g_bAds);
        assertTrue(ads.getVisible());

        IabHelper.answerPaid(true);
        tapButton(0, -100);
        assertFalse(activity.g_bAds);
        assertFalse(ads.getVisible());

        // The cleared flag survives pause and resume because the purchase saved it at once.
        controller.pause().resume();
        assertFalse(activity.g_bAds);
        // A new activity needs 2.5 s to reach the menu before settings can be opened.
        activity = Robolectric.buildActivity(ZombieScary.class).setup().get();
        advance(2.5f);
        tapButton(50, -68);
        assertFalse(activity.g_bAds);
        assertFalse(adsButton().getVisible());
    }

    /**
     * The ads button is found by its position: design point (0, -100) is window point (480, 854 -
     * 300 = 554).
     */
    private static ColorButton adsButton() {
        SettingSceneScaryfall settings = (SettingSceneScaryfall) layer();
        for (ColorButton button : children(settings, ColorButton.class))
            if (button.getPosition().x == 480 && button.getPosition().y == 854 - 300)
                return button;
        throw new AssertionError("no ads button");
    }
}
