// Stand-in for WiEngine's Timer: a selector fired by the Scheduler every tick or every interval.
package com.wiyun.engine.nodes;

import com.wiyun.engine.utils.TargetSelector;

public class Timer {
	final TargetSelector selector;
	final float interval;
	final Node owner; // when set, time counts only while it is in the running scene
	final boolean once;
	volatile float elapsed;

	/** Fires every tick; selector is "name(float)". */
	public Timer(Object target, String selector) {
		this(new TargetSelector(target, selector, null), 0f);
	}

	public Timer(TargetSelector selector, float interval) {
		this(selector, interval, null, false);
	}

	Timer(TargetSelector selector, float interval, Node owner, boolean once) {
		this.selector = selector;
		this.interval = interval;
		this.owner = owner;
		this.once = once;
	}
}
