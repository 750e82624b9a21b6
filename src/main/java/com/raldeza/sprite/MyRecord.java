/*
 * Sprite for one entry in a result record list, with an optional corner marker chosen by type. It
 * stores an id and the type, and offers three one-shot animations: moveDown slides it 40 units
 * down over 0.6 s, turnOut fades it out over 1.5 s, and turnIn fades it in over 1.5 s while making
 * it visible.
 */
package com.raldeza.sprite;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.FadeIn;
import com.wiyun.engine.actions.FadeOut;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.Repeat;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

public class MyRecord extends Sprite {
	private Sprite zxh; // 角标：庄、闲、和、彩金或双倍
	private int id;

	/**
	 * @return the zxh
	 */
	public Sprite getZxh() {
		return zxh;
	}

	/**
	 * @param zxh
	 *            the zxh to set
	 */
	public void setZxh(Sprite zxh) {
		this.zxh = zxh;
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Set when the record is built; setZxhType changes the stored value but not the marker image.
	 */
	private int zxhType;

	public MyRecord(Texture2D tex, int type, int id) {
		super(tex);
		this.id = id;
		zxhType = type;
		// Types 0, 1, 2, 4 and 5 each pick a marker image. Type 3 and types above 5 get no marker.
		switch (type) {
		case 0:
			zxh = Sprite.make(Texture2D.make("pic/slwh_kj_h.png"));
			break;
		case 1:
			zxh = Sprite.make(Texture2D.make("pic/slwh_kj_z.png"));
			break;
		case 2:
			zxh = Sprite.make(Texture2D.make("pic/slwh_kj_x.png"));
			break;
		case 3:
			break;
		case 4:
			zxh = Sprite.make(Texture2D.make("pic/qian.png"));
			break;
		case 5:
			zxh = Sprite.make(Texture2D.make("pic/shuangbei.png"));
			break;
		}
		// zxh stays null for types without a marker; otherwise it is pinned to the bottom-right
		// corner.
		if (zxh != null) {
			zxh.setAnchor(1f, 0);
			zxh.setPosition(getWidth(), 0);
			addChild(zxh);
			zxh.autoRelease();
		}
	}

	/**
	 * @return the zxhType
	 */
	public int getZxhType() {
		return zxhType;
	}

	/**
	 * @param zxhType
	 *            the zxhType to set
	 */
	public void setZxhType(int zxhType) {
		this.zxhType = zxhType;
	}

	public void moveDown() {
		Action repeat = (Action) Repeat.make(
				(IntervalAction) MoveBy.make(0.6f, 0, -40).autoRelease(), 1)
				.autoRelease();
		// MoveBy is relative, so the shifts add up: three calls move the record 120 units down.
		runAction(repeat);
	}

	public void turnOut() {
		Action repeat = (Action) Repeat.make(
				(IntervalAction) FadeOut.make(1.5f).autoRelease(), 1)
				.autoRelease();
		runAction(repeat);
	}

	public void turnIn() {
		IntervalAction a = (IntervalAction) FadeIn.make(1.5f).autoRelease();
		Action repeat = (Action) Repeat.make(a, 1).autoRelease();
		runAction(repeat);
		// Made visible as the fade-in starts, so a hidden record shows while its fade runs.
		setVisible(true);
	}
}
