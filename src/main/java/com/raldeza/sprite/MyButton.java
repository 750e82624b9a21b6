/*
 * Game button that, for ids up to 14, draws two numbers on its face: a yellow stake amount near
 * the right edge and a cyan odds value near the left, changed through setYafen and setpeilv. It
 * keeps the owning MainScene.MyLayer so a long press can keep sending onButtonClicked with its id.
 * runShan, liang and an animate the tint between grey (150) and white (255); each first stops the
 * running actions, so a new effect replaces the old one.
 */
package com.raldeza.sprite;

import android.view.MotionEvent;

import com.raldeza.senlinwuhui.MainScene;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.Repeat;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.TintTo;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;

public class MyButton extends Button {
	// 自定义的子类Button，id不大于14的按钮显示押分和赔率

	private int id;

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * Receives the repeated clicks produced by a long press.
	 */
	private MainScene.MyLayer layer;
	private Label yafen, peilv;

	public MyButton(Node normalSprite, Node selectedSprite,
			Node disabledSprite, Node focusedSprite, TargetSelector ts,
			MainScene.MyLayer mylayer, int idd) {
		super(normalSprite, selectedSprite, disabledSprite, focusedSprite, ts);
		layer = mylayer;
		id = idd;
		setGestureEnabled(true);
		// Both labels are created for every id with placeholder text, but they are only attached
		// and drawn when idd is 14 or less.
		yafen = Label.make("9999", ResolutionIndependent.resolveSp(18),
				"shuzi.TTF");
		peilv = Label.make("90", ResolutionIndependent.resolveSp(18),
				"shuzi.TTF");
		if (idd <= 14) {
			addChild(yafen);
			addChild(peilv);
			// With these anchors the stake number grows leftward from 8 px inside the right edge
			// and the odds number grows rightward from 5 px inside the left edge.
			yafen.setAnchor(1f, 0.5f);
			peilv.setAnchor(0f, 0.5f);

			yafen.setColor(WYColor3B.make(255, 255, 0));
			peilv.setColor(WYColor3B.make(0, 255, 255));
			yafen.setPosition(getWidth() - 8, getHeight() / 2 - 2);
			peilv.setPosition(5, getHeight() / 2 - 2);
		}
		yafen.autoRelease();
		peilv.autoRelease();
	}

	public void setpeilv(int fen) {
		peilv.setText(String.valueOf(fen));
	}

	public void setYafen(long fen) {
		yafen.setText(String.valueOf(fen));
	}

	@Override
	public void onLongPress(MotionEvent e) {
		// Same id range as the labels. The thread checks selected and enabled, sleeps 100 ms, then
		// clicks on this background thread, so a one-second hold after the long press adds about
		// ten clicks, and one more can follow the release.
		if (id < 15) {
			// 长按期间每100毫秒重复触发一次点击
			new Thread() {
				public void run() {
					while (MyButton.this.isSelected() && MyButton.this.isEnabled()) {
						try {
							sleep(100);
							layer.onButtonClicked(id);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}.start();
		}
	}

	/**
	 * Tints from grey to white over 0.5 s and back again, forever, giving a one-second flash cycle
	 * until another effect stops it.
	 */
	public void runShan() {
		stopAllActions();

		IntervalAction a = (IntervalAction) TintTo.make(0.5f, 150, 150, 150,
				255, 255, 255).autoRelease();
		IntervalAction r = (IntervalAction) a.reverse().autoRelease();
		IntervalAction seq = (IntervalAction) Sequence.make(a, r)
				.autoRelease();
		Action repeat = (Action) RepeatForever.make(seq).autoRelease();
		runAction(repeat);
	}

	/**
	 * Brightens once from grey to white; onStop then sets white exactly, even if the tint is cut
	 * short.
	 */
	public void liang() {
		stopAllActions();
		Action repeat = (Action) Repeat.make(
				(IntervalAction) TintTo.make(0.5f, 150, 150, 150, 255, 255, 255)
						.autoRelease(), 1).autoRelease();
		repeat.setCallback(new Action.Callback() {

			public void onUpdate(int arg0, float arg1) {
			}

			public void onStop(int arg0) {
				setColor(WYColor3B.make(255, 255, 255));
			}

			public void onStart(int arg0) {
			}
		});
		runAction(repeat);
	}

	/**
	 * The reverse of liang: dims once to grey and ends exactly at 150.
	 */
	public void an() {
		stopAllActions();
		Action repeat = (Action) Repeat.make((IntervalAction) TintTo.make(
				0.5f, 255, 255, 255, 150, 150, 150).autoRelease(), 1)
				.autoRelease();
		repeat.setCallback(new Action.Callback() {

			public void onUpdate(int arg0, float arg1) {}

			public void onStop(int arg0) {
				setColor(WYColor3B.make(150, 150, 150));
			}

			public void onStart(int arg0) {}
		});
		runAction(repeat);
	}

	/**
	 * setliang and setan set the color at once without stopping actions, so a running runShan
	 * keeps changing the color afterwards.
	 */
	public void setliang() {
		setColor(WYColor3B.make(255, 255, 255));
	}

	public void setan() {
		setColor(WYColor3B.make(150, 150, 150));
	}

	/**
	 * Changes only the stake label; the odds label keeps its cyan.
	 */
	public void setYaFenColor(WYColor3B wc) {
		yafen.setColor(wc);
	}
}
