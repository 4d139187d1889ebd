/*
 * Exercises the colour conversions, the rectangle union, the blink action, two explosions and
 * ColorButton. The maths test needs no engine. The other starts the game to get a running scene,
 * adds its own nodes to the layer and checks them as looper time passes.
 */
package com.QUATERIX.nodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.QUATERIX.ZombieScaryFall.GameTestBase;

import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;
import org.junit.Test;

/** The helpers in com.QUATERIX.nodes, run under the engine. */
public class NodesTest extends GameTestBase {
    /**
     * Full red, used to colour both explosions and checked on the sparks.
     */
    private static final ccColor3B RED = ccColor3B.ccc3(255, 0, 0);

    @Test
    public void colourConversionsBothWaysAndRectUnion() {
        assertHsv(30, 1, 1, rgb(1, 0.5, 0));
        assertHsv(330, 1, 1, rgb(1, 0, 0.5));
        // Hue is in degrees. For (0.4, 0.8, 0.4) the maximum 0.8 is v, the spread 0.8 - 0.4 = 0.4
        // gives s = 0.4 / 0.8 = 0.5, and green being largest puts h at 120.
        assertHsv(120, 0.5, 0.8, rgb(0.4, 0.8, 0.4));
        // A grey has no hue, so h is NaN and s is 0; this also holds for black, where v is 0.
        assertHsv(Double.NaN, 0, 0.2, rgb(0.2, 0.2, 0.2));
        assertHsv(Double.NaN, 0, 0, rgb(0, 0, 0));

        assertRgb(1, 1, 1, hsv(0, 0, 1));
        assertRgb(0.2, 0.2, 0.2, hsv(Double.NaN, 0, 0.2));
        // A hue of 360 wraps to red, the same as 0.
        assertRgb(1, 0, 0, hsv(360, 1, 1));
        assertRgb(1, 0.5, 0, hsv(30, 1, 1));
        assertRgb(0.5, 1, 0, hsv(90, 1, 1));
        assertRgb(0, 1, 0.5, hsv(150, 1, 1));
        assertRgb(0, 0.5, 1, hsv(210, 1, 1));
        assertRgb(0.5, 0, 1, hsv(270, 1, 1));
        assertRgb(1, 0, 0.5, hsv(330, 1, 1));

        // The union of (0, 0, 10, 10) and (5, -5, 10, 10) spans x from 0 to 15 and y from -5 to
        // 10, giving origin (0, -5) and size 15 x 15.
        CGRect union = CCColourUtils.CGRectUnion(CGRect.make(0, 0, 10, 10), CGRect.make(5, -5, 10, 10));
        assertEquals(0, union.origin.x, 0);
        assertEquals(-5, union.origin.y, 0);
        assertEquals(15, union.size.width, 0);
        assertEquals(15, union.size.height, 0);
    }

    @Test
    public void blinkExplosionsAndColorButtons() {
        start();
        CCSprite sprite = CCSprite.sprite("fire.png");
        layer().addChild(sprite);
        MyBlink blink = MyBlink.action(1, 10);
        blink.start(sprite);
        blink.update(0.81f);
        assertFalse(sprite.getVisible());
        blink.update(0.86f);
        assertTrue(sprite.getVisible());
        blink.update(0.91f);
        assertTrue(sprite.getVisible());
        // A blink run to its end by the scheduler leaves the sprite visible.
        sprite.runAction(MyBlink.action(0.5f, 3));
        advance(0.6f);
        assertTrue(sprite.getVisible());

        CGPoint point = CGPoint.ccp(480, 800);
        MyExplosion fire = new MyExplosion(12, RED);
        fire.setPoint(point);
        layer().addChild(fire);
        ShapeExplosion shards = new ShapeExplosion(12, RED);
        shards.setPoint(point);
        layer().addChild(shards);
        // At 0.25 s each of the 12 sparks is 40 to 130 points from the centre and keeps the red it
        // was given.
        advance(0.25f);
        for (CCSprite spark : children(fire, CCSprite.class)) {
            float len = (float) Math.hypot(spark.getPosition().x - point.x, spark.getPosition().y - point.y);
            assertTrue(len > 40 && len < 130);
            assertEquals(255, spark.getColor().r);
        }
        advance(0.3f);
        // By 0.55 s the fire has removed itself from the layer.
        assertNull(fire.getParent());
        float[] ys = new float[12];
        for (int i = 0; i < 12; i++) {
            CCSprite shard = children(shards, CCSprite.class).get(i);
            ys[i] = shard.getPosition().y;
            // The shards never drop below the start point; after 0.03 s more they have stopped
            // moving, and by 0.68 s they are removed.
            assertTrue(ys[i] >= point.y - 0.01f);
        }
        advance(0.03f);
        for (int i = 0; i < 12; i++)
            assertEquals(ys[i], children(shards, CCSprite.class).get(i).getPosition().y, 0);
        advance(0.1f);
        assertNull(shards.getParent());

        Target target = new Target();
        CCSprite pressed = pressedImage(ColorButton.button("bgBtn.png", target, "onTap"));
        // Without a colour, the pressed image gets a red channel of 150; when a colour is given,
        // that colour is used instead.
        assertEquals(150, pressed.getColor().r);
        assertEquals(10, pressedImage(ColorButton.button("bgBtn.png", ccColor3B.ccc3(10, 20, 30), target, "onTap")).getColor().r);
        // A tag passed to button lands on its first child.
        assertEquals(7, ColorButton.button("bgBtn.png", target, "onTap", 7).getChildren().get(0).getTag());
        ColorButton framed = ColorButton.button(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame("shape0_.png"), target, "onTap");
        assertEquals(150, framed.getChildren().get(0).getContentSize().width, 0);

        framed.setPosition(480, 1500);
        layer().addChild(framed);
        // Tapping at the button's window position calls onTap once, and while the button is
        // disabled the tap is ignored.
        tap(480, 1500);
        assertEquals(1, target.taps);
        framed.setIsEnable(false);
        tap(480, 1500);
        assertEquals(1, target.taps);
        framed.setIsEnable(true);
        tap(480, 1500);
        assertEquals(2, target.taps);
    }

    /**
     * Receives the button's callback through the selector name "onTap" and counts taps; the sender
     * is the menu item.
     */
    public static class Target extends CCNode {
        int taps;

        public void onTap(Object sender) {
            assertTrue(sender instanceof CCMenuItem);
            taps++;
        }
    }

    /**
     * The pressed image is the second child of the button's first child.
     */
    private static CCSprite pressedImage(ColorButton button) {
        return (CCSprite) button.getChildren().get(0).getChildren().get(1);
    }

    private static CCColourUtils.RGBA rgb(double r, double g, double b) {
        CCColourUtils.RGBA c = new CCColourUtils.RGBA();
        c.r = r;
        c.g = g;
        c.b = b;
        return c;
    }

    private static CCColourUtils.HSV hsv(double h, double s, double v) {
        CCColourUtils.HSV c = new CCColourUtils.HSV();
        c.h = h;
        c.s = s;
        c.v = v;
        return c;
    }

    /**
     * Compares each component within 1e-9; NaN hues still match, since assertEquals on doubles
     * treats two NaNs as equal.
     */
    private static void assertHsv(double h, double s, double v, CCColourUtils.RGBA from) {
        CCColourUtils.HSV c = CCColourUtils.HSVfromRGB(from);
        assertEquals(h, c.h, 1e-9);
        assertEquals(s, c.s, 1e-9);
        assertEquals(v, c.v, 1e-9);
    }

    private static void assertRgb(double r, double g, double b, CCColourUtils.HSV from) {
        CCColourUtils.RGBA c = CCColourUtils.RGBfromHSV(from);
        assertEquals(r, c.r, 1e-9);
        assertEquals(g, c.g, 1e-9);
        assertEquals(b, c.b, 1e-9);
        assertEquals(1, c.a, 0);
    }
}
