/*
 * Runs the falling-shape game: shapes drop down columns and, on reaching the bottom bar, are
 * checked against the slot currently under their column. updateGame is scheduled every STEP_TIME
 * seconds and spawns a shape whose drop action ends by calling check, which either scores a match
 * or ends the game. Each touch rotates slotScaries left by one, and slotScaryForAnimation stands
 * in for the slot sliding off the left edge. draw re-lays out slots and roads every frame from
 * that sprite's position and road 0's width. At scores 5, 15, 25, 35 and 45 a column is added,
 * taking the count from 2 to TOTAL_SHAPE.
 */
package com.QUATERIX.ZombieScaryFall.scene;

import android.view.MotionEvent;
import android.view.View;

import com.QUATERIX.ZombieScaryFall.SoundManager;
import com.QUATERIX.ZombieScaryFall.SoundManager.EFFECT_ID;
import com.QUATERIX.ZombieScaryFall.scene.layer.OverLayerScaryFall;
import com.QUATERIX.ZombieScaryFall.scene.layer.PauseLayerScaryfall;
import com.QUATERIX.ZombieScaryFall.scene.node.RoadScary;
import com.QUATERIX.ZombieScaryFall.scene.node.ShapeSPScary;
import com.QUATERIX.ZombieScaryFall.scene.node.SlotScary;
import com.QUATERIX.nodes.ColorButton;
import com.QUATERIX.nodes.MyLayer;
import com.QUATERIX.nodes.ShapeExplosion;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

public class GameSceneScaryfall extends MyLayer {
    /**
     * Seconds between spawns; it also scales every fall duration.
     */
    public final static float STEP_TIME = 1.5f;
    /**
     * Number of shape types and the capacity of the per-column arrays: 2 starting columns plus 5
     * added ones fill all 7.
     */
    private final int TOTAL_SHAPE = 7;
    /**
     * Shapes stop this far above the bottom, scaled by scaleFactor, and check runs at that point.
     */
    private final float BOTTOM_BAR_HEIGHT = 70;
    private final int Z_SLOT = 100;
    private final int Z_UI = Z_SLOT + 100;
    /**
     * Only indexes 0 to slot_count-1 of shape_indexes, roadScaries and slotScaries are filled.
     */
    private int slot_count = 2;
    /**
     * Holds slot types in creation order and is never rotated, so spawns draw only from types that
     * are currently in play.
     */
    private int[] shape_indexes = new int[TOTAL_SHAPE];
    private RoadScary[] roadScaries = new RoadScary[TOTAL_SHAPE];
    private SlotScary[] slotScaries = new SlotScary[TOTAL_SHAPE];
    /**
     * Pool of unused types; each new slot removes one, which keeps every slot's type distinct.
     */
    private List<Integer> shape_types = new ArrayList<>();
    /**
     * Holds shapes that are falling or shrinking; disappear removes them, and check walks the list
     * on game over and when a column is added.
     */
    private List<ShapeSPScary> shapes = new ArrayList<>();
    private CCLabel lblScore;
    private Random rnd;
    /**
     * Indexed by shape type, so it needs an entry for each of the TOTAL_SHAPE types.
     */
    private ccColor3B[] colors ={
            ccColor3B.ccc3(172, 217, 255),//1
            ccColor3B.ccc3(0, 190, 66),//2
            ccColor3B.ccc3(134, 97, 193),//3
            ccColor3B.ccc3(233, 145, 119),//4
            ccColor3B.ccc3(226, 10, 108),//5
            ccColor3B.ccc3(72, 172, 240),
		    	ccColor3B.ccc3(230, 189, 244),
    };
    private ColorButton btnPause;
    private CCTexture2D texture2D;
    /**
     * Hidden sprite parked at -width/(2*slot_count) and used on touch to animate the leftmost slot
     * sliding out; draw positions the visible slots relative to it.
     */
    private SlotScary slotScaryForAnimation = null;

	public GameSceneScaryfall() {
		super();

        // Order matters: the variables build the roads, slots and texture before the UI and before
        // the first spawn.
        initVariables();
        initUI();
        startGame();
		}

    public static CCScene scene() {
        CCScene s = CCScene.node();
        GameSceneScaryfall game = new GameSceneScaryfall();
        s.addChild(game);

        return s;
        }

    private void initUI() {
        ColorButton btn = ColorButton.button("btnPause.png", this, "onPause");
        btn.setPosition(33 * scaleFactor, winSize.height - 36 * scaleFactor);
        this.addChild(btn, Z_UI);
        btn.setScale(scaleFactor / 3.0f);
        btnPause = btn;

        lblScore = CCLabel.makeLabel("SCORE 0", "Time Roman.ttf", 36 * scaleFactor);
        lblScore.setPosition(0.6f * winSize.width, winSize.height - 36 * scaleFactor);
        this.addChild(lblScore, Z_UI);
		}

    private void initVariables() {
        this.rnd = new Random();

        for (int i = 0; i < TOTAL_SHAPE; i++) {
            shape_types.add(i);
            }

        slot_count = 2;

        //init road variables
        roadScaries[0] = new RoadScary(true);
        // Road i starts at width*i/slot_count and is scaled to one column's width, so with 2
        // columns the roads sit at 0 and width/2.
        roadScaries[0].setPosition(winSize.width / slot_count * 0, 0);
        roadScaries[0].setScaleX((float) scaleFactor / 3 / slot_count);
        roadScaries[0].setScaleY((float) scaleFactor / 3);
        addChild(roadScaries[0]);

        roadScaries[1] = new RoadScary(false);
        roadScaries[1].setPosition(winSize.width / slot_count * 1, 0);
        roadScaries[1].setScaleX((float) scaleFactor / 3 / slot_count);
        roadScaries[1].setScaleY((float) scaleFactor / 3);
        addChild(roadScaries[1]);

        //init slot variables
        int idx = rnd.nextInt(shape_types.size());
        this.shape_indexes[0] = shape_types.get(idx);
        shape_types.remove(idx);

        this.texture2D = CCTextureCache.sharedTextureCache().addImage("slot.jpg");
        this.slotScaries[0] = new SlotScary(this.shape_indexes[0], texture2D);
        // Slot centres are at width*(2i+1)/(2*slot_count), which for two columns is 1/4 and 3/4 of
        // the screen width.
        this.slotScaries[0].setPosition(winSize.width * 1 / (slot_count * 2), 0);
        // The width is one column minus scaleFactor, which leaves a thin gap between neighbouring
        // slots.
        this.slotScaries[0].setTextureRect(CGRect.make(0, 0, winSize.width / slot_count - scaleFactor, texture2D.getHeight() * scaleFactor / 3f));
        this.addChild(this.slotScaries[0], Z_SLOT);

        idx = rnd.nextInt(shape_types.size());
        this.shape_indexes[1] = shape_types.get(idx);
        shape_types.remove(idx);

        this.slotScaries[1] = new SlotScary(this.shape_indexes[1], texture2D);
        this.slotScaries[1].setPosition(winSize.width * 3 / (slot_count * 2), 0);
        this.slotScaries[1].setTextureRect(CGRect.make(0, 0, winSize.width / slot_count - scaleFactor, texture2D.getHeight() * scaleFactor / 3f));
        this.addChild(this.slotScaries[1], Z_SLOT);

        slotScaryForAnimation = new SlotScary(this.shape_indexes[0], texture2D);
        // Parked off-screen at -width/4, half a column left of the first slot.
        slotScaryForAnimation.setPosition(winSize.width * -1 / (slot_count * 2), 0);
        slotScaryForAnimation.setTextureRect(CGRect.make(0, 0, winSize.width / slot_count - scaleFactor, texture2D.getHeight() * scaleFactor / 3f));
        this.addChild(slotScaryForAnimation, Z_SLOT);
        slotScaryForAnimation.setVisible(false);

        activity.g_nScore = 0;
		}

    private void startGame() {
        this.setIsTouchEnabled(true);

		// Calls updateGame immediately so the first shape appears without waiting 1.5 s for the
		// schedule.
		schedule("updateGame", STEP_TIME);
        updateGame(0);
		}

    public void updateGame(float dt) {
        // Type and column are drawn independently, so a shape usually falls over a slot of a
        // different type and the player must rotate the slots to match it.
        int shape_type = shape_indexes[rnd.nextInt(slot_count)];
        int shape_index_x = rnd.nextInt(slot_count);

        ShapeSPScary shape = new ShapeSPScary(this, shape_type, shape_index_x);
        shape.setScale((float) scaleFactor / 3);
        shape.setColor(colors[shape_type]);
        addChild(shape);
        shapes.add(shape);

        // Centre of the chosen column; for example, column 1 of 2 gives 3/4 of the width.
        float sx = winSize.width * (1 + shape_index_x * 2) / (slot_count * 2);
        float sy = winSize.height;
        shape.setPosition(CGPoint.ccp(sx, sy));

        float dy = shape.getPosition().y - BOTTOM_BAR_HEIGHT * scaleFactor;
        float velocity = 320;
        // With scaleFactor 1 and a height of 480, dy is 410 and the duration is 410/320*1.5, about
        // 1.92 s.
        float dura = dy / velocity / scaleFactor * STEP_TIME;
        CCMoveBy moveBy = CCMoveBy.action(dura, CGPoint.ccp(0, -dy));
 
        // CCCallFuncN passes the shape to check as the sender when the move ends.
        CCCallFuncN clbk = CCCallFuncN.action(this, "check");

		CCSequence seq = CCSequence.actions(moveBy, clbk);
		shape.runAction(seq);
		}

    /**
     * Synchronized with disappear and ccTouchesBegan, so a check cannot interleave with list
     * removal or slot rotation.
     */
    public synchronized void check(Object sender) {
        ShapeSPScary shape = (ShapeSPScary)sender;
        shape.stopBubble();
		
		SoundManager soundMgr = SoundManager.sharedManager();
		
        // getIndex is the column the shape fell in, compared with whichever slot now sits at that
        // position after rotations.
        if (shape.getType() != slotScaries[shape.getIndex()].getType()) {
            soundMgr.playEffect(EFFECT_ID.E_FAIL);
			setIsTouchEnabled(false);
			
            // Stops spawning and every action here, then destroys every falling shape so nothing
            // else reaches check.
            unscheduleAllSelectors();
            stopAllActions();
			
			for(ShapeSPScary ss : shapes) {
                ss.stopAllActions();
                ss.unscheduleAllSelectors();
                ss.destroyAll();
				}
			
			ShapeExplosion explosion = new ShapeExplosion(20, this.colors[shape.getType()]);
            explosion.setPoint(shape.getPosition());
            this.addChild(explosion);
			
            // The 0.6 s delay lets the explosion play; gameOver unschedules itself, so it runs
            // once.
            schedule("gameOver", 0.6f);
        } else {		
            soundMgr.playEffect(EFFECT_ID.E_SUCCESS);
			
			// A matched shape shrinks to nothing over 0.5 s, and disappear then removes it.
			CCScaleTo scale = CCScaleTo.action(0.5f, 0.0f);
            CCCallFuncN clbk = CCCallFuncN.action(this, "disappear");
            CCSequence seq = CCSequence.actions(scale, clbk);
            shape.runAction(seq);
            slotScaries[shape.getIndex()].increaseScore();
			
            activity.g_nScore++;          
			lblScore.setString("SCORE " + activity.g_nScore);
            
            // Five thresholds add five columns, taking slot_count from 2 to 7, which keeps array
            // indexes in range and leaves the type pool empty after the last one.
            switch (activity.g_nScore) {
                case 5: case 15: case 25: case 35: case 45: {
                    soundMgr.playEffect(EFFECT_ID.E_INCREAE_SLOT);
                    
                    // The road variant alternates with the parity of the column count.
                    RoadScary curRoad = new RoadScary(slot_count % 2 == 0);
                    // The new road starts at the right edge; draw chains it after the previous
                    // road on the next frame.
                    curRoad.setPosition(winSize.width, 0);
                    curRoad.setScaleX((float) scaleFactor / 3 / slot_count);
                    curRoad.setScaleY((float) scaleFactor / 3);
                    addChild(curRoad);
                    roadScaries[slot_count] = curRoad;
					
                    int idx = rnd.nextInt(shape_types.size());
                    shape_indexes[slot_count] = shape_types.get(idx);
                    shape_types.remove(idx);
					
                    slotScaries[slot_count] = new SlotScary(shape_indexes[slot_count], texture2D);
                    addChild(slotScaries[slot_count], Z_SLOT);
                    // The array index uses the old count, but the position arguments already see
                    // the incremented one, so with 3 columns the slot lands at 7/6 of the width
                    // until draw lays it out.
                    slotScaries[slot_count++].setPosition(winSize.width * (1 + slot_count * 2) / (slot_count * 2), 0);
				
                    //roads move
				
                    RoadScary road = roadScaries[0];
                    // Only road 0 is animated, back to x 0 while shrinking to the new column
                    // width; draw makes the other roads copy its scale and spacing.
                    float dx = winSize.width * 0 / slot_count - road.getPosition().x;
                    CCMoveBy moveBy = CCMoveBy.action(0.1f, CGPoint.ccp(dx, 0));
                    scale = CCScaleTo.action(0.1f, (float)scaleFactor / 3 / slot_count, (float)scaleFactor / 3);
                    CCSpawn spawn = CCSpawn.actions(moveBy, scale);
                    road.runAction(spawn);
							
                    // Re-parks the animation sprite at the new -width/(2*slot_count).
                    dx = winSize.width * -1 / (slot_count * 2) - slotScaryForAnimation.getPosition().x;
                    moveBy = CCMoveBy.action(0.1f, CGPoint.ccp(dx, 0));
                    slotScaryForAnimation.runAction(moveBy);					
				
                    for(ShapeSPScary ss : shapes) {
                        // The matched shape keeps its shrink action and only slides to its
                        // column's new centre.
                        if (ss == shape) {
                            dx = winSize.width * (shape.getIndex() * 2 + 1) / (slot_count * 2) - ss.getPosition().x;
                            CCMoveBy mb = CCMoveBy.action(0.1f, CGPoint.ccp(dx, 0));
                            ss.runAction(mb);
                        } else {
                            // Other shapes restart their drop: a 0.1 s move to the new column
                            // centre and dy down, then the rest of the fall at the usual speed,
                            // then check.
                            ss.stopAllActions();
						
                            dx = winSize.width * (ss.getIndex() * 2 + 1) / (slot_count * 2) - ss.getPosition().x;
                            // With scaleFactor 1, dy is about 21.3.
                            float dy = 32 * scaleFactor / 1.5f;
                            moveBy = CCMoveBy.action(0.1f, CGPoint.ccp(dx, -dy));
                            float da = ss.getPosition().y - BOTTOM_BAR_HEIGHT * scaleFactor - dy;
                            float spd = 320;//速度
                            float dura = da / spd / scaleFactor * STEP_TIME;
                            CCMoveBy mby = CCMoveBy.action(dura, CGPoint.ccp(0, -da));
                            clbk = CCCallFuncN.action(this, "check");
                            seq = CCSequence.actions(moveBy, mby, clbk);
                            ss.runAction(seq);
                        	}
                    	}
					}
				}
        	}
    	}

    public synchronized void disappear(Object sender) {
        ShapeSPScary shape = (ShapeSPScary)sender;
        // Cleanup also stops the finished shape's actions; it is then dropped from the list that
        // check iterates.
        shape.removeFromParentAndCleanup(true);
        shapes.remove(shape);
    	}

    public synchronized boolean ccTouchesBegan(MotionEvent event) {
        // Copies the leftmost slot into the animation sprite and slides it off the left edge over
        // 0.05 s. Because draw places slot 0 one width right of that sprite, the whole row follows
        // it.
        slotScaryForAnimation.setType(slotScaries[0].getType());
        slotScaryForAnimation.setTextureRect(slotScaries[0].getTextureRect());
        slotScaryForAnimation.setPosition(slotScaries[0].getPosition());
        slotScaryForAnimation.setVisible(true);

        float dx = winSize.width * -1 / (slot_count * 2) - slotScaryForAnimation.getPosition().x;
        CCMoveBy moveBy = CCMoveBy.action(0.05f, CGPoint.ccp(dx, 0));
        slotScaryForAnimation.runAction(moveBy);

        // Rotates left, so [A,B,C] becomes [B,C,A], and the old first slot reappears at the right
        // end.
        SlotScary first = slotScaries[0];
        for (int i = 0; i < slot_count - 1; i++) {
            slotScaries[i] = slotScaries[i + 1];
            }
        slotScaries[slot_count - 1] = first;

        return super.ccTouchesBegan(event);
		}

    public void draw(GL10 gl) {
        super.draw(gl);

        // Column width comes from road 0's current bounding box, so slots and roads track it
        // during its 0.1 s scale animation.
        float width = roadScaries[0].getBoundingBox().size.width;
        float height = texture2D.getHeight() * scaleFactor / 3f;

        slotScaryForAnimation.setTextureRect(CGRect.make(0, 0, width - scaleFactor, height));
        CGPoint pos = slotScaryForAnimation.getPosition();
        // Slot 0 sits one width right of the animation sprite, and each later slot sits one width
        // right of the one before it.
        slotScaries[0].setPosition(pos.x + width, pos.y);
        slotScaries[0].setTextureRect(CGRect.make(0, 0, width, height));

        for (int i = 1; i < slot_count; i++) {
            SlotScary cur_slot = slotScaries[i];
            SlotScary prev_slot = slotScaries[i - 1];
            cur_slot.setTextureRect(CGRect.make(0, 0, width - scaleFactor, height));
            cur_slot.setPosition(prev_slot.getPosition().x + width, 0);
				}
		
        width = roadScaries[0].getBoundingBox().size.width;
        for (int i = 1; i < slot_count; i++) {
            RoadScary cur_road = roadScaries[i];
            RoadScary prev_road = roadScaries[i - 1];
            // Each road copies the previous road's scale, so every road takes road 0's scale and
            // they sit side by side.
            cur_road.setScaleX(prev_road.getScaleX());
            cur_road.setPosition(prev_road.getPosition().x + width, 0);
        	}
    	}

    public void gameOver(float dt) {
        // Unscheduling first means this body runs only once after the 0.6 s delay.
        this.unschedule("gameOver");

        for (int i = 0; i < this.slot_count; i++) {
            this.slotScaries[i].removeFromParentAndCleanup(true);
        	}

        btnPause.removeFromParentAndCleanup(true);
        lblScore.removeFromParentAndCleanup(true);

        OverLayerScaryFall overLayer = new OverLayerScaryFall();
        this.addChild(overLayer);
    	}

    /**
     * Pauses the director and disables the button and touches; the pause layer's listener resumes
     * the director and re-enables both.
     */
    public void onPause(Object sender) {
		SoundManager.sharedManager().playEffect(EFFECT_ID.E_CLICK);

        btnPause.setIsEnable(false);
        setIsTouchEnabled(false);
        CCDirector.sharedDirector().pause();

        PauseLayerScaryfall pauseLayer = new PauseLayerScaryfall();
        addChild(pauseLayer, Z_UI);
        pauseLayer.setListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
                CCDirector.sharedDirector().resume();
                btnPause.setIsEnable(true);
                setIsTouchEnabled(true);
            	}
        });
		}
    }
