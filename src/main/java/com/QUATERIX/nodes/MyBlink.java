/*
 * Interval action that blinks its target by switching visibility over its duration.
 */
package com.QUATERIX.nodes;

import org.cocos2d.actions.interval.CCIntervalAction;

public class MyBlink extends CCIntervalAction {

	public static MyBlink action(float duration, int times) {
		return new MyBlink(duration, times);
	}
	private int times;
	protected MyBlink(float duration, int times){
		super(duration);
		this.times=times;
	}
	@Override
	public MyBlink copy() {
		return new MyBlink(duration,times);
	}

	// Toggles visibility once per slice and leaves the target visible near the end
	@Override
	public void update(float time) {
		// Each of the times slices is hidden in its first half: times 4 gives v 0.25, so time 0.1
		// hides the target and 0.2 shows it.
		final float v=1.0f/times;
		float t=time%v; 
		boolean state=(t>(v/2.0f));
		target.setVisible(state);
		if(time>=0.9f)
			target.setVisible(true);
	}
	@Override
	public MyBlink reverse() {
		return new MyBlink(duration,times);
	}

}
