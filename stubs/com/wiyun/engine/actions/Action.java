// Stand-in for WiEngine's Action: runs on the node it was given to, advanced by the engine clock.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public abstract class Action {
	/** The int is the action's id (its hashCode); the float is the progress, 0..1. */
	public interface Callback {
		void onStart(int id);

		void onUpdate(int id, float progress);

		void onStop(int id);
	}

	protected Node target;
	private volatile Callback callback;
	private boolean begun, stopped; // guarded by this

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public Action autoRelease() {
		return this;
	}

	/** Engine side: takes the target and its start values. */
	public synchronized void start(Node target) {
		this.target = target;
		begun = false;
		stopped = false;
	}

	/** Engine side: advances by dt seconds and returns the progress, 0..1. */
	protected abstract float advance(float dt);

	public abstract boolean isDone();

	/** Engine side: one tick; onStart the first time, then onUpdate. Returns true when done. */
	public boolean tick(float dt) {
		boolean first;
		float progress;
		synchronized (this) {
			if (stopped) {
				return false;
			}
			first = !begun;
			begun = true;
			progress = advance(dt);
		}
		Callback c = callback;
		if (c != null) {
			if (first) {
				c.onStart(hashCode());
			}
			c.onUpdate(hashCode(), progress);
		}
		return isDone();
	}

	/** Engine side: the action ends (done or stopped); onStop is heard once. */
	public void stop() {
		synchronized (this) {
			if (stopped) {
				return;
			}
			stopped = true;
		}
		Callback c = callback;
		if (c != null) {
			c.onStop(hashCode());
		}
	}
}
