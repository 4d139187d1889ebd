// Stand-in for the cocos2d-android engine (no registry serves it): the one director. It runs a
// frame loop on the main looper that advances the running scene's timers and actions (unless
// paused) and then calls draw on each visible node; no GL is used and nothing is drawn.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGSize;

public class CCDirector {
    private static final CCDirector sharedDirector = new CCDirector();

    private Handler handler;
    private final Runnable frame = this::mainLoop;
    private Activity activity;
    private CGSize screenSize;
    private CCScene runningScene;
    private boolean paused;
    private long intervalMillis = 16;
    private long lastTime;

    public static CCDirector sharedDirector() {
        return sharedDirector;
    }

    /** Keeps the view and its activity and starts the frame loop. */
    public void attachInView(View view) {
        activity = (Activity) view.getContext();
        screenSize = null;
        if (handler == null)
            handler = new Handler(Looper.getMainLooper());
        handler.removeCallbacks(frame);
        lastTime = SystemClock.uptimeMillis();
        handler.post(frame);
    }

    public Activity getActivity() {
        return activity;
    }

    /** The size set by setScreenSize, else the display's size in pixels. */
    public CGSize winSize() {
        if (screenSize != null)
            return CGSize.make(screenSize.width, screenSize.height);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return CGSize.make(metrics.widthPixels, metrics.heightPixels);
    }

    public void setScreenSize(float width, float height) {
        screenSize = CGSize.make(width, height);
    }

    public void setAnimationInterval(double seconds) {
        intervalMillis = Math.max(1, Math.round(seconds * 1000));
    }

    public void setDisplayFPS(boolean display) {
    }

    public void runWithScene(CCScene scene) {
        runningScene = scene;
    }

    public void replaceScene(CCScene scene) {
        runningScene = scene;
    }

    public CCScene getRunningScene() {
        return runningScene;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void end() {
        if (handler != null)
            handler.removeCallbacks(frame);
        runningScene = null;
    }

    private void mainLoop() {
        long now = SystemClock.uptimeMillis();
        float dt = (now - lastTime) / 1000f;
        lastTime = now;
        if (runningScene != null && !paused)
            ((CCNode) runningScene).tick(dt);
        if (runningScene != null)
            ((CCNode) runningScene).visit();
        handler.postDelayed(frame, intervalMillis);
    }
}
