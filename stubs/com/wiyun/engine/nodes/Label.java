// Stand-in for WiEngine's Label: keeps its text; nothing is laid out.
package com.wiyun.engine.nodes;

public class Label extends Node {
	private volatile String text;

	private Label(String text) {
		this.text = text;
	}

	public static Label make(String text, float size) {
		return new Label(text);
	}

	public static Label make(String text, float size, String fontPath) {
		return new Label(text);
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setLineWidth(float width) {}
}
