// Stand-in for WiEngine's Repeat: runs an interval action the given number of times in a row.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/**
 * Calling reverse() here throws, unlike WiEngine's Repeat, which repeats the reversed inner
 * action.
 */
public class Repeat extends IntervalAction {
	private final IntervalAction inner;
	private final int times;
	private int done;

	protected Repeat(IntervalAction inner, int times) {
		super(inner.getDuration() * times);
		this.inner = inner;
		this.times = times;
	}

	public static Repeat make(IntervalAction inner, int times) {
		return new Repeat(inner, times);
	}

	@Override
	public synchronized void start(Node target) {
		super.start(target);
		inner.start(target);
		done = 0;
	}

	@Override
	public void update(float t) {
		float d = inner.getDuration();
		float time = t * duration;
		while (done < times - 1 && time >= (done + 1) * d) {
			inner.update(1f);
			done++;
			inner.start(target);
		}
		inner.update(d > 0 ? Math.min(1f, (time - done * d) / d) : 1f);
	}
}
