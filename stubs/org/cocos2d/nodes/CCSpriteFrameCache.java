// Stand-in for the cocos2d-android engine (no registry serves it): sprite frames by name.
package org.cocos2d.nodes;

import java.util.HashMap;
import java.util.Map;

public class CCSpriteFrameCache {
    private static final CCSpriteFrameCache sharedSpriteFrameCache = new CCSpriteFrameCache();

    private final Map<String, CCSpriteFrame> frames = new HashMap<>();

    public static CCSpriteFrameCache sharedSpriteFrameCache() {
        return sharedSpriteFrameCache;
    }

    public void addSpriteFrame(CCSpriteFrame frame, String name) {
        frames.put(name, frame);
    }

    /** The frame registered under name, or null. */
    public CCSpriteFrame getSpriteFrame(String name) {
        return frames.get(name);
    }

    public void removeAllSpriteFrames() {
        frames.clear();
    }
}
