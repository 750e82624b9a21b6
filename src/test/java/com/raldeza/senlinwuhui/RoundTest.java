/*
 * Plays whole rounds of MainScene through GameRun's MyButton ids and checks the users row
 * afterwards. Round rules are tested by setting the layer's private odds, lucky animal and stakes
 * through reflection, then calling the settling methods directly. In these checks setYafenN puts a
 * stake on slot N-1, and pl[i] is the odds of slot i.
 */
package com.raldeza.senlinwuhui;

import static com.raldeza.senlinwuhui.GameRun.button;
import static com.raldeza.senlinwuhui.GameRun.call;
import static com.raldeza.senlinwuhui.GameRun.layer;
import static com.raldeza.senlinwuhui.GameRun.notice;
import static com.raldeza.senlinwuhui.GameRun.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.raldeza.sprite.MyRecord;
import com.wiyun.engine.nodes.Label;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedList;

/** A whole round and what comes after it, and the rules that settle it. */
@RunWith(RobolectricTestRunner.class)
public class RoundTest {

	/** Stakes 500 on slots 0 and 12, then plays one round to its end. */
	private static void playRound() {
		// Button 18 picks the 500 chip, 0 and 12 stake it, and 15 starts the spin. Repeat (16)
		// stays disabled until the round ends, which can take up to 400 seconds here.
		button(18).click();
		button(0).click();
		button(12).click();
		button(15).click();
		assertFalse(button(16).isEnabled());
		GameRun.waitFor(() -> button(16).isEnabled(), 400);
	}

	@Test
	public void aRoundPaysSavesTheTotalAndRecordsTheResult() {
		GameRun run = GameRun.main(false);
		try {
			button(15).click();
			// Starting with nothing staked only shows a notice, and no round is played.
			assertEquals("你还没有押分！", notice());
			playRound();
			MainScene.MyLayer l = layer();
			// After the round, the stakes on slots 0 and 12 and the winnings are all back to 0.
			assertEquals(0, l.getYafen1() + l.getYafen13() + l.getDefen());
			// 3000 minus the 1000 staked leaves 2000, so any payout can only raise the total from
			// there.
			assertTrue(l.getZongfen() >= 2000);
			// Gives the game time to save the total before the row is read.
			GameRun.sleep(1500);
			assertEquals(String.valueOf(l.getZongfen()), GameRun.score());
			assertTrue(Integer.parseInt(GameRun.col("jushu")) >= 1);
			LinkedList<MyRecord> his = GameRun.field(l, "hisList");
			MyRecord last = his.getFirst();
			// The newest record is first in hisList, and jilu starts with its id followed by its
			// type.
			assertTrue(GameRun.col("jilu").startsWith("" + last.getId() + last.getZxhType()));
			int[] pl = GameRun.field(l, "pl");
			// Bet buttons 0 to 11 show the round's odds in their second label, and button 13 shows
			// 7.
			for (int i = 0; i < 12; i++) {
				assertEquals(String.valueOf(pl[i]), GameRun.find(button(i), Label.class).get(1).getText());
			}
			assertEquals("7", GameRun.find(button(13), Label.class).get(1).getText());
		} finally {
			run.end();
		}
		// A fresh run reads the history back from the users row, so the list is not empty.
		GameRun run2 = GameRun.main(false);
		try {
			assertFalse(GameRun.<LinkedList<MyRecord>>field(layer(), "hisList").isEmpty());
		} finally {
			run2.end();
		}
	}

	@Test
	public void repeatRestoresTheLastStakesAndResetRefundsThem() {
		GameRun run = GameRun.main(false);
		try {
			button(16).click();
			assertEquals("你这是第一把，没有继押信息！", notice());
			playRound();
			long total = layer().getZongfen();
			// Repeat restores 500 on each slot and takes 1000 from the total; a second press
			// refunds both. With 999 points, 1000 can't be covered, so only the notice appears.
			button(16).click();
			assertEquals(500, layer().getYafen1());
			assertEquals(500, layer().getYafen13());
			assertEquals(total - 1000, layer().getZongfen());
			button(16).click();
			assertEquals(0, layer().getYafen1());
			assertEquals(total, layer().getZongfen());
			layer().setZongfen(999L);
			button(16).click();
			assertEquals("你的分数不够继押！", notice());
			assertEquals(0, layer().getYafen1());
		} finally {
			run.end();
		}
	}

	@Test
	public void anEmptyUnstakedTotalIsToppedUpTo3000() {
		// A null first argument is enough for the database methods; the total is set to 0 before
		// the game starts.
		new SceneManager(null, RuntimeEnvironment.getApplication()).updateZongFen("0");
		GameRun run = GameRun.main(false);
		try {
			assertEquals(0, layer().getZongfen());
			// A total of 0 with nothing staked is raised to 3000, with a notice, and then saved.
			GameRun.waitFor(() -> layer().getZongfen() == 3000, 10);
			assertEquals("输光了？没关系，再给你来3000分！", notice());
			GameRun.waitFor(() -> "3000".equals(GameRun.score()), 5);
			// With 100 still staked on slot 1, shangfen(0) leaves the zero total as it is.
			layer().setZongfen(0L);
			layer().setYafen2(100L);
			layer().shangfen(0);
			assertEquals(0, layer().getZongfen());
		} finally {
			run.end();
		}
	}

	@Test
	public void theDrawFollowsTheRoundsOdds() throws Exception {
		GameRun run = GameRun.main(false);
		try {
			MainScene.MyLayer l = layer();
			int[] pl = new int[12];
			// Every slot but id 2 gets odds of 1000000, and the test expects the draw to land on
			// id 2, the only slot with odds 1.
			java.util.Arrays.fill(pl, 1000000);
			pl[2] = 1;
			set(l, "pl", pl);
			java.lang.reflect.Method draw = MainScene.MyLayer.class.getDeclaredMethod("zhengchengpao", boolean.class);
			draw.setAccessible(true);
			draw.invoke(l, false);
			assertEquals(2, GameRun.<Animal>field(l, "luckAnimal").getId());
		} finally {
			run.end();
		}
	}

	/**
	 * Type is id % 4 + 1 and colour follows the id range. For example, id 9 gives type 2 (panda)
	 * and colour 1 (red), and id 8 gives a red lion.
	 */
	private static Animal animal(int id) {
		Animal a = new Animal();
		a.setId(id);
		a.setAnimalType(id % 4 + 1);
		a.setColor(id < 4 ? 3 : id < 8 ? 2 : 1);
		return a;
	}

	@Test
	public void settlingPaysByTheRoundType() {
		GameRun run = GameRun.main(false);
		try {
			MainScene.MyLayer l = layer();
			set(l, "pl", new int[] { 40, 31, 35, 20, 15, 17, 11, 8, 10, 7, 5, 6 });
			// The 100 on slot 9 pays 100 × 7 = 700, while the 10 on slot 8 loses.
			l.setYafen10(100L);
			l.setYafen9(10L);
			set(l, "luckAnimal", animal(9));
			call(l, "countFenShu");
			assertEquals(700, l.getDefen());
			set(l, "isdouble", true);
			call(l, "countFenShu");
			assertEquals(2800, l.getDefen());
			assertEquals("5", GameRun.field(l, "zxhType"));
			assertEquals("2", GameRun.col("xiongmao"));

			l.setDefen(0L);
			l.setYafen13(10L);
			l.setYafen14(100L);
			l.setYafen15(1000L);
			// zxhType "1" pays the stake in yafen13 (10 × 2 = 20), "0" pays yafen14 (100 × 7 =
			// 700), and "2" pays yafen15 (1000 × 2 = 2000).
			String[] sides = { "1", "0", "2" };
			long[] pays = { 20, 700, 2000 };
			for (int i = 0; i < 3; i++) {
				l.setDefen(0L);
				set(l, "zxhType", sides[i]);
				call(l, "countZXH");
				assertEquals(pays[i], l.getDefen());
			}

			l.setDefen(0L);
			l.setYafen1(1L);
			l.setYafen5(2L);
			set(l, "luckAnimal", animal(8));
			// With a red lion drawn, every lion slot pays its stake times its odds: slot 0 at 40,
			// slot 4 at 15 and slot 8 at 10.
			call(l, "dongwujieshu");
			assertEquals(1 * 40 + 2 * 15 + 10 * 10, l.getDefen());
			l.setDefen(0L);
			l.setYafen12(3L);
			// Every red slot pays: slot 8 gives 10 × 10, slot 9 gives 100 × 7 and slot 11 gives 3
			// × 6.
			call(l, "yansejieshu");
			assertEquals(10 * 10 + 100 * 7 + 3 * 6, l.getDefen());
		} finally {
			run.end();
		}
	}
}
