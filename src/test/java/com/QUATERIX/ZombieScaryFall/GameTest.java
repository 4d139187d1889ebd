/*
 * Plays rounds through real taps and looper time, checking score, sounds, slot tint, game over and
 * the added column. Each test begins in a fresh game scene opened from the menu, and land decides
 * whether a shape is caught.
 */
package com.QUATERIX.ZombieScaryFall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.QUATERIX.ZombieScaryFall.scene.GameSceneScaryfall;
import com.QUATERIX.ZombieScaryFall.scene.layer.OverLayerScaryFall;
import com.QUATERIX.ZombieScaryFall.scene.node.RoadScary;
import com.QUATERIX.ZombieScaryFall.scene.node.ShapeSPScary;
import com.QUATERIX.ZombieScaryFall.scene.node.SlotScary;

import java.util.List;

import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.ccColor3B;
import org.junit.Before;
import org.junit.Test;

/** Play: shapes fall into columns, a tap rotates the slots, catches score, a miss ends the round. */
public class GameTest extends GameTestBase {
    /**
     * This list is read again after play, so it grows as effects play; its last entry is the
     * newest.
     */
    private final List<Integer> effects = SoundEngine.sharedEngine().getEffectsPlayed();

    @Before
    public void play() {
        start();
        // Play sits at (-50, -68) design points, which is window point (330, 650).
        tapButton(-50, -68);
    }

    @Test
    public void rightCatchScoresAndWrongOneEndsTheRound() {
        GameSceneScaryfall game = (GameSceneScaryfall) layer();
        land(true);
        assertEquals(1, activity.g_nScore);
        assertTrue(labels(game).contains("SCORE 1"));
        assertEquals(Integer.valueOf(R.raw.success), effects.get(effects.size() - 1));
        boolean flashing = false;
        // A catch tints at least one slot away from white in its blue or green channel.
        for (SlotScary slot : children(game, SlotScary.class))
            flashing |= slot.getColor().b != ccColor3B.ccWHITE.b || slot.getColor().g != ccColor3B.ccWHITE.g;
        assertTrue(flashing);

        land(false);
        assertEquals(Integer.valueOf(R.raw.fail), effects.get(effects.size() - 1));
        // The game-over layer is not added at the moment of the miss; it appears within 0.6 s.
        assertTrue(children(game, OverLayerScaryFall.class).isEmpty());
        advance(0.6f);
        OverLayerScaryFall over = children(game, OverLayerScaryFall.class).get(0);
        assertTrue(labels(over).containsAll(List.of("GAME OVER", "SCORE 1", "BEST SCORE 1")));
        assertTrue(children(game, ShapeSPScary.class).isEmpty());
    }

    @Test
    public void shapesDropEveryStepIntoColumnsAndTapRotatesSlots() {
        GameSceneScaryfall game = (GameSceneScaryfall) layer();
        advance(GameSceneScaryfall.STEP_TIME);
        List<ShapeSPScary> shapes = children(game, ShapeSPScary.class);
        assertEquals(2, shapes.size());
        for (ShapeSPScary shape : shapes)
            assertEquals(240 + 480 * shape.getIndex(), shape.getPosition().x, 0.01);

        int left = slotIn(0).getType(), right = slotIn(1).getType();
        assertNotEquals(left, right);
        tap(480, 1000);
        advance(0.1f);
        assertEquals(right, slotIn(0).getType());
        assertEquals(left, slotIn(1).getType());
        tap(480, 1000);
        advance(0.1f);
        // Sorted by x, index -1 is the parked copy; after two taps it holds the type that began in
        // the right column.
        assertEquals(right, slotIn(-1).getType());
    }

    @Test
    public void columnIsAddedAtScoreFive() {
        GameSceneScaryfall game = (GameSceneScaryfall) layer();
        for (int i = 0; i < 4; i++)
            land(true);
        assertEquals(2 + 1, children(game, SlotScary.class).size());
        land(true);
        assertEquals(5, activity.g_nScore);
        assertTrue(effects.contains(R.raw.increase));
        // The fifth catch adds a column: three slots plus the parked copy, and three roads.
        assertEquals(3 + 1, children(game, SlotScary.class).size());
        assertEquals(3, children(game, RoadScary.class).size());
        advance(0.2f);
        // After 0.2 s each slot is a third of the width, 960 / 3 = 320, within 3 points.
        assertEquals(320, slotIn(0).getBoundingBox().size.width, 3);
        land(true);
        assertEquals(6, activity.g_nScore);
    }
}
