package com.raldeza.po;

/**
 * One slot of the colour ring: colour 1 red, 2 green, 3 yellow.
 */
public class Color {
	private int id;
	private int color;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}
}
