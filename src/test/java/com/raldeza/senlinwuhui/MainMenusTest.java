/*
 * Plays MainScene's menus through GameRun: auto mode, the settings dialog, the exit path and the
 * upgrade button. Each test starts the activity, clicks engine buttons found by their screen
 * position or presses BACK, and checks what the player sees together with the users row. The total
 * in the stored score changes only when the game saves it, so tests compare the layer's live total
 * with GameRun.score() before and after the step that saves.
 */
package com.raldeza.senlinwuhui;

import static com.raldeza.senlinwuhui.GameRun.buttonAt;
import static com.raldeza.senlinwuhui.GameRun.field;
import static com.raldeza.senlinwuhui.GameRun.find;
import static com.raldeza.senlinwuhui.GameRun.layer;
import static com.raldeza.senlinwuhui.GameRun.scene;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.raldeza.sprite.MyButton;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scheduler;
import com.wiyun.engine.nodes.Slider;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Auto mode, settings, exit and upgrade in MainScene. */
@RunWith(RobolectricTestRunner.class)
public class MainMenusTest {
	private static final int BACK = KeyEvent.KEYCODE_BACK;

	/** The text of a MyZongFen or MyNotice held in the layer's field. */
	private static String text(String name) {
		// The named field holds a node, and its first Label carries the shown text.
		return find((Node) field(layer(), name), Label.class).get(0).getText();
	}

	private static Dialog dialog() {
		List<Dialog> d = find(scene(), Dialog.class);
		// Returns null when no dialog is in the scene, so assertNull means the dialog has closed.
		return d.isEmpty() ? null : d.get(0);
	}

	@Test
	public void autoModeCountsDownFrom20AndStartsARoundAt0() {
		GameRun run = GameRun.main(true);
		try {
			long t0 = System.currentTimeMillis();
			MainScene.MyLayer l = layer();
			List<MyButton> bets = field(l, "buttonList");
			List<String> seen = new ArrayList<String>();
			// On each poll this records every new countdown value and checks that the start button
			// stays disabled. The wait ends when the first bet button is disabled, which marks the
			// start of the round.
			GameRun.waitFor(() -> {
				String s = text("shijianLabel");
				if (!s.equals(seen.isEmpty() ? null : seen.get(seen.size() - 1))) {
					seen.add(s);
				}
				assertFalse(((MyButton) field(l, "kaishi")).isEnabled());
				return !bets.get(0).isEnabled();
			}, 40);
			// The countdown from 20 must take at least 19 seconds of real time.
			assertTrue(System.currentTimeMillis() - t0 >= 19000);
			// Only the run from "19" to "1" is checked. Polls every 20 ms can miss a value, so the
			// test asks for more than 10 values, each lower than the one before.
			List<String> count = seen.subList(seen.indexOf("19"), seen.indexOf("1") + 1);
			assertTrue(seen.toString(), count.size() > 10);
			for (int i = 1; i < count.size(); i++) {
				assertTrue(seen.toString(), Integer.parseInt(count.get(i)) < Integer.parseInt(count.get(i - 1)));
			}
			// Once isrun is set, the start button and every bet button stay disabled for the spin.
			GameRun.waitFor(() -> field(l, "isrun"), 20);
			assertFalse(((MyButton) field(l, "kaishi")).isEnabled());
			for (MyButton b : bets) {
				assertFalse(b.isEnabled());
			}
		} finally {
			run.end();
		}
	}

	@Test
	public void settingsSlidersSetTheVolumesAndStopSavesThemForTheNextGame() {
		GameRun run = GameRun.main(false);
		try {
			// The button at (60, 254) opens settings, and both sliders start at the stored default
			// of 50.
			buttonAt(layer(), 60, 254).click();
			List<Slider> s = find(dialog(), Slider.class);
			assertEquals(50f, s.get(0).getValue(), 0);
			assertEquals(50f, s.get(1).getValue(), 0);
			s.get(0).moveTo(30);
			s.get(1).moveTo(70);
			// Slider values are hundredths of full volume: 30 gives 0.3 and 70 gives 0.7.
			assertEquals(0.3f, AudioManager.getBackgroundVolume(), 1e-6);
			assertEquals(0.7f, AudioManager.getEffectVolume(), 1e-6);
			// The dialog button at (440, 600) closes the dialog, and the volumes are then found in
			// the yinliang and yinxiao columns.
			buttonAt(dialog(), 440, 600).click();
			assertNull(dialog());
			assertEquals(30, Float.parseFloat(GameRun.col("yinliang")), 0);
			assertEquals(70, Float.parseFloat(GameRun.col("yinxiao")), 0);
		} finally {
			run.end();
		}
		// The effect volume is set to 1 here, so the 0.7 seen in the next game can only come from
		// the stored value.
		AudioManager.setEffectVolume(1f);
		run = GameRun.main(false);
		try {
			assertEquals(0.7f, AudioManager.getEffectVolume(), 1e-6);
			buttonAt(layer(), 60, 254).click();
			List<Slider> s = find(dialog(), Slider.class);
			assertEquals(30f, s.get(0).getValue(), 0);
			assertEquals(70f, s.get(1).getValue(), 0);
		} finally {
			run.end();
		}
	}

	@Test
	public void backWaitsForTheSpinElseExitDialogStopsOrSavesAndLeaves() {
		GameRun run = GameRun.main(false);
		try {
			MainScene main = (MainScene) scene();
			MainScene.MyLayer l = layer();
			// With a spin forced on, BACK is still handled, but it only shows the wait notice and
			// opens no dialog.
			GameRun.set(l, "isrun", true);
			assertTrue(run.key(BACK));
			assertEquals("请等本局结束后再退出", text("myNotice"));
			assertNull(dialog());
			GameRun.set(l, "isrun", false);
			assertTrue(run.key(BACK));
			assertTrue(dialog().isShowing());
			// In the exit dialog, (440, 600) closes the dialog and keeps the same MainScene.
			buttonAt(dialog(), 440, 600).click();
			assertNull(dialog());
			assertSame(main, scene());
			// The button at (3, 51) stakes 10, so the total drops from 3000 to 2990, while the
			// stored score stays 3000 until exit.
			buttonAt(l, 3, 51).click();
			assertEquals(2990, l.getZongfen());
			assertEquals("3000", GameRun.score());
			assertTrue(run.key(BACK));
			// The dialog button at (240, 400) leaves for ModeScene and saves 2990, and the layer's
			// and scene's timers must no longer be scheduled.
			buttonAt(dialog(), 240, 400).click();
			assertTrue(scene() instanceof ModeScene);
			assertEquals("2990", GameRun.score());
			List<?> timers = field(Scheduler.getInstance(), "timers");
			assertFalse(timers.contains(field(l, "caijintimer")));
			assertFalse(timers.contains(field(main, "zhuanxianhe")));
		} finally {
			run.end();
		}
	}

	@Test
	public void upgradeSavesTotalWinningsAndStakesThenOpensTheShop() {
		GameRun run = GameRun.main(true);
		try {
			MainScene.MyLayer l = layer();
			// Two stakes of 10 take the total from 3000 to 2980.
			buttonAt(l, 3, 51).click();
			buttonAt(l, 120, 51).click();
			l.setDefen(500L);
			assertEquals(2980, l.getZongfen());
			// Upgrade stores 3500, which is the total 2980 plus the winnings 500 plus the 20 still
			// staked. It then starts PayActivity with isauto carried over and finishes this
			// activity.
			buttonAt(l, 420, 255).click();
			assertEquals("3500", GameRun.score());
			Intent next = shadowOf(run.activity()).getNextStartedActivity();
			assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
			assertTrue(next.getBooleanExtra("isauto", false));
			assertTrue(run.activity().isFinishing());
		} finally {
			run.end();
		}
	}
}
