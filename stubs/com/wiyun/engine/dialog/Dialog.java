// Stand-in for WiEngine's Dialog: a node shown on top of the running scene; draws nothing.
package com.wiyun.engine.dialog;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;

public class Dialog extends Node {
	private static final int ON_TOP = 10000;
	private volatile Node background;
	private volatile Label title;

	public static Dialog make_3() {
		return new Dialog();
	}

	/** The background is the dialog's lowest child and gives it its size. */
	public void setBackground(Node background) {
		removeChild(this.background, false);
		this.background = background;
		addChild(background, -1);
	}

	public Dialog setTitle(Label title) {
		removeChild(this.title, false);
		this.title = title;
		addChild(title, 1);
		return this;
	}

	/** Puts the dialog on top of the running scene. */
	public void show(boolean withAnimation) {
		Scene scene = Director.getInstance().getRunningScene();
		if (scene != null && getParent() == null) {
			scene.addChild(this, ON_TOP);
		}
	}

	public void dismiss(boolean withAnimation) {
		Node parent = getParent();
		if (parent != null) {
			parent.removeChild(this, true);
		}
	}

	public boolean isShowing() {
		return getParent() != null;
	}

	@Override
	public float getWidth() {
		Node b = background;
		return b == null ? 0 : b.getWidth();
	}

	@Override
	public float getHeight() {
		Node b = background;
		return b == null ? 0 : b.getHeight();
	}
}
