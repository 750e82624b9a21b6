// Stand-in for WiEngine's ZoomFlipXTransition: a TransitionScene; the scene runs at once.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class ZoomFlipXTransition extends TransitionScene {
	protected ZoomFlipXTransition(Scene inScene) {
		super(inScene);
	}

	public static ZoomFlipXTransition make(float duration, Scene inScene, boolean left, float zoom) {
		return new ZoomFlipXTransition(inScene);
	}
}
