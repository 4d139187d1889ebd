/*
 * Shows a centred splash image, then after 2 seconds fades into the main menu.
 */
package com.QUATERIX.ZombieScaryFall.scene;

import com.QUATERIX.nodes.MyLayer;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;

public class SplashSceneScaryfall extends MyLayer{
	
	public static CCScene scene()
	{
		CCScene s = CCScene.node();
		SplashSceneScaryfall layer = new SplashSceneScaryfall();
		s.addChild(layer);
		return s;
	}
	
	public SplashSceneScaryfall()
	{
		CCSprite spBG = CCSprite.sprite("splash.jpg");
		spBG.setPosition(winSize.width/2, winSize.height/2);
		addChild(spBG);
		spBG.setScale(scaleFactor/2);
		
		schedule("goToMenu", 2.0f);
	}
	public void goToMenu(float d)
	{
		// Scheduled selectors repeat, so this is unscheduled first to make the switch to the menu
		// happen only once.
		unschedule("goToMenu");
		CCDirector.sharedDirector().replaceScene(
				CCFadeTransition.transition(0.5f, MenuSceneScaryfall.scene()));
	}
}
