// Stand-in for the cocos2d-android engine (no registry serves it): runs actions together.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

/**
 * Runs actions together for the longest duration; copy and reverse throw, unlike the engine's.
 */
public class CCSpawn extends CCIntervalAction {
    private final CCIntervalAction[] actions;

    public static CCSpawn actions(CCIntervalAction... actions) {
        return new CCSpawn(actions);
    }

    protected CCSpawn(CCIntervalAction[] actions) {
        super(0);
        this.actions = actions;
        for (CCIntervalAction action : actions)
            duration = Math.max(duration, action.duration);
    }

    @Override
    public void start(CCNode aTarget) {
        super.start(aTarget);
        for (CCIntervalAction action : actions)
            action.start(aTarget);
    }

    @Override
    public void update(float t) {
        for (CCIntervalAction action : actions)
            action.update(action.duration > 0 ? Math.min(1, t * duration / action.duration) : 1);
    }
}
