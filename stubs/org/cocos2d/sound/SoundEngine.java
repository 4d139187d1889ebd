// Stand-in for the cocos2d-android engine's sound (no registry serves it): plays nothing; keeps
// the clips preloaded, the music playing and whether it loops, the effects played and the volumes.
package org.cocos2d.sound;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SoundEngine {
    private static final SoundEngine sharedEngine = new SoundEngine();

    private final Set<Integer> preloaded = new LinkedHashSet<>();
    private final List<Integer> effectsPlayed = new ArrayList<>();
    private Integer music;
    private boolean looping;
    private float soundVolume = 1, effectsVolume = 1;

    public static SoundEngine sharedEngine() {
        return sharedEngine;
    }

    public void preloadSound(Context context, int resId) {
        preloaded.add(resId);
    }

    public void playSound(Context context, int resId, boolean loop) {
        music = resId;
        looping = loop;
    }

    public void playEffect(Context context, int resId) {
        effectsPlayed.add(resId);
    }

    public void setSoundVolume(float volume) {
        soundVolume = volume;
    }

    public void setEffectsVolume(float volume) {
        effectsVolume = volume;
    }

    /** Stops the music and drops every preloaded clip. */
    public void realesAllSounds() {
        preloaded.clear();
        music = null;
        looping = false;
    }

    public void realesAllEffects() {
        effectsPlayed.clear();
    }

    public Set<Integer> getPreloaded() {
        return preloaded;
    }

    /** The music's resource id, or null while none plays. */
    public Integer getMusic() {
        return music;
    }

    public boolean isLooping() {
        return looping;
    }

    public List<Integer> getEffectsPlayed() {
        return effectsPlayed;
    }

    public float getSoundVolume() {
        return soundVolume;
    }

    public float getEffectsVolume() {
        return effectsVolume;
    }
}
