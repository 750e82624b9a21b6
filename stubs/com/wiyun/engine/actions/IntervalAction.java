// Stand-in for WiEngine's IntervalAction: an action that lasts its duration.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public abstract class IntervalAction extends Action {
	protected final float duration;
	private float elapsed;

	protected IntervalAction(float duration) {
		this.duration = duration;
	}

	public float getDuration() {
		return duration;
	}

	@Override
	public synchronized void start(Node target) {
		super.start(target);
		elapsed = 0;
	}

	@Override
	protected float advance(float dt) {
		elapsed += dt;
		float t = duration > 0 ? Math.min(1f, elapsed / duration) : 1f;
		update(t);
		return t;
	}

	@Override
	public synchronized boolean isDone() {
		return elapsed >= duration;
	}

	/** Engine side: sets the target as it is at progress t (0..1). */
	public abstract void update(float t);

	/** Only the actions the game reverses (TintTo) have a reverse. */
	public IntervalAction reverse() {
		throw new UnsupportedOperationException("no reverse for " + getClass().getSimpleName());
	}
}
