/*
 * Full-background sprite from bg.jpg, anchored at its bottom-left corner.
 */
package com.QUATERIX.ZombieScaryFall.scene.node;

import org.cocos2d.nodes.CCSprite;

public class RoadScary extends CCSprite{
	public RoadScary(boolean isFront){
		super("bg.jpg");
		this.setAnchorPoint(0,0);
		
	}
}
