/*
 * Walks the title, help, mode menu and loading scenes by clicking engine buttons at their screen
 * positions and pressing BACK. modeMenu starts the activity with no extras, waits for IndexScene,
 * and opens ModeScene. The static Const.ISFIRSTLOADING flag decides whether a mode choice passes
 * through LoadingScene, so each test that depends on it sets it first.
 */
package com.raldeza.senlinwuhui;

import static com.raldeza.senlinwuhui.GameRun.buttonAt;
import static com.raldeza.senlinwuhui.GameRun.scene;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.opengl.TextureManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The title, help, mode menu and loading scenes. */
@RunWith(RobolectricTestRunner.class)
public class ScenesTest {
	private static final int BACK = KeyEvent.KEYCODE_BACK;

	/** Starts the game and presses the title's start button. */
	private static GameRun modeMenu() {
		GameRun run = GameRun.start(null);
		GameRun.waitFor(() -> scene() instanceof IndexScene, 10);
		// The title button at (240, 500) opens the mode menu.
		buttonAt(scene(), 240, 500).click();
		assertTrue(scene() instanceof ModeScene);
		return run;
	}

	@Test
	public void titleStartOpensTheModeMenuAndBackFinishes() {
		GameRun run = modeMenu();
		try {
			assertTrue(run.key(BACK));
			assertTrue(scene() instanceof IndexScene);
			assertFalse(run.activity().isFinishing());
			// The first BACK returns to the title and the second finishes the activity, and by
			// then the texture map is empty.
			assertTrue(run.key(BACK));
			assertTrue(run.activity().isFinishing());
			assertTrue(((Map<?, ?>) GameRun.field(TextureManager.getInstance(), "textures")).isEmpty());
		} finally {
			run.end();
		}
	}

	@Test
	public void helpIsPushedOverTheTitleAndBackPopsToIt() {
		GameRun run = GameRun.start(null);
		try {
			GameRun.waitFor(() -> scene() instanceof IndexScene, 10);
			Scene title = scene();
			// The button at (240, 400) pushes help over the title, and BACK pops back to the very
			// same title scene.
			buttonAt(title, 240, 400).click();
			assertTrue(scene() instanceof ShuoMingScene);
			assertTrue(run.key(BACK));
			assertSame(title, scene());
		} finally {
			run.end();
		}
	}

	@Test
	public void afterTheFirstLoadManualAndAutoGoStraightToTheGame() {
		for (boolean auto : new boolean[] { false, true }) {
			// With the flag false, (240, 400) starts auto mode and (240, 500) starts manual mode,
			// both going straight to MainScene.
			Const.ISFIRSTLOADING = false;
			GameRun run = modeMenu();
			try {
				buttonAt(scene(), 240, auto ? 400 : 500).click();
				assertTrue(scene() instanceof MainScene);
				assertEquals(auto, GameRun.field(GameRun.layer(), "isauto"));
			} finally {
				run.end();
			}
		}
	}

	@Test
	public void firstLoadCountsTo100PercentThenRunsTheGame() {
		// With the flag true, the auto choice shows LoadingScene first. Its label must read 100%
		// before MainScene runs in auto mode, and the flag is then cleared.
		Const.ISFIRSTLOADING = true;
		GameRun run = modeMenu();
		try {
			buttonAt(scene(), 240, 400).click();
			Scene loading = scene();
			assertTrue(loading instanceof LoadingScene);
			Label progress = GameRun.find(loading, Label.class).get(0);
			GameRun.waitFor(() -> scene() instanceof MainScene, 60);
			assertEquals("正在拼命的加载资源中！100%", progress.getText());
			assertEquals(true, GameRun.field(GameRun.layer(), "isauto"));
			assertFalse(Const.ISFIRSTLOADING);
		} finally {
			run.end();
		}
	}

	@Test
	public void backDuringLoadingReturnsToTheTitleForGood() {
		Const.ISFIRSTLOADING = true;
		GameRun run = modeMenu();
		try {
			// BACK during loading returns to the title. Three seconds later the same title is
			// still showing and the flag is still true, so loading does not go on afterwards.
			buttonAt(scene(), 240, 500).click();
			assertTrue(scene() instanceof LoadingScene);
			assertTrue(run.key(BACK));
			assertTrue(scene() instanceof IndexScene);
			Scene title = scene();
			GameRun.sleep(3000);
			assertSame(title, scene());
			assertTrue(Const.ISFIRSTLOADING);
		} finally {
			run.end();
		}
	}
}
