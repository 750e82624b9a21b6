// Stand-in for WiEngine's TintTo: colour from (r1,g1,b1) to (r2,g2,b2) over the duration.
package com.wiyun.engine.actions;

import com.wiyun.engine.types.WYColor3B;

public class TintTo extends IntervalAction {
	private final int r1, g1, b1, r2, g2, b2;

	protected TintTo(float duration, int r1, int g1, int b1, int r2, int g2, int b2) {
		super(duration);
		this.r1 = r1;
		this.g1 = g1;
		this.b1 = b1;
		this.r2 = r2;
		this.g2 = g2;
		this.b2 = b2;
	}

	public static TintTo make(float duration, int r1, int g1, int b1, int r2, int g2, int b2) {
		return new TintTo(duration, r1, g1, b1, r2, g2, b2);
	}

	@Override
	public void update(float t) {
		target.setColor(WYColor3B.make(mix(r1, r2, t), mix(g1, g2, t), mix(b1, b2, t)));
	}

	private static int mix(int from, int to, float t) {
		return Math.round(from + (to - from) * t);
	}

	/** The same tint the other way. */
	@Override
	public TintTo reverse() {
		return new TintTo(duration, r2, g2, b2, r1, g1, b1);
	}
}
