/*
 * Base layer that caches the shared ZombieScary activity, the director's window size and the
 * activity's integer scaleImage as scaleFactor for subclasses.
 */
package com.QUATERIX.nodes;

import com.QUATERIX.ZombieScaryFall.ZombieScary;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;

public class MyLayer extends CCLayer{
	protected int scaleFactor;
	protected CGSize winSize;
	protected ZombieScary activity;
	public MyLayer(){
		this.setPosition(0,0);
		this.setAnchorPoint(0,0);
		activity=ZombieScary.shared();
		winSize=CCDirector.sharedDirector().winSize();
		this.scaleFactor=activity.scaleImage;
	}
}
