/*
 * Builds the main menu layer: two road strips fill the background, four tinted buttons sit in a
 * 2×2 grid with icon sprites drawn over them, a title sits above, and two shape sprites keep
 * emitting small rising bubbles. The constructor runs the three init steps in order and starts the
 * looping music. Buttons and timers call methods of this class by name (onPlay, updateBubble1,
 * finish and so on), so those methods must stay public with the same names. The bubble timers read
 * the shape sprites held in fields, and each bubble removes itself through finish when its
 * animation ends.
 */
package com.QUATERIX.ZombieScaryFall.scene;

import com.QUATERIX.ZombieScaryFall.SoundManager;
import com.QUATERIX.ZombieScaryFall.scene.node.RoadScary;
import com.QUATERIX.nodes.ColorButton;
import com.QUATERIX.nodes.MyLayer;

import java.util.Random;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class MenuSceneScaryfall extends MyLayer {
	
	/**
	 * Kept as fields so the bubble timers can read each shape's current position and size on every
	 * tick.
	 */
	CCSprite spStar;
	CCSprite spTriAngle;
	
	/**
	 * RGB tints for the button backgrounds; initBtn uses index 4 for play, 0 for settings, 1 for
	 * leaderboard and 3 for rate.
	 */
	private ccColor3B[] colors = {	ccColor3B.ccc3(172, 217, 255),
									ccColor3B.ccc3(0, 190, 66),
									ccColor3B.ccc3(134, 97, 193),
									ccColor3B.ccc3(233, 145, 119),
									ccColor3B.ccc3(226, 10, 108),
									ccColor3B.ccc3(72, 172, 240),
									ccColor3B.ccc3(230, 189, 244) };
	
	
	
	/**
	 * Wraps a new menu layer in a new CCScene, so each call (from the settings and splash scenes
	 * too) builds a fresh menu and restarts its timers.
	 */
	public static CCScene scene()
	{
		CCScene scene = CCScene.node();
		MenuSceneScaryfall layer = new MenuSceneScaryfall();
		scene.addChild(layer);
		return scene;
	}
		
	/**
	 * Background goes in first so everything added later draws above it; the music is started
	 * again each time a menu is built.
	 */
	public MenuSceneScaryfall()
	{
		initBG();
		initBtn();
		initSP();
		
		SoundManager.sharedManager().playBGM(SoundManager.BGM_ID.B_BGM, true);
	}
	
	private void initBG()
	{
		RoadScary road = new RoadScary(true);
		// The two roads sit at x = 0 and x = half the screen width, each scaled horizontally to
		// half its vertical scale.
		road.setPosition(winSize.width/2*0, 0);
		road.setScaleX(scaleFactor/3f/2);
		road.setScaleY(scaleFactor/3);
		addChild(road);

		RoadScary road1 = new RoadScary(false);
		road1.setPosition(winSize.width/2*1, 0);
		road1.setScaleX(scaleFactor/3f/2);
		road1.setScaleY(scaleFactor/3);
		addChild(road1);	
	}
	
	private void initBtn()
	{
		// Grid layout: columns at ±50*scaleFactor from the centre, rows 68*scaleFactor and
		// 168*scaleFactor below it. The last string is the name of the public method called on
		// tap.
		ColorButton btnPlay = ColorButton.button(
				"bgBtn.png", colors[4], this, "onPlay"); 
		btnPlay.setPosition(winSize.width/2-50*scaleFactor, winSize.height/2-68*scaleFactor);
		addChild(btnPlay);
		btnPlay.setScale(scaleFactor/3);
		
		ColorButton btnSetting = ColorButton.button(
				"bgBtn.png", colors[0], this, "onSetting"); 
		btnSetting.setPosition(winSize.width/2+50*scaleFactor, winSize.height/2-68*scaleFactor);
		addChild(btnSetting);
		btnSetting.setScale(scaleFactor/3);
		
		ColorButton btnLeaderBoard = ColorButton.button(
				"bgBtn.png", colors[1], this, "onLeaderBoard"); 
		btnLeaderBoard.setPosition(winSize.width/2-50*scaleFactor, winSize.height/2-168*scaleFactor);
		addChild(btnLeaderBoard);
		btnLeaderBoard.setScale(scaleFactor/3);
		
		ColorButton btnRate = ColorButton.button(
				"bgBtn.png", colors[3], this, "onRate"); 
		btnRate.setPosition(winSize.width/2+50*scaleFactor, winSize.height/2-168*scaleFactor);
		addChild(btnRate);
		btnRate.setScale(scaleFactor/3);
	}
	
	private void initSP()
	{
		// Icons use exactly the button coordinates and are added after the buttons, so at the same
		// z-order they draw on top of each button's background.
		CCSprite spPlay = CCSprite.sprite("btnPlay.png");
		spPlay.setPosition(winSize.width/2-50*scaleFactor, winSize.height/2-68*scaleFactor);
		addChild(spPlay);
		spPlay.setScale(scaleFactor/3);
		
		CCSprite spSetting = CCSprite.sprite("btnSetting.png");
		spSetting.setPosition(winSize.width/2+50*scaleFactor, winSize.height/2-68*scaleFactor);
		addChild(spSetting);
		spSetting.setScale(scaleFactor/3);
				
		CCSprite spLB = CCSprite.sprite("btnLeaderBoard.png");
		spLB.setPosition(winSize.width/2-50*scaleFactor, winSize.height/2-168*scaleFactor);
		addChild(spLB);
		spLB.setScale(scaleFactor/3);
				
		CCSprite spRate = CCSprite.sprite("btnRate.png");
		spRate.setPosition(winSize.width/2+50*scaleFactor, winSize.height/2-168*scaleFactor);
		addChild(spRate);
		spRate.setScale(scaleFactor/3);
		
		//title
		CCLabel lblTitle = CCLabel.makeLabel("MATCHING SCARY FALL",
				"Time Roman.ttf", 24*scaleFactor);
		lblTitle.setPosition(winSize.width/2, winSize.height/2+170*scaleFactor);
		// z-order 1 keeps the title above the z-0 children.
		addChild(lblTitle, 1);
		
		//bubble
		CCSpriteFrameCache cache = CCSpriteFrameCache.sharedSpriteFrameCache();
		
		// These frames come from the shared sprite frame cache, so they must already be loaded
		// there before this layer is built.
		spStar = CCSprite.sprite(cache.getSpriteFrame("shape4_.png"));
		spStar.setPosition(winSize.width/2-50*scaleFactor, winSize.height/2+40*scaleFactor);
		addChild(spStar);
		spStar.setScale(scaleFactor/2);
		
		spTriAngle = CCSprite.sprite(cache.getSpriteFrame("shape1_.png"));
		spTriAngle.setPosition(winSize.width/2+50*scaleFactor, winSize.height/2+10*scaleFactor);
		addChild(spTriAngle);
		spTriAngle.setScale(scaleFactor/2);
		
		// Both emitters fire every 3/14 ≈ 0.214 s; with a 1.2 s bubble lifetime that is about 1.2
		// / 0.214 ≈ 5–6 live bubbles per shape.
		schedule("updateBubble1", 3.0f/14);
		schedule("updateBubble2", 3.0f/14);
	}

	public synchronized void updateBubble1(float d)
	{
		CCSpriteFrameCache cache = CCSpriteFrameCache.sharedSpriteFrameCache();
		CCSprite sprite = CCSprite.sprite(cache.getSpriteFrame("shape0_.png"));
		sprite.setScale(scaleFactor/8f);
		
		// Bubbles spawn within ±30% of the star's scaled width around its centre: for a width of
		// 100, fRangeX = 60 and x runs from pos.x − 30 up to pos.x + 30.
		float fRangeX = spStar.getBoundingBox().size.width*0.6f;
		Random rnd = new Random();
		
		float x = rnd.nextFloat() * fRangeX - fRangeX / 2.0f + spStar.getPosition().x;
		// Starts the bubble half the star's unscaled content height above its centre.
		float y =spStar.getPosition().y + spStar.getContentSize().height / 2.0f;
		sprite.setPosition(x, y);
		
		// Over 1.2 s the bubble shrinks to zero while rising 100*scaleFactor; the sequence then
		// calls finish with the bubble as sender.
		CCScaleTo scaleTo = CCScaleTo.action(1.2f, 0);
		CCMoveBy moveBy = CCMoveBy.action(1.2f, CGPoint.ccp(0, scaleFactor*100));
		CCSpawn spawn = CCSpawn.actions(scaleTo, moveBy);
		CCCallFuncN funcN = CCCallFuncN.action(this, "finish");
		CCSequence sequence = CCSequence.actions(spawn, funcN);
		sprite.runAction(sequence);
		addChild(sprite);
	}
	
	public synchronized void updateBubble2(float d)
	{
		CCSpriteFrameCache cache = CCSpriteFrameCache.sharedSpriteFrameCache();
		CCSprite sprite = CCSprite.sprite(cache.getSpriteFrame("shape0_.png"));
		sprite.setScale(scaleFactor/8f);
		
		float fRangeX = spTriAngle.getBoundingBox().size.width*0.6f;
		Random rnd = new Random();
		
		// Same spawn rule as updateBubble1, centred on the triangle instead of the star.
		float x = rnd.nextFloat() * fRangeX - fRangeX / 2 + spTriAngle.getPosition().x;
		float y = spTriAngle.getPosition().y + spTriAngle.getContentSize().height / 2;
		sprite.setPosition(x, y);
		
		CCScaleTo scaleTo = CCScaleTo.action(1.2f, 0);
		CCMoveBy moveBy = CCMoveBy.action(1.2f, CGPoint.ccp(0, scaleFactor*100));
		CCSpawn spawn = CCSpawn.actions(scaleTo, moveBy);
		CCCallFuncN funcN = CCCallFuncN.action(this, "finish");
		CCSequence sequence = CCSequence.actions(spawn, funcN);
		sprite.runAction(sequence);
		addChild(sprite);
	}
	
	/**
	 * CCCallFuncN passes the node that ran the sequence, here the bubble sprite. Removing it with
	 * cleanup also stops its actions; without this step spent bubbles would pile up as children.
	 */
	public synchronized void finish(Object sender)
	{
		CCSprite sp = (CCSprite)sender;
		sp.removeFromParentAndCleanup(true);
	}
	
	/**
	 * Plays the click, then fades over 0.5 s into a newly built game scene.
	 */
	public void onPlay(Object sender)
	{
		SoundManager.sharedManager().playEffect(SoundManager.EFFECT_ID.E_CLICK);
		CCDirector.sharedDirector().replaceScene(
				CCFadeTransition.transition(0.5f, GameSceneScaryfall.scene()));
	}
	
	public void onSetting(Object sender)
	{
		SoundManager.sharedManager().playEffect(SoundManager.EFFECT_ID.E_CLICK);
		CCDirector.sharedDirector().replaceScene(
				CCFadeTransition.transition(0.5f, SettingSceneScaryfall.scene()));
	}
	/**
	 * Leaderboard and rate only hand off to the activity; the menu stays the current scene.
	 */
	public void onLeaderBoard(Object sender)
	{
		SoundManager.sharedManager().playEffect(SoundManager.EFFECT_ID.E_CLICK);
		activity.showLeaderBoard();
	}
	public void onRate(Object sender)
	{
		SoundManager.sharedManager().playEffect(SoundManager.EFFECT_ID.E_CLICK);
		activity.rateAlert();		
	}
}
