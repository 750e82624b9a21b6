// Stand-in for WiEngine's Scheduler: fires scheduled timers on the engine clock.
package com.wiyun.engine.nodes;

import java.util.concurrent.CopyOnWriteArrayList;

public class Scheduler {
	private static final Scheduler instance = new Scheduler();
	private final CopyOnWriteArrayList<Timer> timers = new CopyOnWriteArrayList<Timer>();

	public static Scheduler getInstance() {
		return instance;
	}

	/** A timer already scheduled stays scheduled once; null is ignored. */
	public void schedule(Timer timer) {
		if (timer != null && !timers.contains(timer)) {
			timer.elapsed = 0;
			timers.addIfAbsent(timer);
		}
	}

	public void unschedule(Timer timer) {
		timers.remove(timer);
	}

	/** Engine side: fires the due timers, passing the seconds since each last fired. */
	void tick(float dt) {
		for (Timer t : timers) {
			if (t.owner != null && !t.owner.isRunning()) {
				continue;
			}
			float elapsed = t.elapsed + dt;
			t.elapsed = elapsed;
			if (elapsed < t.interval) {
				continue;
			}
			t.elapsed = 0;
			if (t.once) {
				timers.remove(t);
			}
			try {
				if (t.selector != null) {
					t.selector.invoke(elapsed);
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	void clear() {
		timers.clear();
	}
}
