/*
 * Falling-shape sprite that, while scheduled, emits a coloured bubble every 0.1 s into the parent
 * scene. Each bubble shrinks to nothing over 1.2 s and then calls back finish, which removes it
 * and drops it from the tracking list. Bubbles are children of the scene rather than of this
 * sprite, so destroyAll removes them explicitly before removing the shape itself. stopBubble only
 * halts new bubbles.
 */
package com.QUATERIX.ZombieScaryFall.scene.node;

import com.QUATERIX.ZombieScaryFall.ZombieScary;
import com.QUATERIX.ZombieScaryFall.scene.GameSceneScaryfall;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.types.ccColor3B;

public class ShapeSPScary extends CCSprite{
	private Random rnd = new Random();
	private List<CCSprite> bubbles = new ArrayList<CCSprite>();
	private GameSceneScaryfall parent;
	private int type;
	private int slot_index;
	/**
	 * Indexed by type, so type must lie in 0–6; SlotScary uses the same table, so a shape and a
	 * slot of one type share a colour.
	 */
	private ccColor3B[] colors={ccColor3B.ccc3(172,217,255),
			ccColor3B.ccc3(0,190,66),
			ccColor3B.ccc3(134,97,193),
			ccColor3B.ccc3(233,145,119),
			ccColor3B.ccc3(226,10,108),
			ccColor3B.ccc3(72,172,240),
			ccColor3B.ccc3(230,189,244)};
	public ShapeSPScary(GameSceneScaryfall parent,int type,int slot_index){
		super(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame("shape"+type+"_.png"));
		this.parent=parent;
		this.type=type;
		this.slot_index=slot_index;
		this.setAnchorPoint(0.5f,0);
		this.schedule("updateBubble", 0.1f);
	}
	
	// Spawns a small bubble above the shape that shrinks away and then removes itself
	synchronized  public void updateBubble(float dt){
		CCSprite bubble=CCSprite.sprite(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame("shape0_.png"));
		bubble.setScale(ZombieScary.shared().scaleImage/8.0f);
		bubble.setColor(colors[type]);
		float bubble_width=this.getBoundingBox().size.width*0.6f;
		// Random x within the middle 60% of the shape's width: a 100-wide shape gives bubble_width
		// 60 and r_x in [x-30, x+30). With the bottom anchor, r_y is the shape's vertical middle.
		float r_x=rnd.nextFloat()*bubble_width-bubble_width/2.0f+this.getPosition().x;
		float r_y=this.getPosition().y+this.getBoundingBox().size.height/2.0f;
		bubble.setPosition(r_x,r_y);
		CCScaleTo scaleTo=CCScaleTo.action(1.2f,0);
		CCCallFuncN callFunc=CCCallFuncN.action(this, "finish");
		CCSequence sequence=CCSequence.actions(scaleTo,callFunc);
		bubble.runAction(sequence);
		parent.addChild(bubble);
		bubbles.add(bubble);
	}

	synchronized public void finish(Object sender){
		CCSprite finishedSprite=(CCSprite)sender;
		finishedSprite.removeFromParentAndCleanup(true);
		bubbles.remove(finishedSprite);
	}
	
	public int getType(){
		return type;
	}
	
	public int getIndex(){
		return slot_index;
	}
	
	public void stopBubble(){
		this.unschedule("updateBubble");
	}
	
	public void destroyAll(){
		for(CCSprite bubble:bubbles){
			bubble.removeFromParentAndCleanup(true);
		}
		bubbles.clear();
		this.removeFromParentAndCleanup(true);
	}
}
