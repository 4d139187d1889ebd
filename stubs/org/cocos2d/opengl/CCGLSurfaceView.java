// Stand-in for the cocos2d-android engine (no registry serves it): a plain view that hands its
// touches to the running scene. View pixels map to window points with y up. The visible, enabled
// menu item under the finger is activated on release; a touch that no item takes goes to
// ccTouchesBegan of every touch-enabled layer. Touches are handled while the director is paused.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCGLSurfaceView extends View {
    private CCMenuItem pressed;

    public CCGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CCScene scene = CCDirector.sharedDirector().getRunningScene();
        if (scene == null)
            return false;
        CGSize win = CCDirector.sharedDirector().winSize();
        CGPoint p = CGPoint.ccp(event.getX() * win.width / getWidth(),
                win.height - event.getY() * win.height / getHeight());
        List<CCNode> shown = new ArrayList<>();
        collectVisible(scene, shown);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (shown.get(i) instanceof CCMenuItem item && item.isEnabled() && contains(item, p)) {
                    pressed = item;
                    item.selected();
                    return true;
                }
            }
            for (CCNode node : shown)
                if (node instanceof CCLayer layer && layer.isTouchEnabled())
                    layer.ccTouchesBegan(event);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && pressed != null) {
            CCMenuItem item = pressed;
            pressed = null;
            item.unselected();
            if (contains(item, p))
                item.activate();
        }
        return true;
    }

    /** The visible nodes in drawing order, so the last one is on top. */
    private static void collectVisible(CCNode node, List<CCNode> out) {
        if (!node.getVisible())
            return;
        out.add(node);
        for (CCNode child : node.getChildren())
            collectVisible(child, out);
    }

    private static boolean contains(CCNode node, CGPoint p) {
        CGPoint local = node.convertToNodeSpace(p);
        CGSize size = node.getContentSize();
        return local.x >= 0 && local.y >= 0 && local.x < size.width && local.y < size.height;
    }
}
