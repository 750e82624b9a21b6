// Stand-in for WiEngine's Sequence: one interval action, then the other.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/**
 * Calling reverse() in this stub throws, unlike WiEngine's Sequence, which returns both actions
 * reversed in the opposite order.
 */
public class Sequence extends IntervalAction {
	private final IntervalAction first, second;
	private boolean onSecond;

	protected Sequence(IntervalAction first, IntervalAction second) {
		super(first.getDuration() + second.getDuration());
		this.first = first;
		this.second = second;
	}

	public static Sequence make(IntervalAction first, IntervalAction second) {
		return new Sequence(first, second);
	}

	@Override
	public synchronized void start(Node target) {
		super.start(target);
		first.start(target);
		onSecond = false;
	}

	@Override
	public void update(float t) {
		float time = t * duration;
		float d1 = first.getDuration();
		if (time < d1) {
			first.update(time / d1);
			return;
		}
		if (!onSecond) {
			first.update(1f);
			second.start(target);
			onSecond = true;
		}
		float d2 = second.getDuration();
		second.update(d2 > 0 ? Math.min(1f, (time - d1) / d2) : 1f);
	}
}
