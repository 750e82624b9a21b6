// Stand-in for WiEngine's Node: keeps the scene graph and the node's state as set; draws nothing.
package com.wiyun.engine.nodes;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Node {
	// Kept sorted by z order, equal z in the order added. Changed from several threads.
	private final List<Node> children = new CopyOnWriteArrayList<Node>();
	private final List<Action> actions = new CopyOnWriteArrayList<Action>();
	private volatile Node parent;
	private volatile int z;
	private volatile float x, y, anchorX = 0.5f, anchorY = 0.5f, scaleX = 1f, scaleY = 1f, rotation;
	private volatile boolean visible = true, keyEnabled;
	private volatile WYColor3B color = WYColor3B.make(255, 255, 255);
	private volatile int alpha = 255;

	public Node autoRelease() {
		return this;
	}

	public Node autoRelease(boolean release) {
		return this;
	}

	public void addChild(Node child) {
		addChild(child, 0);
	}

	public void addChild(Node child, int z) {
		if (child == null) {
			return;
		}
		child.parent = this;
		child.z = z;
		synchronized (children) {
			int i = children.size();
			while (i > 0 && children.get(i - 1).z > z) {
				i--;
			}
			children.add(i, child);
		}
	}

	/** cleanup stops the child's actions. */
	public void removeChild(Node child, boolean cleanup) {
		if (child != null && children.remove(child)) {
			child.parent = null;
			if (cleanup) {
				child.stopAllActions();
			}
		}
	}

	public void removeAllChildren(boolean cleanup) {
		for (Node child : children) {
			removeChild(child, cleanup);
		}
	}

	/** A snapshot, lowest z first. */
	public List<Node> getChildren() {
		return new ArrayList<Node>(children);
	}

	public Node getParent() {
		return parent;
	}

	public void runAction(Action action) {
		if (action != null) {
			action.start(this);
			actions.add(action);
		}
	}

	public void stopAllActions() {
		for (Action a : actions) {
			if (actions.remove(a)) {
				a.stop();
			}
		}
	}

	/** Calls the selector once, delay seconds of running time later. */
	public void scheduleOnce(TargetSelector selector, float delay) {
		Scheduler.getInstance().schedule(new Timer(selector, delay, this, true));
	}

	/** Engine side: whether this node is in the running scene, so its actions and timers advance. */
	boolean isRunning() {
		Node root = this;
		while (root.parent != null) {
			root = root.parent;
		}
		return root == Director.getInstance().getRunningScene();
	}

	/** Engine side: advances this node's actions, then its children's. */
	void stepActions(float dt) {
		for (Action a : actions) {
			try {
				if (a.tick(dt) && actions.remove(a)) {
					a.stop();
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		for (Node child : children) {
			child.stepActions(dt);
		}
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public void setAnchor(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public void setAnchorX(float x) {
		anchorX = x;
	}

	public void setAnchorY(float y) {
		anchorY = y;
	}

	public float getAnchorX() {
		return anchorX;
	}

	public float getAnchorY() {
		return anchorY;
	}

	public void setScale(float scale) {
		setScale(scale, scale);
	}

	public void setScale(float sx, float sy) {
		scaleX = sx;
		scaleY = sy;
	}

	/** Sets the scale, like setScale(float). */
	public void scale(float scale) {
		setScale(scale, scale);
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public float getRotation() {
		return rotation;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setColor(WYColor3B color) {
		this.color = color;
	}

	public WYColor3B getColor() {
		return color;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public int getAlpha() {
		return alpha;
	}

	public float getWidth() {
		return 0;
	}

	public float getHeight() {
		return 0;
	}

	/** Touches come only through the input hooks (Button, Slider), so this keeps nothing. */
	public void setTouchEnabled(boolean enabled) {}

	public void setKeyEnabled(boolean enabled) {
		keyEnabled = enabled;
	}

	public boolean isKeyEnabled() {
		return keyEnabled;
	}

	/** Called for key presses when key-enabled; true consumes the key. */
	public boolean wyKeyDown(KeyEvent event) {
		return false;
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}
}
