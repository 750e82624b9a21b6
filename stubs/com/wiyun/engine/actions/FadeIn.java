// Stand-in for WiEngine's FadeIn: alpha 0 to 255 over the duration.
package com.wiyun.engine.actions;

public class FadeIn extends IntervalAction {
	protected FadeIn(float duration) {
		super(duration);
	}

	public static FadeIn make(float duration) {
		return new FadeIn(duration);
	}

	@Override
	public void update(float t) {
		target.setAlpha(Math.round(255 * t));
	}
}
