/*
 * Checks that the sound flag, the ads flag and the best score written to the activity are saved on
 * pause, reloaded on resume and read by a new activity.
 */
package com.QUATERIX.ZombieScaryFall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The sound flag, the ads flag and the best score outlive a pause and the activity itself. */
public class SettingsKeptTest extends GameTestBase {

    @Test
    public void settingsSurvivePauseAndRestart() {
        start();
        activity.g_bSound = false;
        activity.g_bAds = false;
        activity.g_nHighScore = 7;
        controller.pause();
        // These are overwritten between pause and resume, so only a reload from storage can bring
        // the old values back.
        activity.g_bSound = activity.g_bAds = true;
        activity.g_nHighScore = 0;
        controller.resume();
        assertFalse(activity.g_bSound);
        assertFalse(activity.g_bAds);
        assertEquals(7, activity.g_nHighScore);

        // A second activity reads the same stored settings.
        ZombieScary again = Robolectric.buildActivity(ZombieScary.class).setup().get();
        assertFalse(again.g_bSound);
        assertFalse(again.g_bAds);
        assertEquals(7, again.g_nHighScore);
    }
}
