/*
 * Exercises the three shop screens (PayActivity, WpActivity and YmActivity) against the stored row
 * and the payment and points objects they use. Each test opens a screen through Robolectric with
 * an isauto extra and presses views by id, draining the main looper after every press. It then
 * checks the on-screen labels, toasts, started intents, the columns GameRun reads back and the
 * Const flags. Money purchases fail unless SDKApi.setTestPaid(true) is on, and point purchases
 * spend from the AppConnect and PointsManager balances, which @Before resets to empty.
 */
package com.raldeza.senlinwuhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.waps.AppConnect;
import com.fentenix.mpay.ifmgr.SDKApi;
import net.youmi.android.offers.PointsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The shop screens on the users row that SceneManager makes (coins 3000, cap 1000). */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	@Before
	public void makeRowAndResetSdks() {
		// Only the constructor's effect on the stored row is wanted; the instance itself is
		// dropped.
		new SceneManager(null, RuntimeEnvironment.getApplication());
		// The paid switch and both points balances are static or singleton state, so without these
		// resets a balance or a paid flag would carry over from the previous test.
		SDKApi.setTestPaid(false);
		AppConnect.resetPoints();
		PointsManager.resetPoints();
		// Resets the ad flag that a removal purchase sets to 2, and the point price of ad removal
		// that the WP test funds exactly.
		Const.guanggaozhanshi = 0;
		Const.quchuxuyaojifen = 15000;
	}

	private static <T extends Activity> T open(Class<T> type, boolean isauto) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("isauto", isauto);
		// setup() runs create, start and resume before the screen is used.
		T a = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return a;
	}

	private static void idle() {
		// Runs everything queued on the main looper, so work a screen posted has happened before
		// the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void click(Activity a, int... ids) {
		for (int id : ids) {
			// performClick returns true only when a click listener is set, so this also checks
			// that the view is wired.
			assertTrue(a.findViewById(id).performClick());
			idle();
		}
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static int shown(Activity a, int id) {
		return a.findViewById(id).getVisibility();
	}

	/** Coins, cap and points labels, in that order. */
	private static void assertLabels(Activity a, String coins, String cap, String points) {
		assertEquals("当前金币：" + coins, text(a, R.id.TextView02));
		assertEquals("当前押分上限：" + cap, text(a, R.id.TextView01));
		// Pass null where no points label is checked, as the pay-screen tests do.
		if (points != null) {
			assertEquals(points, text(a, R.id.textView1));
		}
	}

	@Test
	public void payShowsCoinsAndCapThenReturnsToTheGameInItsMode() {
		PayActivity a = open(PayActivity.class, true);
		assertLabels(a, "3000", "1000", null);
		click(a, R.id.Button03);
		// Pops the intent the screen passed to startActivity.
		Intent back = shadowOf(a).getNextStartedActivity();
		assertEquals(SenlinwuhuiActivity.class.getName(), back.getComponent().getClassName());
		// The game is started again at scene 0 with the same isauto value the screen was opened
		// with (true here).
		assertEquals(0, back.getIntExtra("scene", -1));
		assertTrue(back.getBooleanExtra("isauto", false));
		assertTrue(a.isFinishing());
	}

	@Test
	public void rmbButtonSwapsThePanelsAndItsText() {
		PayActivity a = open(PayActivity.class, false);
		assertEquals(View.VISIBLE, shown(a, R.id.re));
		assertEquals(View.INVISIBLE, shown(a, R.id.rmblayout));
		click(a, R.id.buttonrmb);
		assertEquals("用积分升级！", text(a, R.id.buttonrmb));
		assertEquals(View.INVISIBLE, shown(a, R.id.re));
		assertEquals(View.VISIBLE, shown(a, R.id.rmblayout));
		assertEquals(View.VISIBLE, shown(a, R.id.Button04));
		click(a, R.id.buttonrmb);
		assertEquals("用RMB升级！", text(a, R.id.buttonrmb));
		assertEquals(View.VISIBLE, shown(a, R.id.re));
		assertEquals(View.INVISIBLE, shown(a, R.id.rmblayout));
	}

	@Test
	public void unpaidBillingFailsAndChangesNothing() {
		PayActivity a = open(PayActivity.class, false);
		// The f ids buy coins, the y ids raise the cap and Button04 removes ads, as the paid test
		// shows.
		int[] items = { R.id.f1, R.id.f2, R.id.f3, R.id.f4, R.id.f5, R.id.f6, R.id.f7, R.id.f8, R.id.y1,
				R.id.y2, R.id.y3, R.id.y4, R.id.y5, R.id.y6, R.id.y7, R.id.y8, R.id.Button04 };
		// Switches to the RMB panel first, where these items are shown.
		click(a, R.id.buttonrmb);
		for (int id : items) {
			int before = ShadowToast.shownToastCount();
			click(a, id);
			assertEquals(before + 2, ShadowToast.shownToastCount());
			assertEquals("支付失败，请检查是否扣费并重试", ShadowToast.getTextOfLatestToast());
		}
		assertTrue(ShadowToast.showedToast("支付失败"));
		assertLabels(a, "3000", "1000", null);
		// A failed payment must leave coins, cap (dengji), the ad column (para2) and the ad flag
		// unchanged.
		assertEquals("3000", GameRun.score());
		assertEquals("1000", GameRun.col("dengji"));
		assertEquals("0", GameRun.col("para2"));
		assertEquals(0, Const.guanggaozhanshi);
	}

	@Test
	public void paidBillingAddsCoinsOrCapOrRemovesAds() {
		PayActivity a = open(PayActivity.class, false);
		SDKApi.setTestPaid(true);
		// The finally turns paying off again even when an assertion fails partway through.
		try {
			click(a, R.id.buttonrmb, R.id.f2);
			// f2 adds 220000 coins: 3000 + 220000 = 223000.
			assertEquals("223000", GameRun.score());
			click(a, R.id.y1);
			// y1 raises the cap from 1000 to 2000.
			assertEquals("2000", GameRun.col("dengji"));
			assertLabels(a, "223000", "2000", null);
			assertEquals("购买成功，谢谢支持！", ShadowToast.getTextOfLatestToast());
			click(a, R.id.Button04);
		} finally {
			SDKApi.setTestPaid(false);
		}
		// Ad removal stores 2 in para2 and sets the ad flag to 2; StartTest shows that a stored
		// flag of 2 places no banner.
		assertEquals("2", GameRun.col("para2"));
		assertEquals(2, Const.guanggaozhanshi);
		assertEquals(View.INVISIBLE, shown(a, R.id.Button04));
		assertEquals("去除成功，请重启游戏生效！", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowToast.showedToast("支付成功"));
	}

	@Test
	public void defaultWallSettingEnablesBothChannelsWhichOpenTheOfferScreens() {
		PayActivity a = open(PayActivity.class, false);
		assertTrue(a.findViewById(R.id.Button01).isEnabled());
		assertTrue(a.findViewById(R.id.Button02).isEnabled());
		assertEquals("积分通道1", text(a, R.id.Button01));
		assertEquals("积分通道2", text(a, R.id.Button02));
		click(a, R.id.Button01);
		assertEquals(WpActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		click(a, R.id.Button02);
		assertEquals(YmActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void shopScreensConsumeEveryKey() {
		for (Class<? extends Activity> type : List.of(PayActivity.class, WpActivity.class, YmActivity.class)) {
			Activity a = open(type, false);
			for (int code : new int[] { KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_VOLUME_UP }) {
				assertTrue(type.getSimpleName() + " key " + code, a.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code)));
			}
			assertFalse(a.isFinishing());
		}
	}

	@Test
	public void wpSpendsPointsOnCapCoinsAndAdRemovalThenCloses() {
		// 15100 covers two 50-point purchases and leaves exactly the 15000 that ad removal costs.
		AppConnect.getInstance(null).awardPoints(100 + Const.quchuxuyaojifen);
		WpActivity a = open(WpActivity.class, false);
		assertLabels(a, "3000", "1000", "当前积分：15100");
		click(a, R.id.button1, R.id.Button01);
		// The cap upgrade costs 50 points and adds 500: cap 1000 to 1500, points 15100 to 15050.
		assertEquals("1500", GameRun.col("dengji"));
		assertLabels(a, "3000", "1500", "当前积分：15050");
		assertEquals("升级押分上限成功！", ShadowToast.getTextOfLatestToast());
		click(a, R.id.Button02);
		// Coins cost 50 points for 30000: 3000 to 33000, points 15050 to 15000.
		assertEquals("33000", GameRun.score());
		assertLabels(a, "33000", "1500", "当前积分：15000");
		assertEquals("获取金币成功！", ShadowToast.getTextOfLatestToast());
		click(a, R.id.Button03);
		assertEquals("2", GameRun.col("para2"));
		assertEquals(2, Const.guanggaozhanshi);
		assertEquals(View.INVISIBLE, shown(a, R.id.Button03));
		// Ad removal spends the last 15000 points, leaving 0.
		assertEquals("当前积分：0", text(a, R.id.textView1));
		// On the points screens this button closes the screen.
		click(a, R.id.buttonrmb);
		assertTrue(a.isFinishing());
	}

	@Test
	public void wpAndYmWithTooFewPointsShowTheFailureToastsAndChangeNothing() {
		// 49 WP points is one short of the 50 the cap and coin purchases cost.
		AppConnect.getInstance(null).awardPoints(49);
		PointsManager.getInstance(null).awardPoints(199);
		// AppConnect passes its own failure reason to the notifier, so for WP only these prefixes
		// are compared.
		String[] fails = { "升级押分上限失败：", "获取金币失败：", "去除广告失败！" };
		Activity wp = open(WpActivity.class, false);
		int[] buttons = { R.id.Button01, R.id.Button02, R.id.Button03 };
		for (int i = 0; i < 3; i++) {
			click(wp, buttons[i]);
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith(fails[i]));
		}
		assertEquals("当前积分：49", text(wp, R.id.textView1));
		Activity ym = open(YmActivity.class, false);
		// 199 YM points falls short of ad removal, which in the success test used up the last 200.
		click(ym, R.id.Button03);
		assertEquals(fails[2] + "您的积分不足，或者网络异常", ShadowToast.getTextOfLatestToast());
		// 199 - 150 = 49, one short of the 50-point cap and coin prices.
		PointsManager.getInstance(null).awardPoints(-150);
		click(ym, R.id.Button01);
		assertEquals(fails[0] + "您的积分不足，或者网络异常", ShadowToast.getTextOfLatestToast());
		click(ym, R.id.Button02);
		assertEquals(fails[1] + "您的积分不足，或者网络异常", ShadowToast.getTextOfLatestToast());
		// Failed spends leave the balance as it was.
		assertEquals(49, PointsManager.getInstance(null).queryPoints());
		assertLabels(ym, "3000", "1000", "当前通道积分余额:49");
		assertEquals("3000", GameRun.score());
		assertEquals("1000", GameRun.col("dengji"));
		assertEquals("0", GameRun.col("para2"));
		assertEquals(0, Const.guanggaozhanshi);
	}

	@Test
	public void ymSpendsPointsAndItsLabelFollowsTheBalanceThenCloses() {
		YmActivity a = open(YmActivity.class, false);
		assertLabels(a, "3000", "1000", "当前通道积分余额:0");
		PointsManager.getInstance(null).awardPoints(300);
		// The label changes after the award with no press, so it follows the balance itself.
		assertEquals("当前通道积分余额:300", text(a, R.id.textView1));
		click(a, R.id.button1, R.id.Button01);
		assertEquals("1500", GameRun.col("dengji"));
		assertLabels(a, "3000", "1500", "当前通道积分余额:250");
		click(a, R.id.Button02);
		assertEquals("33000", GameRun.score());
		assertLabels(a, "33000", "1500", "当前通道积分余额:200");
		click(a, R.id.Button03);
		assertEquals("2", GameRun.col("para2"));
		assertEquals(2, Const.guanggaozhanshi);
		assertEquals(View.INVISIBLE, shown(a, R.id.Button03));
		// Ad removal takes the remaining 200, leaving 0.
		assertEquals("当前通道积分余额:0", text(a, R.id.textView1));
		assertEquals("去除成功，请重启游戏生效！", ShadowToast.getTextOfLatestToast());
		click(a, R.id.buttonrmb);
		assertTrue(a.isFinishing());
	}
}
