package com.raldeza.senlinwuhui;

/**
 * One animal of the ring: colour 1 red, 2 green, 3 yellow; type 1 lion, 2 panda, 3 monkey, 4
 * rabbit.
 */
public class Animal {
	private int id;
	private int color;
	private int animalType;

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

	public int getAnimalType() {
		return animalType;
	}

	public void setAnimalType(int animalType) {
		this.animalType = animalType;
	}
}
