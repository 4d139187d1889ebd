/*
 * Burst layer of small shape sprites that fly from a set point into the upper half-circle, freeze
 * after 0.5 s and disappear at 0.6 s. setPoint must be called before the first scheduled update,
 * which reads point.
 */
package com.QUATERIX.nodes;

import java.util.ArrayList;
import java.util.Random;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class ShapeExplosion extends MyLayer{


	private CGPoint point;
	private ArrayList<CCSprite> arraySprite = new ArrayList<CCSprite>();
	private ArrayList<Float> arrayAngle=new ArrayList<Float>();
	private ArrayList<Float> arraySpeed=new ArrayList<Float>();
	private float time=0.0f;
	public ShapeExplosion(int count,ccColor3B color){
		this.setPosition(0, 0);
		this.setAnchorPoint(0, 0);
		CCSpriteFrameCache cacheFrame=CCSpriteFrameCache.sharedSpriteFrameCache();
		Random rnd=new Random();
		int[] array=new int[]{0,1,4,5};
		int len=array.length;
		for(int j=0;j<count;j++){
			// Picks one of the shape frames 0, 1, 4 or 5 at random.
			CCSprite sp=CCSprite.sprite(cacheFrame.getSpriteFrame("shape"+array[rnd.nextInt(len)]+"_.png"));
			sp.setColor(color);
			float scale=scaleFactor/8.0f;
			// Scale lies between half of scaleFactor / 8 and all of it; with scaleFactor 2 that is
			// 0.125 to 0.25.
			sp.setScale(scale/2.0f+rnd.nextFloat()*scale/2.0f);
			arraySprite.add(sp);
			// Angles of 0–179 degrees keep motion upward; speeds run 40–519 per second before
			// scaleFactor.
			arrayAngle.add((float) (rnd.nextInt(180)*Math.PI/180.0));
			arraySpeed.add((float) (rnd.nextInt(480)+40));
			this.addChild(sp);			
		}
		this.schedule("update");
	}

	public void setPoint(CGPoint point)
	{
		this.point=point;
	}
	
	// Particles fly for 0.5s, hold still briefly, and the layer is removed after 0.6s
	public void update(float dt){
		time+=dt;
		if(time>0.6f){
			this.unschedule("update");
			this.removeFromParentAndCleanup(true);
		}
		else if(!(time>0.5f))
		{
			for(int i=0;i<arraySprite.size();i++){
				CCSprite sprite=arraySprite.get(i);
				float angle=arrayAngle.get(i);
				float speed=arraySpeed.get(i);
				float len=time*speed*scaleFactor;
				CGPoint pos=CGPoint.ccp(point.x+(float) (len*Math.cos(angle)), point.y+(float) (len*Math.sin(angle)));
				sprite.setPosition(pos);
			}
		}
	}
}
