/*
 * Shared helpers for the game tests. start builds SenlinwuhuiActivity under Robolectric with the
 * given extras, waits until the engine's Director has a running scene, and keeps the controller;
 * end pauses, stops and destroys it. The static readers walk the running scene's node tree to find
 * buttons and labels, read the users row through DBHandler, and reach private fields and methods
 * by reflection. waitFor idles the main looper between polls, so work the game posts to it runs
 * while a test waits.
 */
package com.raldeza.senlinwuhui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;

import com.raldeza.database.DBHandler;
import com.raldeza.sprite.MyButton;
import com.raldeza.sprite.MyNotice;
import com.raldeza.util.MyDes;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the game activity as the launcher does and reads what a player would see. */
final class GameRun {
	final ActivityController<SenlinwuhuiActivity> controller;

	private GameRun(ActivityController<SenlinwuhuiActivity> controller) {
		this.controller = controller;
	}

	static GameRun start(Intent extras) {
		// Every data source gets an empty MediaInfo, so the game's sound players can be prepared
		// under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SenlinwuhuiActivity.class);
		if (extras != null) {
			intent.putExtras(extras);
		}
		GameRun run = new GameRun(Robolectric.buildActivity(SenlinwuhuiActivity.class, intent).setup());
		// setup() can return before the engine has a running scene, so the helpers that read
		// scene() are only used after this wait.
		waitFor(() -> Director.getInstance().getRunningScene() != null, 10);
		return run;
	}

	/** Starts MainScene directly, as PayActivity's return does. */
	static GameRun main(boolean isauto) {
		// Scene 0 together with the isauto flag opens MainScene without going through the title
		// and menu.
		return start(new Intent().putExtra("scene", 0).putExtra("isauto", isauto));
	}

	SenlinwuhuiActivity activity() {
		return controller.get();
	}

	void end() {
		controller.pause().stop().destroy();
	}

	static Scene scene() {
		return Director.getInstance().getRunningScene();
	}

	static MainScene.MyLayer layer() {
		return ((MainScene) scene()).mylayer;
	}

	boolean key(int code) {
		// The key goes through the GL surface view; a true return means the game handled it.
		return activity().mGLSurfaceView.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}

	static void waitFor(BooleanSupplier cond, double seconds) {
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out after " + seconds + " s");
			}
			// Idling on each poll runs the main-looper tasks the game posted, and the idle after
			// the loop flushes whatever the last poll left.
			shadowOf(Looper.getMainLooper()).idle();
			sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Depth-first with each parent before its children, so get(0) on the result is the first match
	 * in tree order.
	 */
	static <T extends Node> List<T> find(Node root, Class<T> type) {
		List<T> out = new ArrayList<T>();
		for (Node n : root.getChildren()) {
			if (type.isInstance(n)) {
				out.add(type.cast(n));
			}
			out.addAll(find(n, type));
		}
		return out;
	}

	/** MainScene's bet, start, repeat or chip button with that id. */
	static MyButton button(int id) {
		for (MyButton b : find(layer(), MyButton.class)) {
			if (b.getId() == id) {
				return b;
			}
		}
		// Throws rather than returning null, so a missing button fails at the lookup and not at a
		// later click.
		throw new AssertionError("no button " + id);
	}

	/** The text of MainScene's notice banner. */
	static String notice() {
		// Takes the first MyNotice under the layer and returns the text of its first Label.
		return find(find(layer(), MyNotice.class).get(0), Label.class).get(0).getText();
	}

	/** The engine button placed at (x, y) under root. */
	static Button buttonAt(Node root, float x, float y) {
		for (Button b : find(root, Button.class)) {
			// The coordinates are compared exactly, so callers must pass the position the scene
			// placed the button at.
			if (b.getPositionX() == x && b.getPositionY() == y) {
				return b;
			}
		}
		throw new AssertionError("no button at " + x + "," + y);
	}

	/** The users row as the game stored it. */
	static Cursor row() {
		Cursor c = new DBHandler(RuntimeEnvironment.getApplication()).select("select * from users",
				RuntimeEnvironment.getApplication());
		// The cursor is moved to the first row, since the game keeps a single users row. col()
		// closes it; other callers keep it open.
		c.moveToFirst();
		return c;
	}

	static String col(String name) {
		Cursor c = row();
		String s = c.getString(c.getColumnIndexOrThrow(name));
		c.close();
		return s;
	}

	static String score() {
		// fenshu holds DES cipher text written as hex, and this turns it back into the plain
		// total.
		return MyDes.decryptMode(MyDes.keyBytes, col("fenshu").getBytes());
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object o, String name) {
		try {
			// Looks only at fields declared on the object's own class, not on its superclasses.
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(o);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	static void set(Object o, String name, Object value) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			f.set(o, value);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	static Object call(Object o, String name) {
		try {
			// Only methods that take no arguments can be called this way.
			Method m = o.getClass().getDeclaredMethod(name);
			m.setAccessible(true);
			return m.invoke(o);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
