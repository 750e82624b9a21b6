/*
 * Drives the staking screen through GameRun, pressing engine buttons by index and reading the
 * stake layer's totals and the notice text. Indexes 0 to 14 are stake slots (0 is the yellow lion,
 * 14 is 闲). Indexes 17 to 21 pick the chip value: 18 picks 500, 20 picks 1000 and 21 picks 10000.
 * A stake moves the chip value from the total into the slot, limited by the cap and by what is
 * left.
 */
package com.raldeza.senlinwuhui;

import static com.raldeza.senlinwuhui.GameRun.button;
import static com.raldeza.senlinwuhui.GameRun.layer;
import static com.raldeza.senlinwuhui.GameRun.notice;
import static org.junit.Assert.assertEquals;

import com.wiyun.engine.nodes.Label;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Chips and stakes in MainScene (cap 1000, total 3000 at the start). */
@RunWith(RobolectricTestRunner.class)
public class StakingTest {
	/**
	 * Each test starts its own game and ends it afterwards, so the next one begins again from
	 * total 3000.
	 */
	private GameRun run;

	@Before
	public void startGame() {
		run = GameRun.main(false);
	}

	@After
	public void endGame() {
		run.end();
	}

	private static String stakeLabel(int id) {
		// The slot shows its stake in the first Label under the button.
		return GameRun.find(button(id), Label.class).get(0).getText();
	}

	@Test
	public void chipMovesItsValueFromTheTotalToTheSlot() {
		button(18).click();
		assertEquals("当前分挡为500分", notice());
		button(0).click();
		// 3000 - 500 = 2500.
		assertEquals(2500, layer().getZongfen());
		assertEquals(500, layer().getYafen1());
		assertEquals("500", stakeLabel(0));
		assertEquals("黄色狮子:500", notice());
		button(14).click();
		assertEquals("闲:500", notice());
		assertEquals(500, layer().getYafen15());
	}

	@Test
	public void stakesStopAtTheCapTakingOnlyTheDifference() {
		button(19).click();
		button(1).click();
		assertEquals(1000, layer().getYafen2());
		button(1).click();
		assertEquals("压满啦！", notice());
		// The refused second press takes nothing: the total stays at 3000 - 1000.
		assertEquals(2000, layer().getZongfen());
		button(17).click();
		button(2).click();
		button(19).click();
		button(2).click();
		assertEquals(1000, layer().getYafen3());
		// Slot 3 holds 1000 in all after two chips, so only 1000 left the total: 2000 to 1000.
		assertEquals(1000, layer().getZongfen());
		button(20).click();
		assertEquals("当前分挡为1000分", notice());
		button(21).click();
		assertEquals("当前分挡为10000分", notice());
		button(3).click();
		// A 10000 chip stakes only up to the 1000 cap, and the total drops from 1000 to 0.
		assertEquals(1000, layer().getYafen4());
		assertEquals(0, layer().getZongfen());
	}

	@Test
	public void aShortTotalStakesWhatIsLeftAndAnEmptyOneIsRefused() {
		layer().setZongfen(300L);
		button(19).click();
		button(5).click();
		// A 1000 chip with 300 left stakes the whole 300.
		assertEquals(300, layer().getYafen6());
		assertEquals(0, layer().getZongfen());
		button(6).click();
		assertEquals("你的分数不够啦！", notice());
		assertEquals(0, layer().getYafen7());
		// The chip picked last (19) is drawn with red 255, while the other one (17) has red 150.
		assertEquals(255, button(19).getColor().r);
		assertEquals(150, button(17).getColor().r);
	}
}
