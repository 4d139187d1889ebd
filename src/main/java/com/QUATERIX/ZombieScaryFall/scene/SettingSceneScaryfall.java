/*
 * Builds the settings layer: play, remove-ads, sound and home buttons, each with a matching tinted
 * icon on top, plus a title. The ads button and icon appear only while the shared ZombieScary's
 * g_bAds is true. Tapping ads registers this layer as the purchase listener before starting the
 * purchase, and onFinishPurchase then hides the ads controls and clears g_bAds. The sound button
 * flips activity.g_bSound and swaps the icon between two cached frames.
 */
package com.QUATERIX.ZombieScaryFall.scene;

import com.QUATERIX.ZombieScaryFall.SoundManager;
import com.QUATERIX.ZombieScaryFall.ZombieScary;
import com.QUATERIX.ZombieScaryFall.scene.node.RoadScary;
import com.QUATERIX.ZombieScaryFall.util.PurchaseFinishListener;
import com.QUATERIX.nodes.ColorButton;
import com.QUATERIX.nodes.MyLayer;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.ccColor3B;

public class SettingSceneScaryfall extends MyLayer implements PurchaseFinishListener {
	
	private ccColor3B[] colors = {	ccColor3B.ccc3(172, 217, 255),
									ccColor3B.ccc3(0, 190, 66),
									ccColor3B.ccc3(134, 97, 193),
									ccColor3B.ccc3(233, 145, 119),
									ccColor3B.ccc3(226, 10, 108),
									ccColor3B.ccc3(72, 172, 240),
									ccColor3B.ccc3(230, 189, 244) };
	
	/**
	 * btnAds and spAds are fields so onFinishPurchase can hide them later; frameOn/frameOff and
	 * spSound let onSound swap the icon in place.
	 */
	private ColorButton btnAds;
	private CCSprite spAds;
	private CCSpriteFrame frameOn, frameOff;
	private CCSprite spSound;
	
	public static CCScene scene()
	{
		CCScene scene = CCScene.node();
		SettingSceneScaryfall layer = new SettingSceneScaryfall();
		scene.addChild(layer);
		return scene;
	}
	
	public SettingSceneScaryfall()
	{
		initBG();
		initBtn();
		initSP();
	}
	
	private void initBG()
	{
		RoadScary road = new RoadScary(true);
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
		// Play sits at the centre; the second row, 100*scaleFactor lower, holds ads in the middle,
		// sound to the left and home to the right, each 100*scaleFactor apart.
		ColorButton btnPlay = ColorButton.button(
				"bgBtn.png", colors[2], this, "onPlay"); 
		btnPlay.setPosition(winSize.width/2, winSize.height/2+0*scaleFactor);
		addChild(btnPlay);
		btnPlay.setScale(scaleFactor/3);
		
		btnAds = ColorButton.button(
				"bgBtn.png", colors[4], this, "onAds"); 
		btnAds.setPosition(winSize.width/2, winSize.height/2-100*scaleFactor);
		addChild(btnAds);
		btnAds.setScale(scaleFactor/3);
		// Hiding the ads button is not enough on its own; it is also disabled so an invisible
		// button cannot be tapped.
		if(!ZombieScary.shared().g_bAds){
			btnAds.setVisible(false);
			btnAds.setIsEnable(false);
		}
		
		ColorButton btnSound = ColorButton.button(
				"bgBtn.png", colors[0], this, "onSound"); 
		btnSound.setPosition(winSize.width/2-100*scaleFactor, winSize.height/2-100*scaleFactor);
		addChild(btnSound);
		btnSound.setScale(scaleFactor/3);
		
		ColorButton btnHome = ColorButton.button(
				"bgBtn.png", colors[1], this, "onHome"); 
		btnHome.setPosition(winSize.width/2+100*scaleFactor, winSize.height/2-100*scaleFactor);
		addChild(btnHome);
		btnHome.setScale(scaleFactor/3);
	}
	private void initSP()
	{
		CCSprite spPlay = CCSprite.sprite("btnPlay.png");
		spPlay.setPosition(winSize.width/2, winSize.height/2);
		addChild(spPlay);
		spPlay.setScale(scaleFactor/3);
		// Each icon gets the same tint as the button beneath it.
		spPlay.setColor(colors[2]);
		
		spAds = CCSprite.sprite("btnAds.png");
		spAds.setPosition(winSize.width/2, winSize.height/2-100*scaleFactor);
		addChild(spAds);
		spAds.setScale(scaleFactor/3);
		spAds.setColor(colors[4]);
		if(!ZombieScary.shared().g_bAds)
			spAds.setVisible(false);
		
		// Frames are taken from temporary sprites so spSound can switch its look without being
		// replaced.
		frameOn = CCSprite.sprite("btnSoundOn.png").displayedFrame();
		frameOff = CCSprite.sprite("btnSoundOff.png").displayedFrame();
		
		// The starting icon reflects the current sound flag.
		if(activity.g_bSound)
			spSound = CCSprite.sprite(frameOn);
		else
			spSound = CCSprite.sprite(frameOff);
		spSound.setPosition(winSize.width/2-100*scaleFactor, winSize.height/2-100*scaleFactor);
		addChild(spSound);
		spSound.setScale(scaleFactor/3);
		spSound.setColor(colors[0]);
		
		CCSprite spHome = CCSprite.sprite("btnHome.png");
		spHome.setPosition(winSize.width/2+100*scaleFactor, winSize.height/2-100*scaleFactor);
		addChild(spHome);
		spHome.setScale(scaleFactor/3);
		spHome.setColor(colors[1]);
				
		//title
		CCLabel lblTitle = CCLabel.makeLabel("SETTINGS",
				"Time Roman.ttf", 48*scaleFactor);
		lblTitle.setPosition(winSize.width/2, winSize.height*0.8f);
		addChild(lblTitle);
	}
	public void onPlay(Object sender)
	{
		SoundManager.sharedManager().playEffect(SoundManager.EFFECT_ID.E_CLICK);
		CCDirector.sharedDirector().replaceScene(
				CCFadeTransition.transition(0.5f, GameSceneScaryfall.scene()));		
	}
	public void onAds(Object sender)
	{
		SoundManager.sharedManager().playEffect(SoundManager.EFFECT_ID.E_CLICK);
		ZombieScary activity = ZombieScary.shared();
		// The listener must be set before onBuyAds so that a completed purchase reaches this
		// layer's onFinishPurchase.
		activity.listener = this;
		activity.onBuyAds();		
	}
	
	public void onSound(Object sender)
	{
		//toggle sound and its icon
		activity.g_bSound = !activity.g_bSound;
		if(activity.g_bSound){
			spSound.setDisplayFrame(frameOn);
			SoundManager.sharedManager().playBGM(SoundManager.BGM_ID.B_BGM, true);
		}
		else{
			spSound.setDisplayFrame(frameOff);
			SoundManager.sharedManager().stopBGM();
		}
		SoundManager.sharedManager().playEffect(SoundManager.EFFECT_ID.E_CLICK);
		
	}
	/**
	 * Fades back to a newly built main menu.
	 */
	public void onHome(Object sender)
	{
		SoundManager.sharedManager().playEffect(SoundManager.EFFECT_ID.E_CLICK);
		CCDirector.sharedDirector().replaceScene(
				CCFadeTransition.transition(0.5f, MenuSceneScaryfall.scene()));
	}
	
	@Override
	public void onFinishPurchase(String item) {
		btnAds.setVisible(false);
		btnAds.setIsEnable(false);
		spAds.setVisible(false);
		ZombieScary.shared().g_bAds = false;
	}
}
