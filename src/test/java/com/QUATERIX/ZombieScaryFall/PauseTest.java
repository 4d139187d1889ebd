/*
 * Opens a game, pauses it with the pause button, and checks that the overlay freezes play, toggles
 * sound, resumes, replays and goes home. Every test starts paused, and shapeY reads the first
 * falling shape to tell frozen play from running play.
 */
package com.QUATERIX.ZombieScaryFall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.QUATERIX.ZombieScaryFall.scene.GameSceneScaryfall;
import com.QUATERIX.ZombieScaryFall.scene.MenuSceneScaryfall;
import com.QUATERIX.ZombieScaryFall.scene.layer.PauseLayerScaryfall;
import com.QUATERIX.ZombieScaryFall.scene.node.ShapeSPScary;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.junit.Before;
import org.junit.Test;

/** Pause: the pause button stops the game under an overlay of Resume, Sound, Home and Replay. */
public class PauseTest extends GameTestBase {
    /**
     * This is the game scene under the overlay; it is replaced when Replay builds a new one.
     */
    private GameSceneScaryfall game;

    @Before
    public void pause() {
        start();
        tapButton(-50, -68);
        game = (GameSceneScaryfall) layer();
        // The pause button sits 33 design points from the left and 36 from the top, which is
        // window (99, 1708 - 108 = 1600).
        tap(33 * 3, 1708 - 36 * 3);
    }

    private float shapeY() {
        return children(game, ShapeSPScary.class).get(0).getPosition().y;
    }

    @Test
    public void pauseHoldsTheGameAndSoundToggles() {
        PauseLayerScaryfall overlay = children(game, PauseLayerScaryfall.class).get(0);
        float y = shapeY();
        advance(0.5f);
        // While paused, the shape has not moved at all in 0.5 s.
        assertEquals(y, shapeY(), 0);

        // Sound at (50, 0) clears the flag, stops the music and swaps the button to
        // btnSoundOff.png; a second tap restores all three.
        tapButton(50, 0);
        assertFalse(activity.g_bSound);
        assertNull(SoundEngine.sharedEngine().getMusic());
        assertTrue(showsImage(overlay, "btnSoundOff.png"));
        tapButton(50, 0);
        assertTrue(activity.g_bSound);
        assertEquals(Integer.valueOf(R.raw.bgm), SoundEngine.sharedEngine().getMusic());
        assertTrue(showsImage(overlay, "btnSoundOn.png"));

        tapButton(-50, 0);
        assertTrue(children(game, PauseLayerScaryfall.class).isEmpty());
        advance(0.2f);
        assertNotEquals(y, shapeY(), 0);
        // After resuming, the pause button works again and adds exactly one overlay.
        tap(33 * 3, 1708 - 36 * 3);
        assertEquals(1, children(game, PauseLayerScaryfall.class).size());
    }

    @Test
    public void homeAndReplayLeaveThePause() {
        tapButton(50, -100);
        // Replay at (50, -100) leaves the pause with a new game scene that is running.
        assertNotSame(game, layer());
        game = (GameSceneScaryfall) layer();
        float y = shapeY();
        advance(0.2f);
        assertNotEquals(y, shapeY(), 0);

        tap(33 * 3, 1708 - 36 * 3);
        tapButton(-50, -100);
        assertTrue(layer() instanceof MenuSceneScaryfall);
    }

    /**
     * A sprite matches when its texture is the identical object the cache holds for the image
     * name.
     */
    private static boolean showsImage(PauseLayerScaryfall overlay, String image) {
        for (CCSprite sprite : children(overlay, CCSprite.class))
            if (sprite.displayedFrame().getTexture() == CCTextureCache.sharedTextureCache().addImage(image))
                return true;
        return false;
    }
}
