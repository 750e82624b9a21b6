// Stand-in for WiEngine's MoveBy: moves the node by (dx, dy) over the duration.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class MoveBy extends IntervalAction {
	private final float dx, dy;
	private float x0, y0;

	protected MoveBy(float duration, float dx, float dy) {
		super(duration);
		this.dx = dx;
		this.dy = dy;
	}

	public static MoveBy make(float duration, float dx, float dy) {
		return new MoveBy(duration, dx, dy);
	}

	@Override
	public synchronized void start(Node target) {
		super.start(target);
		x0 = target.getPositionX();
		y0 = target.getPositionY();
	}

	@Override
	public void update(float t) {
		target.setPosition(x0 + dx * t, y0 + dy * t);
	}
}
