// Stand-in for WiEngine's Animate: shows an Animation's frames on a Sprite, delay seconds each.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

public class Animate extends IntervalAction {
	private final Texture2D[] frames;

	protected Animate(Animation animation) {
		super(animation.getFrames().length * animation.getDelay());
		frames = animation.getFrames();
	}

	public static Animate make(Animation animation) {
		return new Animate(animation);
	}

	@Override
	public void update(float t) {
		if (frames.length > 0 && target instanceof Sprite) {
			((Sprite) target).setTexture(frames[Math.min(frames.length - 1, (int) (t * frames.length))]);
		}
	}
}
