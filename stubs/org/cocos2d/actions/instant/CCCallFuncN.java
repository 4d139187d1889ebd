// Stand-in for the cocos2d-android engine (no registry serves it): calls its target's method
// selector(Object sender) with the node that runs it as sender.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

public class CCCallFuncN extends CCIntervalAction {
    private final Object callee;
    private final String selector;

    public static CCCallFuncN action(Object target, String selector) {
        return new CCCallFuncN(target, selector);
    }

    protected CCCallFuncN(Object target, String selector) {
        super(0);
        callee = target;
        this.selector = selector;
    }

    @Override
    public void update(float t) {
        CCNode.invoke(callee, selector, Object.class, target);
    }
}
