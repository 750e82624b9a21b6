package com.raldeza.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES for the stored score. The cipher text is written as hex so that it can stand inside quoted
 * SQL, and decryptMode takes those hex characters back.
 */
public class MyDes {
	private static final String Algorithm = "DES";
	public static final byte[] keyBytes = { 0x53, 0x6C, 0x77, 0x48, 0x21, 0x6B, 0x33, 0x79 };

	// 加密，返回十六进制密文
	public static String encryptMode(byte[] keybyte, byte[] src) {
		return byte2hex(doCipher(Cipher.ENCRYPT_MODE, keybyte, src));
	}

	// 解密十六进制密文
	public static String decryptMode(byte[] keybyte, byte[] src) {
		return new String(doCipher(Cipher.DECRYPT_MODE, keybyte, hex2byte(new String(src))));
	}

	private static byte[] doCipher(int mode, byte[] keybyte, byte[] src) {
		try {
			Cipher c1 = Cipher.getInstance(Algorithm);
			c1.init(mode, new SecretKeySpec(keybyte, Algorithm));
			return c1.doFinal(src);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String byte2hex(byte[] b) {
		StringBuilder hs = new StringBuilder();
		for (byte x : b) {
			hs.append(String.format("%02X", x & 0xFF));
		}
		return hs.toString();
	}

	private static byte[] hex2byte(String s) {
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
		}
		return b;
	}
}
