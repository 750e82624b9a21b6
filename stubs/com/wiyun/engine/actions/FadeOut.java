// Stand-in for WiEngine's FadeOut: alpha 255 to 0 over the duration.
package com.wiyun.engine.actions;

public class FadeOut extends IntervalAction {
	protected FadeOut(float duration) {
		super(duration);
	}

	public static FadeOut make(float duration) {
		return new FadeOut(duration);
	}

	@Override
	public void update(float t) {
		target.setAlpha(Math.round(255 * (1 - t)));
	}
}
