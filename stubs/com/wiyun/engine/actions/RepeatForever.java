// Stand-in for WiEngine's RepeatForever: runs an interval action again and again; never done.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class RepeatForever extends Action {
	private final IntervalAction inner;
	private float elapsed;

	protected RepeatForever(IntervalAction inner) {
		this.inner = inner;
	}

	public static RepeatForever make(IntervalAction inner) {
		return new RepeatForever(inner);
	}

	@Override
	public synchronized void start(Node target) {
		super.start(target);
		inner.start(target);
		elapsed = 0;
	}

	/** Returns the progress of the current round. */
	@Override
	protected float advance(float dt) {
		float d = inner.getDuration();
		elapsed += dt;
		while (d > 0 && elapsed >= d) {
			inner.update(1f);
			elapsed -= d;
			inner.start(target);
		}
		float t = d > 0 ? elapsed / d : 1f;
		inner.update(t);
		return t;
	}

	@Override
	public boolean isDone() {
		return false;
	}
}
