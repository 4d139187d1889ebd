// Stand-in for the cocos2d-android engine (no registry serves it): scales its target to a scale.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

/**
 * Scales the target to the given scales; copy throws here, unlike the engine's.
 */
public class CCScaleTo extends CCIntervalAction {
    private final float endScaleX, endScaleY;
    private float startScaleX, startScaleY;

    public static CCScaleTo action(float duration, float scale) {
        return new CCScaleTo(duration, scale, scale);
    }

    public static CCScaleTo action(float duration, float scaleX, float scaleY) {
        return new CCScaleTo(duration, scaleX, scaleY);
    }

    protected CCScaleTo(float duration, float scaleX, float scaleY) {
        super(duration);
        endScaleX = scaleX;
        endScaleY = scaleY;
    }

    @Override
    public void start(CCNode aTarget) {
        super.start(aTarget);
        startScaleX = aTarget.getScaleX();
        startScaleY = aTarget.getScaleY();
    }

    @Override
    public void update(float t) {
        target.setScaleX(startScaleX + (endScaleX - startScaleX) * t);
        target.setScaleY(startScaleY + (endScaleY - startScaleY) * t);
    }
}
