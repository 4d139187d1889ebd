// Stand-in for the cocos2d-android engine (no registry serves it): a tappable item that calls
// its target's method selector(Object sender) with itself as sender.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

public class CCMenuItem extends CCNode {
    private final Object target;
    private final String selector;
    private boolean enabled = true;

    protected CCMenuItem(Object target, String selector) {
        this.target = target;
        this.selector = selector;
        setAnchorPoint(0.5f, 0.5f);
    }

    public void setIsEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** The finger is down on the item. */
    public void selected() {
    }

    /** The finger has left the item or lifted. */
    public void unselected() {
    }

    public void activate() {
        if (enabled)
            CCNode.invoke(target, selector, Object.class, this);
    }
}
