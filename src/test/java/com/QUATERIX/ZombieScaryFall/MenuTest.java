/*
 * Opens the menu and checks its two roads, that bubbles keep appearing, shrink and are removed,
 * and that each button leads to its screen or intent. The bubble checks run first, before any tap
 * changes the scene.
 */
package com.QUATERIX.ZombieScaryFall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import com.QUATERIX.ZombieScaryFall.scene.GameSceneScaryfall;
import com.QUATERIX.ZombieScaryFall.scene.MenuSceneScaryfall;
import com.QUATERIX.ZombieScaryFall.scene.SettingSceneScaryfall;
import com.QUATERIX.ZombieScaryFall.scene.node.RoadScary;
import com.google.android.gms.games.GamesClient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Menu: Play, Settings, Leaderboard and Rate, over two emitters of shrinking bubbles. */
public class MenuTest extends GameTestBase {

    @Test
    public void buttonsOpenTheirScreensAndBubblesComeAndGo() {
        start();
        MenuSceneScaryfall menu = (MenuSceneScaryfall) layer();
        // Each road spans half of the 960-point window.
        for (RoadScary road : children(menu, RoadScary.class))
            assertEquals(480, road.getBoundingBox().size.width, 0);
        // These are kept so that, 1.5 s later, each one can be checked as removed.
        Set<CCNode> seen = new HashSet<>(bubbles(menu));
        advance(1.5f);
        assertTrue(bubbles(menu).size() >= 8);
        for (CCNode old : seen)
            assertEquals(null, old.getParent());
        float smallest = 1;
        for (CCSprite bubble : bubbles(menu)) {
            assertTrue(bubble.getScaleX() > 0 && bubble.getScaleX() <= 3 / 8f);
            smallest = Math.min(smallest, bubble.getScaleX());
        }
        // Scales lie in (0, 3/8], and at least one below 3/16 shows that bubbles shrink well below
        // their largest size.
        assertTrue(smallest < 3 / 16f);

        // Leaderboard sits at (-50, -168) design points, which is window (330, 350); the shadow
        // records the intent instead of opening it.
        tapButton(-50, -168);
        assertEquals(GamesClient.ACTION_SHOW_LEADERBOARD, shadowOf(activity).getNextStartedActivity().getAction());
        tapButton(50, -168);
        // advance(0) runs queued main-looper work, so the dialog that rateAlert posts exists
        // before it is read.
        advance(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(0);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from the package name.
        assertEquals("market://details?id=com.QUATERIX.ZombieScaryFall", store.getDataString());

        tapButton(50, -68);
        assertTrue(layer() instanceof SettingSceneScaryfall);
        // On the settings screen, (100, -100) is Home.
        tapButton(100, -100);
        assertTrue(layer() instanceof MenuSceneScaryfall);
        tapButton(-50, -68);
        assertTrue(layer() instanceof GameSceneScaryfall);
    }

    /**
     * Bubbles are the sprites whose frame is the very object cached under shape0_.png; frames are
     * compared by identity.
     */
    private static List<CCSprite> bubbles(CCNode menu) {
        List<CCSprite> found = new ArrayList<>();
        for (CCSprite sprite : children(menu, CCSprite.class))
            if (sprite.displayedFrame() == CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame("shape0_.png"))
                found.add(sprite);
        return found;
    }
}
