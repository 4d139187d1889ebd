// Stand-in for the cocos2d-android engine (no registry serves it): with nothing drawn, a fade
// gives way to the new scene at once.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCFadeTransition {
    public static CCScene transition(float duration, CCScene scene) {
        return scene;
    }
}
