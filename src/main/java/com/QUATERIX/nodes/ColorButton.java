/*
 * Menu holding one sprite menu item, built by static factories from an image path or a sprite
 * frame. Each factory makes two sprites of the same image, tints the second one grey (150,150,150)
 * or a given colour for the selected look, and binds the target and selector name. setIsEnable
 * toggles every child item at once.
 */
package com.QUATERIX.nodes;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.types.ccColor3B;

public class ColorButton extends CCMenu{
 	public static ColorButton button(String path,CCNode target, String sel){
		CCSprite sp1=CCSprite.sprite(path);
		CCSprite sp2=CCSprite.sprite(path);
		sp2.setColor(ccColor3B.ccc3(150,150,150));
		CCMenuItemSprite menuItem=CCMenuItemSprite.item(sp1, sp2,target,sel);
		ColorButton menu=new ColorButton(menuItem);
		return menu;
	}
	/**
	 * Like the first factory, but the pressed sprite takes the caller's colour instead of grey.
	 */
	public static ColorButton button(String path,ccColor3B color, CCNode target, String sel){
		CCSprite sp1=CCSprite.sprite(path);
		CCSprite sp2=CCSprite.sprite(path);
		sp2.setColor(color);
		CCMenuItemSprite menuItem=CCMenuItemSprite.item(sp1, sp2,target,sel);
		ColorButton menu=new ColorButton(menuItem);
		return menu;
	}
	public static ColorButton button(String path,CCNode target, String sel, int tag){
		CCSprite sp1=CCSprite.sprite(path);
		CCSprite sp2=CCSprite.sprite(path);
		sp2.setColor(ccColor3B.ccc3(150,150,150));
		CCMenuItemSprite menuItem=CCMenuItemSprite.item(sp1, sp2,target,sel);
		// The tag goes on the menu item rather than on the ColorButton.
		menuItem.setTag(tag);
		ColorButton menu=new ColorButton(menuItem);
		return menu;
	}
	public static ColorButton button(CCSpriteFrame spriteFrm,CCNode target, String sel){
		CCSprite sp1=CCSprite.sprite(spriteFrm);
		CCSprite sp2=CCSprite.sprite(spriteFrm);
		sp2.setColor(ccColor3B.ccc3(150,150,150));
		CCMenuItemSprite menuItem=CCMenuItemSprite.item(sp1, sp2,target,sel);
		ColorButton menu=new ColorButton(menuItem);
		return menu;
	}
	
	public ColorButton(CCMenuItem... items){
		super(items);
		this.setAnchorPoint(0, 0);
	}
	
	public void setIsEnable(boolean bEnable){
		for(CCNode node:this.getChildren()){
			// Every child must be a CCMenuItem, or the cast throws ClassCastException.
			CCMenuItem item=(CCMenuItem)node;
			item.setIsEnabled(bEnable);
		}
	}
}
