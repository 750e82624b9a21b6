/*
 * Checks that BeanHandler.toBean fills a bean's int and String properties from the current row of
 * a Cursor, and that MyUtil picks indexes and builds colour slots from shares. row() makes a table
 * through DBHandler, inserts a single row and returns a cursor already on it. The MyUtil tests
 * trace fixed inputs through weighted choice and slot building.
 */
package com.raldeza.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.raldeza.database.BeanHandler;
import com.raldeza.database.DBHandler;
import com.raldeza.po.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** BeanHandler.toBean and MyUtil. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

	/** A bean with an int and a String property. */
	public static class Player {
		private int id;
		private String name;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	private static Cursor row(String table, String columns, String values) {
		Context app = RuntimeEnvironment.getApplication();
		DBHandler db = new DBHandler(app);
		db.iud("create table " + table + " (" + columns + ")");
		db.iud("insert into " + table + " values(" + values + ")");
		Cursor c = db.select("select * from " + table, app);
		// toBean reads the row under the cursor, so the cursor is moved onto it first.
		c.moveToFirst();
		return c;
	}

	@Test
	public void queriedRowBecomesABeanWithItsIntAndStringPropertiesFilled() throws Exception {
		Color color = (Color) BeanHandler.toBean(row("colors", "id integer, color integer", "7, 2"), Color.class);
		assertEquals(7, color.getId());
		assertEquals(2, color.getColor());
		// The columns come in a different order from the properties, so values are matched by
		// name, not by position.
		Player p = (Player) BeanHandler.toBean(row("players", "name varchar, id integer", "'lion', 12"), Player.class);
		assertEquals(12, p.getId());
		assertEquals("lion", p.getName());
	}

	@Test
	public void getterWithoutAColumnThrows() {
		// Color's color property has no column in this table.
		Cursor c = row("ids", "id integer", "7");
		assertThrows(IllegalArgumentException.class, () -> BeanHandler.toBean(c, Color.class));
	}

	@Test
	public void indexIsPickedByOdds() {
		float[] f = { 0.2f, 0.3f, 0.5f };
		// The running sums are 0.2, 0.5 and 1.0: 0.1 picks 0, 0.3 picks 1, 0.6 picks 2, and 1.5,
		// past every sum, falls back to 0.
		assertEquals(0, MyUtil.bijiaodaxiao(f, 0.1f));
		assertEquals(1, MyUtil.bijiaodaxiao(f, 0.3f));
		assertEquals(2, MyUtil.bijiaodaxiao(f, 0.6f));
		assertEquals(0, MyUtil.bijiaodaxiao(f, 1.5f));
		// Odds of 1 against odds of 2^31-1: the middle index takes all but ~5e-10 of the draws.
		assertEquals(1, MyUtil.getpf(new int[] { Integer.MAX_VALUE, 1, Integer.MAX_VALUE }));
	}

	@Test
	public void colourSlotsAreBuiltFromTheShares() {
		float[] a = new float[12];
		a[0] = 0.2f;
		a[9] = 0.1f; // red 0.3: 7.2 slots, 7
		a[4] = 0.29f; // green 0.29: 6.96 slots, 6
		a[2] = 0.41f; // yellow takes the rest, whatever its share
		List<Color> slots = MyUtil.getsekuai(a);
		// 24 slots: 7 red and 6 green, and yellow fills the other 11.
		assertEquals(24, slots.size());
		boolean[] seen = new boolean[24];
		for (Color c : slots) {
			seen[c.getId()] = true;
			assertEquals("slot " + c.getId(), c.getId() < 7 ? 1 : c.getId() < 13 ? 2 : 3, c.getColor());
		}
		// 24 ids over 24 slots, each one seen, means every id 0 to 23 appears exactly once.
		for (boolean s : seen) {
			assertTrue(s);
		}
	}
}
