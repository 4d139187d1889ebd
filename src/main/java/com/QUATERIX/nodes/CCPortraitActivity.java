/*
 * Abstract Android activity that hosts a cocos2d GL view, derives the integer image scale, and
 * ties the director and settings to the activity lifecycle. Subclasses supply loadSettings,
 * saveSettings and firstScene. Settings are loaded before the first scene is built and again on
 * every resume, and saved on every pause. beginUserInitiatedSignIn runs in onStart and signOut in
 * onStop.
 */
package com.QUATERIX.nodes;

import android.os.Bundle;

import com.QUATERIX.basegameutils.BaseGameActivity;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGSize;

public abstract class CCPortraitActivity extends BaseGameActivity{
	public int scaleImage;
	public float scaleImageFull;
	
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		CCGLSurfaceView mGLSurfaceView = new CCGLSurfaceView(this);
		setContentView(mGLSurfaceView);
		CCDirector.sharedDirector().attachInView(mGLSurfaceView);
		
		// Scale relative to a 320x480 design resolution, capped at 3x
		CGSize winSize=CCDirector.sharedDirector().winSize();
		// Example: a 360x640 window becomes 720x1280, so scale_x is 2.25, scale_y is about 2.67
		// and scaleImage is 2.
		winSize=CGSize.make(winSize.width*2, winSize.height*2);
		float scale_x=winSize.width/320.0f;
		float scale_y=winSize.height/480.0f;
		this.scaleImage= (int) scale_x;
		if(scaleImage>3)
			scaleImage=3;
		if(scale_x>scale_y)
			this.scaleImageFull=(scaleImage*scale_y/scale_x);
		else
			this.scaleImageFull=(scaleImage*scale_x/scale_x);
		// Logical width becomes 320 * scaleImage and height keeps the aspect ratio: 720 / 2.25 * 2
		// = 640 by 1280 / 2.25 * 2 ≈ 1137.8.
		CCDirector.sharedDirector().setScreenSize(winSize.width/scale_x*scaleImage,winSize.height/scale_x*scaleImage);
		CCDirector.sharedDirector().setAnimationInterval(1/60f);
		CCDirector.sharedDirector().setDisplayFPS(false);
		loadSettings();

		CCDirector.sharedDirector().runWithScene(firstScene());
	}
	
	protected abstract void loadSettings();
	protected abstract void saveSettings();
	
	@Override protected void onPause() {
		saveSettings();
		CCDirector.sharedDirector().pause();
		super.onPause();
	}
	@Override protected void onResume() {
		loadSettings();
		CCDirector.sharedDirector().resume();
		super.onResume();
	}
	
	/**
	 * Stops the director and empties the shared frame and texture caches before exiting the
	 * process.
	 */
	@Override	protected void onDestroy() {    	
		CCDirector.sharedDirector().end();
		CCSpriteFrameCache.sharedSpriteFrameCache().removeAllSpriteFrames();
		CCTextureCache.sharedTextureCache().removeAllTextures();
		System.exit(1);
		super.onDestroy();        
	}

	protected abstract CCScene firstScene();

	@Override
	protected void onStart() {
		beginUserInitiatedSignIn();
		super.onStart();
	}

	@Override
	protected void onStop() {
		signOut();
		super.onStop();
	}

	@Override
	public void onSignInFailed() {
		
	}

	@Override
	public void onSignInSucceeded() {
		
	}
	
}
