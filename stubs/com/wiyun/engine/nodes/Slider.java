// Stand-in for WiEngine's Slider: keeps its value; moveTo() stands for a finger dragging the thumb.
package com.wiyun.engine.nodes;

public class Slider extends Node {
	public interface ISliderCallback {
		void onSliderValueChanged(int pointer, float value);
	}

	private volatile float value;
	private volatile ISliderCallback callback;

	public static Slider make(Node background, Node bar, Node thumb) {
		return new Slider();
	}

	public void setValue(float value) {
		this.value = value;
	}

	public float getValue() {
		return value;
	}

	public void setShowFullBar(boolean show) {}

	public void setCallback(ISliderCallback callback) {
		this.callback = callback;
	}

	/** Input hook: the thumb is dragged to value; the callback hears it (pointer 0). */
	public void moveTo(float value) {
		setValue(value);
		ISliderCallback c = callback;
		if (c != null) {
			c.onSliderValueChanged(0, value);
		}
	}
}
