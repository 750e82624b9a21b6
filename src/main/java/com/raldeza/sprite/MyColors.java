/*
 * Sprite that lays a ring of 24 colored segments over its texture, one for each of the first 24
 * entries of colorList: color 1 is red, 2 green, and any other value yellow. Segment i is rotated
 * i×15 degrees, anchored at its top center and placed on a circle of radius 137 around (137, 137).
 * reFlashColor removes every child and builds the ring again from a new list.
 */
package com.raldeza.sprite;

import com.raldeza.po.Color;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

import java.util.LinkedList;

public class MyColors extends Sprite {
	/**
	 * Angle in degrees of the segment being placed; each branch below reduces it to its quadrant.
	 */
	float jiaodu;

	public MyColors(Texture2D tex, LinkedList<Color> colorList) {
		super(tex);
		drawNeiQuan(colorList);
	}

	private void drawNeiQuan(LinkedList<Color> colorList) {
		Sprite temp;
		Texture2D red = Texture2D.make("pic/slwh_r.png");
		Texture2D green = Texture2D.make("pic/slwh_g.png");
		Texture2D yellow = Texture2D.make("pic/slwh_y.png");
		// colorList must hold at least 24 entries or get throws.
		for (int i = 0; i < 24; i++) {
			switch (colorList.get(i).getColor()) {
			case 1:
				temp = Sprite.make(red);
				break;
			case 2:
				temp = Sprite.make(green);
				break;
			default:
				temp = Sprite.make(yellow);
				break;
			}
			red.autoRelease();
			green.autoRelease();
			yellow.autoRelease();
			temp.setAnchor(0.5f, 1f);
			jiaodu = i * 15;
			// Each branch gives x = 137 + 137·sin θ and y = 137 + 137·cos θ, so 0° is at the top
			// and angles run clockwise; for i = 8, θ = 120 reduces to 30, giving x ≈ 255.6 and y =
			// 68.5.
			if (jiaodu <= 90) {
				temp.setRotation(i * 15);
				temp.setPosition((float) (137 + 137 * Math.sin(jiaodu / 180
						* Math.PI)), (float) (137 + 137 * Math.cos(jiaodu / 180
						* Math.PI)));
			} else if (jiaodu > 90 && jiaodu <= 180) {
				temp.setRotation(i * 15);
				jiaodu -= 90;
				temp.setPosition((float) (137 + 137 * Math.cos(jiaodu / 180
						* Math.PI)), (float) (137 - 137 * Math.sin(jiaodu / 180
						* Math.PI)));
			} else if (jiaodu > 180 && jiaodu <= 270) {
				temp.setRotation(i * 15);
				jiaodu = 270 - jiaodu;
				temp.setPosition((float) (137 - 137 * Math.cos(jiaodu / 180
						* Math.PI)), (float) (137 - 137 * Math.sin(jiaodu / 180
						* Math.PI)));
			} else {
				temp.setRotation(i * 15);
				jiaodu -= 270;
				temp.setPosition((float) (137 - 137 * Math.cos(jiaodu / 180
						* Math.PI)), (float) (137 + 137 * Math.sin(jiaodu / 180
						* Math.PI)));
			}
			addChild(temp);
			temp.autoRelease();
		}
	}
	public void reFlashColor(LinkedList<Color> colorList){
		this.removeAllChildren(true);
		drawNeiQuan(colorList);
	}
}
