// Stand-in for the cocos2d-android engine (no registry serves it): a sprite showing one frame of
// a texture, with its colour and opacity kept; nothing is drawn.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/**
 * Keeps a texture frame, colour and opacity; a path's image is read only for its size, and unlike
 * the engine nothing is uploaded or drawn.
 */
public class CCSprite extends CCNode {
    private CCSpriteFrame frame;
    private ccColor3B color = ccColor3B.ccWHITE;
    private int opacity = 255;

    public static CCSprite sprite(String path) {
        return new CCSprite(path);
    }

    public static CCSprite sprite(CCSpriteFrame frame) {
        return new CCSprite(frame);
    }

    public CCSprite(String path) {
        this(CCTextureCache.sharedTextureCache().addImage(path));
    }

    public CCSprite(CCTexture2D texture) {
        this(new CCSpriteFrame(texture, CGRect.make(0, 0, texture.getWidth(), texture.getHeight())));
    }

    public CCSprite(CCSpriteFrame frame) {
        setAnchorPoint(0.5f, 0.5f);
        setDisplayFrame(frame);
    }

    public void setDisplayFrame(CCSpriteFrame frame) {
        this.frame = frame;
        CGRect rect = frame.getRect();
        contentSize = CGSize.make(rect.size.width, rect.size.height);
    }

    public CCSpriteFrame displayedFrame() {
        return frame;
    }

    public void setTextureRect(CGRect rect) {
        setDisplayFrame(new CCSpriteFrame(frame.getTexture(), rect));
    }

    public CGRect getTextureRect() {
        return frame.getRect();
    }

    public void setColor(ccColor3B color) {
        this.color = ccColor3B.ccc3(color.r, color.g, color.b);
    }

    public ccColor3B getColor() {
        return ccColor3B.ccc3(color.r, color.g, color.b);
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }
}
