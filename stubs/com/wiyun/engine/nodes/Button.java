// Stand-in for WiEngine's Button: press()/release()/click() stand for a finger on the screen.
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

public class Button extends Node {
	private volatile Node normal, selected, disabled, focused;
	private final TargetSelector selector;
	private volatile boolean enabled = true, pressed, gestureEnabled;
	private volatile int presses;

	public Button(Node normal, Node selected, Node disabled, Node focused, TargetSelector selector) {
		this.normal = normal;
		this.selected = selected;
		this.disabled = disabled;
		this.focused = focused;
		this.selector = selector;
	}

	public static Button make(Node normal, Node selected, Node disabled, Node focused,
			TargetSelector selector) {
		return new Button(normal, selected, disabled, focused, selector);
	}

	/** Replaces the look of each state; null leaves that state without one. */
	public void setTexture(Texture2D normal, Texture2D selected, Texture2D disabled, Texture2D focused) {
		this.normal = normal == null ? null : Sprite.make(normal);
		this.selected = selected == null ? null : Sprite.make(selected);
		this.disabled = disabled == null ? null : Sprite.make(disabled);
		this.focused = focused == null ? null : Sprite.make(focused);
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/** True while the button is held. */
	public boolean isSelected() {
		return pressed;
	}

	public void setGestureEnabled(boolean enabled) {
		gestureEnabled = enabled;
	}

	/** Called when held half a second with gestures enabled. */
	public void onLongPress(MotionEvent event) {}

	@Override
	public float getWidth() {
		Node n = normal;
		return n == null ? 0 : n.getWidth();
	}

	@Override
	public float getHeight() {
		Node n = normal;
		return n == null ? 0 : n.getHeight();
	}

	/** Input hook: a finger goes down. A disabled button does not take it. */
	public void press() {
		if (!enabled || pressed) {
			return;
		}
		pressed = true;
		final int press = ++presses;
		if (gestureEnabled) {
			Thread t = new Thread("WiEngine long press") {
				@Override
				public void run() {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						return;
					}
					if (pressed && presses == press) {
						onLongPress(null);
					}
				}
			};
			t.setDaemon(true);
			t.start();
		}
	}

	/** Input hook: the finger goes up; fires the selector when the button was held and is enabled. */
	public void release() {
		boolean wasPressed = pressed;
		pressed = false;
		if (wasPressed && enabled && selector != null) {
			selector.invoke();
		}
	}

	/** Input hook: press() then release(). */
	public void click() {
		press();
		release();
	}
}
