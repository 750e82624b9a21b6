// Stand-in for the fentenix billing SDK's PayRequest: builds "k=v&...&sign=<md5 hex of params + key>" and checks such strings.
package com.fentenix.mpay.tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

public class PayRequest {
	private static final String SIGN = "&sign=";
	private final Map<String, Object> params = new LinkedHashMap<String, Object>();

	/** A null value is sent as an empty one. */
	public void addParam(String key, Object value) {
		params.put(key, value);
	}

	public String genSignedUrlParamString(String key) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, Object> e : params.entrySet()) {
			if (sb.length() > 0)
				sb.append('&');
			sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
		}
		String p = sb.toString();
		return p + SIGN + sign(p, key);
	}

	/** Splits off the last "&sign=", recomputes it from the rest with key and compares. */
	public static boolean isLegalSign(String signed, String key) {
		if (signed == null)
			return false;
		int i = signed.lastIndexOf(SIGN);
		if (i < 0)
			return false;
		return sign(signed.substring(0, i), key).equals(signed.substring(i + SIGN.length()));
	}

	private static String sign(String params, String key) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest((params + (key == null ? "" : key)).getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : d)
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
