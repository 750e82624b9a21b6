// Stand-in for WiEngine's TargetSelector: calls a public method of its target by reflection.
package com.wiyun.engine.utils;

import android.util.Log;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Resolves the selector once, at construction, to a public method of the target's class. Invoke
 * then fills parameters from the stored args in order, gives the elapsed seconds to the first
 * float parameter, converts numbers to each parameter's type, gives missing primitives their
 * default value and rethrows the method's own unchecked exceptions unwrapped.
 */
public class TargetSelector {
	private final Object target;
	private final String selector;
	private final Object[] args;
	private final Method method;

	/** selector is "name(type,...)", e.g. "onClick(int)"; args are matched to the parameters in order. */
	public TargetSelector(Object target, String selector, Object[] args) {
		this.target = target;
		this.selector = selector;
		this.args = args == null ? new Object[0] : args;
		this.method = find(target, selector);
		if (method == null) {
			Log.e("WiEngine", "TargetSelector: no method " + selector + " on " + target);
		}
	}

	/** The public method named by the selector: same name and parameter count, same type names preferred. */
	private static Method find(Object target, String selector) {
		if (target == null || selector == null) {
			return null;
		}
		int open = selector.indexOf('(');
		String name = (open < 0 ? selector : selector.substring(0, open)).trim();
		String inside = open < 0 ? "" : selector.substring(open + 1).replace(")", "").trim();
		String[] types = inside.isEmpty() ? new String[0] : inside.split("\\s*,\\s*");
		Method loose = null;
		for (Method m : target.getClass().getMethods()) {
			if (!m.getName().equals(name) || m.getParameterCount() != types.length) {
				continue;
			}
			boolean same = true;
			Class<?>[] params = m.getParameterTypes();
			for (int i = 0; i < params.length; i++) {
				same &= params[i].getSimpleName().equals(types[i]);
			}
			if (same) {
				return m;
			}
			if (loose == null) {
				loose = m;
			}
		}
		return loose;
	}

	public void invoke() {
		call(null);
	}

	/** Engine side, for timers: the first float parameter gets the elapsed seconds. */
	public void invoke(float elapsed) {
		call(elapsed);
	}

	private void call(Float elapsed) {
		if (method == null) {
			Log.e("WiEngine", "TargetSelector: skipped " + selector);
			return;
		}
		Class<?>[] params = method.getParameterTypes();
		Object[] values = new Object[params.length];
		for (int i = 0; i < params.length; i++) {
			Object v = i < args.length ? args[i] : null;
			boolean isFloat = params[i] == float.class || params[i] == Float.class;
			if (isFloat && elapsed != null) {
				v = elapsed;
				elapsed = null;
			}
			values[i] = convert(params[i], v);
		}
		try {
			method.setAccessible(true);
			method.invoke(target, values);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw new RuntimeException(cause);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private static Object convert(Class<?> type, Object v) {
		if (v instanceof Number) {
			Number n = (Number) v;
			if (type == int.class || type == Integer.class) {
				return n.intValue();
			}
			if (type == float.class || type == Float.class) {
				return n.floatValue();
			}
			if (type == long.class || type == Long.class) {
				return n.longValue();
			}
			if (type == double.class || type == Double.class) {
				return n.doubleValue();
			}
		}
		if (v == null && type.isPrimitive()) {
			return Array.get(Array.newInstance(type, 1), 0);
		}
		return v;
	}
}
