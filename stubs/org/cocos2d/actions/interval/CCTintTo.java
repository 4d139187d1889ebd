// Stand-in for the cocos2d-android engine (no registry serves it): tints its sprite to a colour.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.ccColor3B;

/**
 * Tints only CCSprite targets; the engine tints any node with a colour.
 */
public class CCTintTo extends CCIntervalAction {
    private final ccColor3B to;
    private ccColor3B from;

    public static CCTintTo action(float duration, ccColor3B color) {
        return new CCTintTo(duration, color);
    }

    protected CCTintTo(float duration, ccColor3B color) {
        super(duration);
        to = color;
    }

    @Override
    public void start(CCNode aTarget) {
        super.start(aTarget);
        from = ((CCSprite) aTarget).getColor();
    }

    @Override
    public void update(float t) {
        ((CCSprite) target).setColor(ccColor3B.ccc3(Math.round(from.r + (to.r - from.r) * t),
                Math.round(from.g + (to.g - from.g) * t), Math.round(from.b + (to.b - from.b) * t)));
    }
}
