// Stand-in for the fentenix SDK's SecureStorage: no encryption or files; keys live in one static in-memory map.
package com.fentenix.mpay.secmgr;

import java.util.HashMap;
import java.util.Map;

public class SecureStorage {
	private static final Map<String, String> store = new HashMap<String, String>();

	/** A null value removes the key. */
	public void put(String key, String value) {
		synchronized (store) {
			if (value == null)
				store.remove(key);
			else
				store.put(key, value);
		}
	}

	public String get(String key, String defaultValue) {
		synchronized (store) {
			String v = store.get(key);
			return v == null ? defaultValue : v;
		}
	}

	public static void remove(String key) {
		synchronized (store) {
			store.remove(key);
		}
	}

	static void clear() {
		synchronized (store) {
			store.clear();
		}
	}
}
