// Stand-in for the cocos2d-android engine (no registry serves it): a menu item that shows its
// normal sprite, or its selected sprite while pressed.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

public class CCMenuItemSprite extends CCMenuItem {
    private final CCSprite normalImage, selectedImage;

    public static CCMenuItemSprite item(CCSprite normal, CCSprite selected, CCNode target, String selector) {
        return new CCMenuItemSprite(normal, selected, target, selector);
    }

    protected CCMenuItemSprite(CCSprite normal, CCSprite selected, CCNode target, String selector) {
        super(target, selector);
        normalImage = normal;
        selectedImage = selected;
        contentSize = normal.getContentSize();
        for (CCSprite image : new CCSprite[] {normal, selected}) {
            image.setAnchorPoint(0, 0);
            addChild(image);
        }
        unselected();
    }

    @Override
    public void selected() {
        normalImage.setVisible(false);
        selectedImage.setVisible(true);
    }

    @Override
    public void unselected() {
        normalImage.setVisible(true);
        selectedImage.setVisible(false);
    }
}
