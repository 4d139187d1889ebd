/*
 * Target slot sprite that shows a tinted shape icon for its type. The icon is a child whose frame
 * and colour come from type, so setType replaces it with a new child rather than retinting it.
 * draw re-centres the icon each frame, and increaseScore runs opposite tint flashes on the slot
 * and the icon.
 */
package com.QUATERIX.ZombieScaryFall.scene.node;

import com.QUATERIX.ZombieScaryFall.ZombieScary;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCTintTo;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.ccColor3B;

public class SlotScary extends CCSprite{
	private int type;
	private ccColor3B[] colors=new ccColor3B[]{ccColor3B.ccc3(172,217,255),
			ccColor3B.ccc3(0,190,66),
			ccColor3B.ccc3(134,97,193),
			ccColor3B.ccc3(233,145,119),
			ccColor3B.ccc3(226,10,108),
			ccColor3B.ccc3(72,172,240),
			ccColor3B.ccc3(230,189,244)};
	private CCSprite spriteShape;
	
	public SlotScary(int type,CCTexture2D texture){
        super(texture);    
        this.setColor(ccColor3B.ccWHITE);
        this.type=type;
	    this.setAnchorPoint(0.5f,0);
		// This frame name has no trailing underscore, unlike the falling shapes' frames; type must
		// index colors, so it must be 0–6.
		spriteShape=CCSprite.sprite(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame("shape"+type+".png"));
		spriteShape.setColor(colors[type]);
		this.addChild(spriteShape);
		spriteShape.setScale(ZombieScary.shared().scaleImage/3.0f);
	}
	
	// Keeps the shape icon centred on the slot
	@Override
	public void draw(GL10 gl) {
		super.draw(gl);
		spriteShape.setPosition(getContentSize().width/2, getContentSize().height/2);
	}
	
	public void setType(int type){
		this.type=type;
		// The old icon is detached and cleaned up before the new one is added, so only one icon
		// child exists.
		spriteShape.removeFromParentAndCleanup(true);
		spriteShape=CCSprite.sprite(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame("shape"+type+".png"));
		spriteShape.setColor(colors[type]);
		this.addChild(spriteShape);
		spriteShape.setScale(ZombieScary.shared().scaleImage/3.0f);
	}

	public int getType(){
		return type;
	}
	
	// Flashes the slot in its shape colour while the shape flashes white
	public void increaseScore() {
		// Both sequences last 0.6 s and end in the starting tints: the slot returns to white and
		// the icon to its colour.
		CCTintTo fadeToColor=CCTintTo.action(0.3f,colors[type]);
		CCTintTo fadeToWhite=CCTintTo.action(0.3f,ccColor3B.ccWHITE);
		CCSequence sequence=CCSequence.actions(fadeToColor, fadeToWhite);
		this.runAction(sequence);
		
		fadeToWhite=CCTintTo.action(0.3f,ccColor3B.ccWHITE);
		fadeToColor=CCTintTo.action(0.3f,colors[type]);
		sequence=CCSequence.actions(fadeToWhite, fadeToColor);
		spriteShape.runAction(sequence);
	}
}
