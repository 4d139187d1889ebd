package com.QUATERIX.ZombieScaryFall;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.QUATERIX.ZombieScaryFall.scene.node.ShapeSPScary;
import com.QUATERIX.ZombieScaryFall.scene.node.SlotScary;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Starts the game activity on a 480x854 screen (scale 3, a 960x1708 window) and plays it as a
 * player does: touches on the game's view and time on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h854dp")
public abstract class GameTestBase {
    public static final float BAR = 210;
    protected ActivityController<ZombieScary> controller;
    protected ZombieScary activity;

    /** Starts the activity and waits for the menu. */
    protected void start() {
        controller = Robolectric.buildActivity(ZombieScary.class).setup();
        activity = controller.get();
        advance(2.5f);
    }

    public static void advance(float seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
    }

    /** The running scene's layer. */
    public static CCNode layer() {
        return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
    }

    public static <T> List<T> children(CCNode node, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (CCNode child : node.getChildren())
            if (type.isInstance(child))
                found.add(type.cast(child));
        return found;
    }

    public static List<String> labels(CCNode node) {
        List<String> found = new ArrayList<>();
        for (CCLabel label : children(node, CCLabel.class))
            found.add(label.getString());
        return found;
    }

    /** Taps the game's view at a point in window points, y up. */
    public void tap(float x, float y) {
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        float px = x * view.getWidth() / 960, py = (1708 - y) * view.getHeight() / 1708;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, px, py, 0));
        advance(0.05f);
    }

    /** Taps the button placed at (dx, dy) design points from the centre, as the layers place them. */
    public void tapButton(float dx, float dy) {
        tap(480 + 3 * dx, 854 + 3 * dy);
    }

    /** The slot in a column: the slots lie in order from the copy parked left of the screen. */
    protected static SlotScary slotIn(int column) {
        List<SlotScary> slots = children(layer(), SlotScary.class);
        slots.sort(Comparator.comparingDouble(slot -> slot.getPosition().x));
        return slots.get(column + 1);
    }

    /** Lets the lowest falling shape land on a slot of its own type (right) or of another one. */
    protected void land(boolean right) {
        ShapeSPScary shape = null;
        for (ShapeSPScary s : children(layer(), ShapeSPScary.class))
            if (s.getPosition().y > BAR + 1 && (shape == null || s.getPosition().y < shape.getPosition().y))
                shape = s;
        while (shape.getPosition().y > BAR + 150)
            advance(0.02f);
        for (int taps = 0; taps < 7 && (slotIn(shape.getIndex()).getType() == shape.getType()) != right; taps++)
            tap(480, 1000);
        advance(0.3f);
    }
}
