// Stand-in for WiEngine's Director: holds the scene stack and runs the engine clock; draws nothing.
package com.wiyun.engine.nodes;

import android.content.Context;

import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Director {
	public interface IDirectorLifecycleListener {
		void onDirectorPaused();

		void onDirectorResumed();

		void onDirectorEnded();

		void onDirectorScreenCaptured(String path);

		void onSurfaceChanged(int width, int height);

		void onSurfaceCreated();

		void onSurfaceDestroyed();
	}

	private static final Director instance = new Director();
	private final List<Scene> scenes = new ArrayList<Scene>(); // guarded by itself
	private final CopyOnWriteArrayList<IDirectorLifecycleListener> listeners =
			new CopyOnWriteArrayList<IDirectorLifecycleListener>();
	private volatile Context context;
	private volatile boolean paused, ended;
	private volatile Thread clock;
	private volatile WYSize windowSize = new WYSize(480, 800);

	public static Director getInstance() {
		return instance;
	}

	public void setScaleMode(int mode) {}

	public void setBaseSize(int width, int height) {
		windowSize = new WYSize(width, height);
	}

	public void setDisplayFPS(boolean show) {}

	public WYSize getWindowSize() {
		return windowSize;
	}

	public void addLifecycleListener(IDirectorLifecycleListener listener) {
		if (listener != null) {
			listeners.addIfAbsent(listener);
		}
	}

	public void removeLifecycleListener(IDirectorLifecycleListener listener) {
		listeners.remove(listener);
	}

	/** A transition stands for the scene it carries (null when it carries none). */
	private static Scene carried(Scene scene) {
		return scene instanceof TransitionScene ? ((TransitionScene) scene).getInScene() : scene;
	}

	public void runWithScene(Scene scene) {
		synchronized (scenes) {
			Scene s = carried(scene);
			if (!ended && s != null) {
				scenes.clear();
				scenes.add(s);
			}
		}
	}

	/** A transition that carries no scene pops. */
	public void replaceScene(Scene scene) {
		synchronized (scenes) {
			if (ended || scene == null) {
				return;
			}
			if (!scenes.isEmpty()) {
				scenes.remove(scenes.size() - 1);
			}
			Scene s = carried(scene);
			if (s != null) {
				scenes.add(s);
			}
		}
	}

	/** A transition that carries no scene pops. */
	public void pushScene(Scene scene) {
		synchronized (scenes) {
			if (ended || scene == null) {
				return;
			}
			Scene s = carried(scene);
			if (s != null) {
				scenes.add(s);
			} else if (!scenes.isEmpty()) {
				scenes.remove(scenes.size() - 1);
			}
		}
	}

	public void popSceneWithTransition(TransitionScene transition) {
		synchronized (scenes) {
			if (!ended && !scenes.isEmpty()) {
				scenes.remove(scenes.size() - 1);
			}
		}
	}

	public Scene getRunningScene() {
		synchronized (scenes) {
			return scenes.isEmpty() ? null : scenes.get(scenes.size() - 1);
		}
	}

	public void pause() {
		if (paused) {
			return;
		}
		paused = true;
		for (IDirectorLifecycleListener l : listeners) {
			try {
				l.onDirectorPaused();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	public void resume() {
		if (!paused) {
			return;
		}
		paused = false;
		for (IDirectorLifecycleListener l : listeners) {
			try {
				l.onDirectorResumed();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	/** Stops the clock, drops scenes and timers (and so the actions), tells and then forgets the listeners. */
	public void end() {
		ended = true;
		paused = false;
		clock = null;
		synchronized (scenes) {
			scenes.clear();
		}
		Scheduler.getInstance().clear();
		for (IDirectorLifecycleListener l : listeners) {
			try {
				l.onDirectorEnded();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		listeners.clear();
	}

	/** Engine side: the view gives its Context (for assets); a new view is a new start. */
	public void setContext(Context context) {
		this.context = context;
		ended = false;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Engine side: starts the clock for a surface of width x height. The clock thread tells the
	 * listeners the surface was created and changed, then ticks about 60 times a second with the
	 * real elapsed seconds while not paused, until end() or a newer clock.
	 */
	public void startClock(final int width, final int height) {
		Thread t = new Thread("WiEngine clock") {
			@Override
			public void run() {
				for (IDirectorLifecycleListener l : listeners) {
					try {
						l.onSurfaceCreated();
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
				for (IDirectorLifecycleListener l : listeners) {
					try {
						l.onSurfaceChanged(width, height);
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
				long last = System.nanoTime();
				while (clock == this && !ended) {
					try {
						Thread.sleep(16);
					} catch (InterruptedException e) {
						return;
					}
					long now = System.nanoTime();
					float dt = (now - last) / 1e9f;
					last = now;
					if (!paused && clock == this && !ended) {
						tick(dt);
					}
				}
			}
		};
		t.setDaemon(true);
		clock = t;
		t.start();
	}

	/** Due timers fire first, then the running scene's actions advance. */
	private void tick(float dt) {
		Scheduler.getInstance().tick(dt);
		Scene scene = getRunningScene();
		if (scene != null) {
			scene.stepActions(dt);
		}
	}
}
