/*
 * Rebuilds the sound manager and checks the clips it preloads and the volumes it sets. It also
 * checks that nothing plays while the sound flag is off, and that pausing the activity mutes the
 * music.
 */
package com.QUATERIX.ZombieScaryFall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.QUATERIX.ZombieScaryFall.SoundManager.BGM_ID;
import com.QUATERIX.ZombieScaryFall.SoundManager.EFFECT_ID;

import java.util.List;
import java.util.Set;

import org.cocos2d.sound.SoundEngine;
import org.junit.Test;

/** Sound: five clips preloaded, music and effects played only while the sound flag is on. */
public class SoundManagerTest extends GameTestBase {

    @Test
    public void playsWhileSoundIsOnAndMutesOnPause() {
        start();
        SoundEngine engine = SoundEngine.sharedEngine();
        // Releasing and re-creating the manager repeats its preload after start, so the preloads
        // and volumes can be observed here.
        SoundManager.releaseSoundMgr();
        SoundManager sound = SoundManager.sharedManager();
        assertEquals(Set.of(R.raw.buttonclick, R.raw.success, R.raw.fail, R.raw.increase, R.raw.bgm), engine.getPreloaded());
        assertEquals(0.4f, engine.getSoundVolume(), 0);
        assertEquals(1f, engine.getEffectsVolume(), 0);

        sound.playBGM(BGM_ID.B_BGM);
        assertEquals(Integer.valueOf(R.raw.bgm), engine.getMusic());
        assertFalse(engine.isLooping());
        for (EFFECT_ID id : EFFECT_ID.values())
            sound.playEffect(id);
        // The effects play in the enum's order: click, success, increase, fail.
        assertEquals(List.of(R.raw.buttonclick, R.raw.success, R.raw.increase, R.raw.fail), engine.getEffectsPlayed());

        activity.g_bSound = false;
        // With the flag off, neither the looping music nor the click is played, so the effect
        // count stays at 4.
        sound.stopBGM();
        sound.playBGM(BGM_ID.B_BGM, true);
        sound.playEffect(EFFECT_ID.E_CLICK);
        assertNull(engine.getMusic());
        assertEquals(4, engine.getEffectsPlayed().size());

        controller.pause();
        // Pausing the activity drops the music volume to 0, and resuming restores 0.4.
        assertEquals(0f, engine.getSoundVolume(), 0);
        controller.resume();
        assertEquals(0.4f, engine.getSoundVolume(), 0);
    }
}
