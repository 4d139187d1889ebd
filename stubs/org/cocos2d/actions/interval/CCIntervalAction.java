// Stand-in for the cocos2d-android engine (no registry serves it): an action that runs on its
// target for a duration; update(t) gets t from 0 to 1. Instant actions are the ones of duration 0.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public abstract class CCIntervalAction {
    protected float duration;
    protected CCNode target;
    private float elapsed;

    protected CCIntervalAction(float duration) {
        this.duration = duration;
    }

    public void start(CCNode aTarget) {
        target = aTarget;
        elapsed = 0;
    }

    /** Advances the action by dt seconds; true once it is done. */
    public boolean step(float dt) {
        elapsed += dt;
        update(duration > 0 ? Math.min(1, elapsed / duration) : 1);
        return elapsed >= duration;
    }

    public abstract void update(float t);

    public CCIntervalAction copy() {
        throw new UnsupportedOperationException("copy is not in this stand-in");
    }

    public CCIntervalAction reverse() {
        throw new UnsupportedOperationException("reverse is not in this stand-in");
    }
}
