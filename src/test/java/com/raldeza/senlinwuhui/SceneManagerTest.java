/*
 * Tests SceneManager's reads and writes of the single users row, with no activity running. Each
 * test builds a manager from the application context and calls the update methods, then checks the
 * getters and the raw columns through GameRun. These cover the encrypted score, the stake cap, the
 * history string, the volumes and the counters.
 */
package com.raldeza.senlinwuhui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.raldeza.database.DBHandler;
import com.raldeza.sprite.MyRecord;
import com.wiyun.engine.opengl.Texture2D;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedList;

/** The users row that the game's jobs store in and read from. */
@RunWith(RobolectricTestRunner.class)
public class SceneManagerTest {

	private static SceneManager manager() {
		// A null first argument is enough here, since only the database methods are used.
		return new SceneManager(null, RuntimeEnvironment.getApplication());
	}

	@Test
	public void theRowIsMadeOnceAndAZeroCapIsReset() {
		SceneManager sm = manager();
		sm.updateZongFen("12345");
		// Taking 1000 from the default cap of 3000 leaves 0. A new manager sets a zero cap back to
		// 3000 but keeps the score, and the row is not added twice.
		sm.updateyafen(-1000);
		assertEquals(0, sm.getyafenshangxian());
		sm = manager();
		assertEquals(3000, sm.getyafenshangxian());
		assertEquals("12345", sm.getFenShu());
		assertEquals(1, GameRun.row().getCount());
	}

	@Test
	public void theScoreIsStoredOnlyEncrypted() {
		SceneManager sm = manager();
		sm.updateZongFen("987654321");
		String stored = GameRun.col("fenshu");
		// The stored value is uppercase hex cipher text and never contains the plain number.
		assertTrue(stored.matches("[0-9A-F]+"));
		assertTrue(!stored.contains("987654321"));
		assertEquals("987654321", sm.getFenShu());
	}

	private static MyRecord record(int type, int id) {
		// The first argument is the record's type and the second is its id.
		return new MyRecord(Texture2D.make("pic/slwh_kj_" + id + ".png"), type, id);
	}

	@Test
	public void historyIsSavedAsIdAndTypeAndParsedBack() {
		SceneManager sm = manager();
		assertTrue(sm.getkaijianglist().isEmpty());
		LinkedList<MyRecord> list = new LinkedList<MyRecord>();
		list.add(record(1, 3));
		list.add(record(2, 11));
		list.add(record(12, 15));
		list.add(record(3, 5));
		sm.updateTheHistory(list);
		// Each record is written as its id followed by its type, and records are joined by @. For
		// example, id 3 with type 1 gives "31", and id 15 with type 12 gives "1512".
		assertEquals("31@112@1512@53", GameRun.col("jilu"));
		// Parsing gives back the same ids and types in the same order, and the record for id 5 has
		// no zxh.
		LinkedList<MyRecord> back = sm.getkaijianglist();
		int[] ids = new int[4];
		int[] types = new int[4];
		for (int i = 0; i < 4; i++) {
			ids[i] = back.get(i).getId();
			types[i] = back.get(i).getZxhType();
		}
		assertArrayEquals(new int[] { 3, 11, 15, 5 }, ids);
		assertArrayEquals(new int[] { 1, 2, 12, 3 }, types);
		assertNull(back.get(3).getZxh());
		// Saving an empty list leaves the stored jilu unchanged.
		sm.updateTheHistory(new LinkedList<MyRecord>());
		assertEquals("31@112@1512@53", GameRun.col("jilu"));
	}

	@Test
	public void volumesAndCountersAreKept() {
		SceneManager sm = manager();
		// Both volumes default to 50.
		assertArrayEquals(new int[] { 50, 50 }, sm.getyinliang());
		sm.updateyinliang("30", "70");
		assertArrayEquals(new int[] { 30, 70 }, sm.getyinliang());
		sm.updateShiZi();
		sm.updatexiongmao();
		sm.updatexiongmao();
		sm.updatetuzi();
		sm.updatehouzi();
		sm.updatecaijinshu();
		sm.updatejushu();
		assertArrayEquals(new int[] { 1, 2, 1, 1, 1, 1 },
				new int[] { sm.getShiZi(), sm.getxiongmao(), sm.gettuzi(), sm.gethouzi(), sm.getcaijin(), sm.getjushu() });
		sm.setguanggaoflag(2);
		assertEquals(2, sm.getguanggaoflag());
	}

	@Test
	public void aHandleClosedByNameIsOpenedAgain() {
		manager();
		DBHandler handler = new DBHandler(RuntimeEnvironment.getApplication());
		// The handle from getDB is closed first, and iud still succeeds, so the database is opened
		// again when it is needed.
		handler.close(handler.getDB(RuntimeEnvironment.getApplication()));
		assertTrue(handler.iud("update users set jushu=7"));
		assertEquals("7", GameRun.col("jushu"));
	}
}
