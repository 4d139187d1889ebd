/*
 * Particle burst layer: count tinted fire sprites fly out from a set point in straight lines, each
 * with its own random angle and speed, and the layer removes itself after 0.5 s.
 */
package com.QUATERIX.nodes;

import java.util.ArrayList;
import java.util.Random;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class MyExplosion extends MyLayer{
	private CGPoint point;
	ArrayList<CCSprite> arraySprite = new ArrayList<CCSprite>();
	ArrayList<Float> arrayAngle =new ArrayList<Float>();
	ArrayList<Float> arraySpeed =new ArrayList<Float>();
	float time=0;
	public MyExplosion(int count,ccColor3B color){
		this.setPosition(0,0);
		this.setAnchorPoint(0,0);
		for(int i=0;i<count;i++)
		{
			CCSprite sp=CCSprite.sprite("fire.png");
			sp.setColor(color);
			arraySprite.add(sp);
			sp.setScale(0.5f+(float)Math.random()/2.0f);
			// Angles are whole degrees 0–359 converted to radians; speeds are 80–159 per second
			// before scaleFactor.
			arrayAngle.add((float) (new Random().nextInt(360)*Math.PI/180.0));
			arraySpeed.add((float) (new Random().nextInt(80)+80));
			this.addChild(sp);
		}
		this.schedule("update");
	}
	public void setPoint(CGPoint point)
	{
		this.point=point;
	}
	
	// Moves each particle outward along its angle and removes the layer after 0.5s
	public void update(float dt){
		time+=dt;
		if(time>0.5f){
			this.unschedule("update");
			this.removeFromParentAndCleanup(true);
		}
		else
		{
			for(int i=0;i<arraySprite.size();i++)
			{
				CCSprite sprite=arraySprite.get(i);
				float angle=arrayAngle.get(i);
				float speed=arraySpeed.get(i);
				// Distance grows linearly with elapsed time: speed 100, scaleFactor 2 and time
				// 0.25 give 50. point must be set before the first update.
				float len=time*speed*scaleFactor;
				CGPoint pos=CGPoint.ccp(point.x+(float) (len*Math.cos(angle)), point.y+(float) (len*Math.sin(angle)));
				sprite.setPosition(pos);
			}
		}
	}
}
