// Stand-in for the cocos2d-android engine (no registry serves it): a layer of menu items, which
// get a touch before any layer does (see CCGLSurfaceView).
package org.cocos2d.menus;

import org.cocos2d.layers.CCLayer;

public class CCMenu extends CCLayer {
    protected CCMenu(CCMenuItem... items) {
        for (CCMenuItem item : items)
            addChild(item);
    }
}
