// Stand-in for the fentenix SDK's FileMd5: the real lowercase hex MD5 of a file's bytes.
package com.fentenix.mpay.secmgr;

import com.fentenix.mpay.tools.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileMd5 {
	/** Returns "" when the file cannot be read. */
	public static String compute(File file) {
		try (InputStream in = new FileInputStream(file)) {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;)
				md.update(buf, 0, n);
			StringBuilder sb = new StringBuilder();
			for (byte b : md.digest())
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (IOException | NoSuchAlgorithmException e) {
			Logger.log(e.toString(), e.toString());
			return "";
		}
	}
}
