/*
 * Starts the game as the launcher does, through GameRun.start, and waits until the title scene
 * runs. It checks the default row columns and looks for an ad banner anywhere under the content
 * view. A counting listener on the Director confirms that pausing and resuming the controller
 * reaches the engine and toggles the wake lock. Ending the run must release the lock and leave no
 * scene. The second test stores an ad flag of 2 before starting, and the start then places no
 * banner.
 */
package com.raldeza.senlinwuhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.adsmogo.adview.AdsMogoLayout;
import com.wiyun.engine.nodes.Director;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

/** The launcher start, the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startMakesTheRowPlacesTheBannerAndRunsTheTitle() {
		Const.guanggaozhanshi = 0;
		GameRun run = GameRun.start(null);
		try {
			// Polls until the title scene is running, with 10 as the limit.
			GameRun.waitFor(() -> GameRun.scene() instanceof IndexScene, 10);
			assertEquals("3000", GameRun.score());
			// score() reads 3000 but the raw fenshu column does not hold that plain text.
			assertNotEquals("3000", GameRun.col("fenshu"));
			assertEquals("1000", GameRun.col("dengji"));
			assertEquals("50", GameRun.col("yinliang"));
			assertEquals("50", GameRun.col("yinxiao"));
			assertEquals("0", GameRun.col("jilu"));
			assertEquals("0", GameRun.col("para2"));
			View content = run.activity().findViewById(android.R.id.content);
			assertTrue(hasBanner((ViewGroup) content));
			// An array, so the anonymous listener can count into a variable it captures.
			final int[] heard = new int[2];
			Director.getInstance().addLifecycleListener(new Listener() {
				@Override
				public void onDirectorPaused() {
					heard[0]++;
				}

				@Override
				public void onDirectorResumed() {
					heard[1]++;
				}
			});
			// Pausing must reach the engine once and release the wake lock; resuming takes the
			// lock again.
			run.controller.pause();
			assertEquals(1, heard[0]);
			assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
			run.controller.resume();
			assertEquals(1, heard[1]);
			assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
			System.out.println("Started: " + GameRun.scene().getClass().getSimpleName() + " running, users row "
					+ GameRun.col("fenshu") + " (score " + GameRun.score() + ")");
		} finally {
			run.end();
		}
		// Ending the run must release the wake lock and leave no current scene.
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertNull(GameRun.scene());
	}

	/**
	 * No-op base for the listener interface, so a test overrides only the callbacks it counts.
	 */
	private static class Listener implements Director.IDirectorLifecycleListener {
		public void onDirectorPaused() {}
		public void onDirectorResumed() {}
		public void onDirectorEnded() {}
		public void onDirectorScreenCaptured(String path) {}
		public void onSurfaceChanged(int w, int h) {}
		public void onSurfaceCreated() {}
		public void onSurfaceDestroyed() {}
	}

	@Test
	public void aStoredAdFlagOf2PlacesNoBanner() {
		new SceneManager(null, RuntimeEnvironment.getApplication()).setguanggaoflag(2);
		GameRun run = GameRun.start(null);
		try {
			assertEquals(2, Const.guanggaozhanshi);
			assertFalse(hasBanner((ViewGroup) run.activity().findViewById(android.R.id.content)));
		} finally {
			run.end();
		}
	}

	private static boolean hasBanner(ViewGroup g) {
		for (int i = 0; i < g.getChildCount(); i++) {
			View v = g.getChildAt(i);
			// Searches depth-first; && binds tighter than ||, so a child group is searched only
			// when the child is not the banner itself.
			if (v instanceof AdsMogoLayout || v instanceof ViewGroup && hasBanner((ViewGroup) v)) {
				return true;
			}
		}
		return false;
	}
}
