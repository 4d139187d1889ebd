// Stand-in for the cocos2d-android engine (no registry serves it): runs actions one after another.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

/**
 * Runs actions back to back over their summed duration; copy and reverse throw here, unlike the
 * engine's sequence.
 */
public class CCSequence extends CCIntervalAction {
    private final CCIntervalAction[] actions;
    private int current;
    private float currentStart;

    public static CCSequence actions(CCIntervalAction... actions) {
        return new CCSequence(actions);
    }

    protected CCSequence(CCIntervalAction[] actions) {
        super(0);
        this.actions = actions;
        for (CCIntervalAction action : actions)
            duration += action.duration;
    }

    @Override
    public void start(CCNode aTarget) {
        super.start(aTarget);
        current = 0;
        currentStart = 0;
        actions[0].start(aTarget);
    }

    @Override
    public void update(float t) {
        float time = t * duration;
        while (current < actions.length) {
            CCIntervalAction action = actions[current];
            if (time < currentStart + action.duration) {
                action.update((time - currentStart) / action.duration);
                return;
            }
            action.update(1);
            currentStart += action.duration;
            if (++current < actions.length)
                actions[current].start(target);
        }
    }
}
