// Stand-in for WiEngine's JumpZoomTransition: a TransitionScene; the scene runs at once.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class JumpZoomTransition extends TransitionScene {
	protected JumpZoomTransition(Scene inScene) {
		super(inScene);
	}

	public static JumpZoomTransition make_2(float duration, Scene inScene) {
		return new JumpZoomTransition(inScene);
	}
}
