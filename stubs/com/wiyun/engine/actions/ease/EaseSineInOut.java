// Stand-in for WiEngine's EaseSineInOut: the same action and duration, eased slow-fast-slow.
package com.wiyun.engine.actions.ease;

import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.nodes.Node;

/**
 * Calling reverse() here throws, unlike WiEngine, which eases the reversed inner action.
 */
public class EaseSineInOut extends IntervalAction {
	private final IntervalAction inner;

	protected EaseSineInOut(IntervalAction inner) {
		super(inner.getDuration());
		this.inner = inner;
	}

	public static EaseSineInOut make(IntervalAction inner) {
		return new EaseSineInOut(inner);
	}

	@Override
	public synchronized void start(Node target) {
		super.start(target);
		inner.start(target);
	}

	@Override
	public void update(float t) {
		inner.update((float) (-0.5 * (Math.cos(Math.PI * t) - 1)));
	}
}
