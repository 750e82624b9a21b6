/*
 * Notice panel made from the texture path passed in, with a text label centered on it and wrapped
 * at 181 px. The panel and label both start fully transparent. chuxian runs one FadeOut of the
 * given length on each, and stop cancels those fades and makes both opaque, so callers normally
 * call stop and then chuxian.
 */
package com.raldeza.sprite;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.FadeOut;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.Repeat;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

public class MyNotice extends Sprite {
	/**
	 * Default text, shown until setString replaces it.
	 */
	private Label l=Label.make("你当前金鲨鱼的押分上线只有2000！",20);

	public MyNotice(String s) {
		super(Texture2D.make(s));
		// The label is placed from the panel's size, which the texture set in the super call
		// provides.
		l.setPosition(getWidth() / 2, getHeight() / 2+3);
		l.setLineWidth(181);
		l.setAlpha(0);
		setAlpha(0);
		addChild(l);
		l.autoRelease();
	}
	public void setString(String s){
		l.setText(s);
	}
	public void chuxian(float i) {
		chuxian1(i);
		chuxian2(i);
	}

	public void chuxian1(float i) {
		Action repeat = (Action) Repeat.make(
				(IntervalAction) FadeOut.make(i).autoRelease(), 1).autoRelease();
		runAction(repeat);
	}

	public void chuxian2(float i) {
		Action repeat = (Action) Repeat.make(
				(IntervalAction) FadeOut.make(i).autoRelease(), 1).autoRelease();
		l.runAction(repeat);
	}

	public void stop() {
		stopAllActions();
		l.stopAllActions();
		l.setAlpha(255);
		this.setAlpha(255);
	}
}
