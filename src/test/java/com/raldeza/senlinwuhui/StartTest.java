package com.raldeza.senlinwuhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.adsmogo.adview.AdsMogoLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1: the launcher start, the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startMakesTheRowPlacesTheBannerAndRunsTheTitle() {
		Const.guanggaozhanshi = 0;
		GameRun run = GameRun.start(null);
		try {
			GameRun.waitFor(() -> GameRun.scene() instanceof IndexScene, 10);
			assertEquals("3000", GameRun.score());
			assertNotEquals("3000", GameRun.col("fenshu"));
			assertEquals("1000", GameRun.col("dengji"));
			assertEquals("50", GameRun.col("yinliang"));
			assertEquals("50", GameRun.col("yinxiao"));
			assertEquals("0", GameRun.col("jilu"));
			assertEquals("0", GameRun.col("para2"));
			View content = run.activity().findViewById(android.R.id.content);
			assertTrue(hasBanner((ViewGroup) content));
			System.out.println("Started: " + GameRun.scene().getClass().getSimpleName() + " running, users row "
					+ GameRun.col("fenshu") + " (score " + GameRun.score() + ")");
		} finally {
			run.end();
		}
	}

	private static boolean hasBanner(ViewGroup g) {
		for (int i = 0; i < g.getChildCount(); i++) {
			View v = g.getChildAt(i);
			if (v instanceof AdsMogoLayout || v instanceof ViewGroup && hasBanner((ViewGroup) v)) {
				return true;
			}
		}
		return false;
	}
}
