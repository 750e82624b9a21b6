// Stand-in for WiEngine's TransitionScene: stands for the scene it carries; no effect is shown.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class TransitionScene extends Scene {
	private final Scene inScene;

	protected TransitionScene(Scene inScene) {
		this.inScene = inScene;
	}

	/** The scene it carries, or null (the Director then pops). */
	public Scene getInScene() {
		return inScene;
	}
}
