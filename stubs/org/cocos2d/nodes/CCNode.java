// Stand-in for the cocos2d-android engine (no registry serves it): a node of the scene tree with
// its place, timers and actions. The director's frame loop advances and draws it; nothing is drawn.
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCNode {
    private CGPoint position = CGPoint.ccp(0, 0);
    private CGPoint anchorPoint = CGPoint.ccp(0, 0);
    protected CGSize contentSize = CGSize.make(0, 0);
    private float scaleX = 1, scaleY = 1;
    private boolean visible = true;
    private int tag = -1;
    private int zOrder;
    private CCNode parent;
    private final List<CCNode> children = new ArrayList<>();
    /** Selector name to {interval, time since it last fired}. */
    private final Map<String, float[]> timers = new LinkedHashMap<>();
    private final List<CCIntervalAction> actions = new ArrayList<>();

    /** Calls the public method selector(arg) of target, as the engine's callbacks do. */
    public static void invoke(Object target, String selector, Class<?> argType, Object arg) {
        try {
            target.getClass().getMethod(selector, argType).invoke(target, arg);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(selector, e);
        }
    }

    public void addChild(CCNode child) {
        addChild(child, 0);
    }

    /** Children stay in z order; among equal z, in the order they were added. */
    public void addChild(CCNode child, int z) {
        int i = children.size();
        while (i > 0 && children.get(i - 1).zOrder > z)
            i--;
        child.zOrder = z;
        child.parent = this;
        children.add(i, child);
    }

    public List<CCNode> getChildren() {
        return children;
    }

    public CCNode getParent() {
        return parent;
    }

    public void removeFromParentAndCleanup(boolean cleanup) {
        if (cleanup) {
            stopAllActions();
            unscheduleAllSelectors();
        }
        if (parent != null)
            parent.children.remove(this);
        parent = null;
    }

    public void setPosition(float x, float y) {
        position = CGPoint.ccp(x, y);
    }

    public void setPosition(CGPoint p) {
        setPosition(p.x, p.y);
    }

    public CGPoint getPosition() {
        return CGPoint.ccp(position.x, position.y);
    }

    public void setAnchorPoint(float x, float y) {
        anchorPoint = CGPoint.ccp(x, y);
    }

    public CGSize getContentSize() {
        return CGSize.make(contentSize.width, contentSize.height);
    }

    public void setScale(float scale) {
        scaleX = scaleY = scale;
    }

    public void setScaleX(float scale) {
        scaleX = scale;
    }

    public void setScaleY(float scale) {
        scaleY = scale;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    /** The node's rectangle in its parent's space, from its content size, anchor and scale. */
    public CGRect getBoundingBox() {
        float w = contentSize.width * scaleX, h = contentSize.height * scaleY;
        return CGRect.make(position.x - anchorPoint.x * w, position.y - anchorPoint.y * h, w, h);
    }

    /** Maps a point in window points into this node's own space. */
    public CGPoint convertToNodeSpace(CGPoint p) {
        if (parent != null)
            p = parent.convertToNodeSpace(p);
        return CGPoint.ccp((p.x - position.x) / scaleX + anchorPoint.x * contentSize.width,
                (p.y - position.y) / scaleY + anchorPoint.y * contentSize.height);
    }

    /** Calls the public method selector(float dt) every frame. */
    public void schedule(String selector) {
        schedule(selector, 0);
    }

    /** Calls the public method selector(float dt) once every interval seconds. */
    public void schedule(String selector, float interval) {
        timers.put(selector, new float[] {interval, 0});
    }

    public void unschedule(String selector) {
        timers.remove(selector);
    }

    public void unscheduleAllSelectors() {
        timers.clear();
    }

    public void runAction(CCIntervalAction action) {
        action.start(this);
        actions.add(action);
    }

    public void stopAllActions() {
        actions.clear();
    }

    public void draw(GL10 gl) {
    }

    /** One frame of time for this node and its children: timers fire, actions advance. */
    void tick(float dt) {
        for (CCNode child : new ArrayList<>(children))
            child.tick(dt);
        for (Map.Entry<String, float[]> timer : new ArrayList<>(timers.entrySet())) {
            float[] t = timer.getValue();
            if (timers.get(timer.getKey()) != t)
                continue;
            t[1] += dt;
            if (t[1] >= t[0]) {
                float elapsed = t[1];
                t[1] = 0;
                invoke(this, timer.getKey(), float.class, elapsed);
            }
        }
        for (CCIntervalAction action : new ArrayList<>(actions))
            if (actions.contains(action) && action.step(dt))
                actions.remove(action);
    }

    /** Draws this node, then its children, unless it is hidden. */
    void visit() {
        if (!visible)
            return;
        draw(null);
        for (CCNode child : new ArrayList<>(children))
            child.visit();
    }
}
