/*
 * Follows the launch path: the intro clip activity, then the game activity's splash and menu
 * scenes. It also checks what the game activity sets up from the screen and from the stored
 * settings.
 */
package com.QUATERIX.ZombieScaryFall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGSize;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowVideoView;

/** The start: the intro clip, then the game activity's splash and menu. README's start command. */
public class StartTest extends GameTestBase {

    @Test
    public void introClipThenSplashThenMenu() {
        Video video = Robolectric.setupActivity(Video.class);
        ShadowVideoView clip = shadowOf((VideoView) ((ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0));
        // The clip is played from the package's raw intro resource, addressed by its id.
        assertEquals("android.resource://com.QUATERIX.ZombieScaryFall/" + R.raw.intro, clip.getVideoURIString());
        assertEquals("com.QUATERIX.ZombieScaryFall:raw/intro", video.getResources().getResourceName(R.raw.intro));

        // Finishing the clip starts the game activity and finishes the intro activity.
        clip.getOnCompletionListener().onCompletion(null);
        Intent next = shadowOf(video).getNextStartedActivity();
        assertEquals(ZombieScary.class.getName(), next.getComponent().getClassName());
        assertTrue(video.isFinishing());

        controller = Robolectric.buildActivity(ZombieScary.class, next).setup();
        activity = controller.get();
        List<String> scenes = new ArrayList<>();
        // Samples the running scene every 0.1 s for about 3 s and records only changes, so the
        // list shows each scene once, in order.
        for (int i = 0; i < 30; i++, advance(0.1f)) {
            String scene = layer().getClass().getSimpleName();
            if (scenes.isEmpty() || !scenes.get(scenes.size() - 1).equals(scene)) {
                System.out.println("scene: " + scene);
                scenes.add(scene);
            }
        }
        assertEquals(List.of("SplashSceneScaryfall", "MenuSceneScaryfall"), scenes);
        // Sound defaults to on in loadSettings, so the menu's music is playing and looping.
        assertEquals(Integer.valueOf(R.raw.bgm), SoundEngine.sharedEngine().getMusic());
        assertTrue(SoundEngine.sharedEngine().isLooping());
    }

    @Test
    public void gameActivityScalesFromScreenAndLoadsSettings() {
        // These are stored before start, so loadSettings reads sound off and a best score of 12.
        activityPrefs().edit().putBoolean("sound", false).putInt("highScore", 12).commit();
        // Clears the shared sound engine, so the null music check below reflects only this start.
        SoundEngine.sharedEngine().realesAllSounds();
        start();

        assertEquals(3, activity.scaleImage);
        CGSize win = CCDirector.sharedDirector().winSize();
        assertEquals(960, win.width, 0);
        assertEquals(1708, win.height, 0);
        for (int i = 0; i < 7; i++) {
            assertNotNull(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame("shape" + i + ".png"));
            assertNotNull(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame("shape" + i + "_.png"));
        }
        assertEquals(12, activity.g_nHighScore);
        assertEquals("MenuSceneScaryfall", layer().getClass().getSimpleName());
        // With sound stored off, the menu starts no music.
        assertEquals(null, SoundEngine.sharedEngine().getMusic());
    }

    /**
     * Mode 0 is MODE_PRIVATE, and "settings" is the file that loadSettings reads.
     */
    private static android.content.SharedPreferences activityPrefs() {
        return org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0);
    }
}
