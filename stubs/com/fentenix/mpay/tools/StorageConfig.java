// Stand-in for the fentenix SDK's StorageConfig: the download root is the JVM temp folder; tests may point it elsewhere.
package com.fentenix.mpay.tools;

import java.io.File;

public class StorageConfig {
	/** Writable folder ending in a separator; ZipDownloader joins names to it directly. */
	public static String rootPath = withSeparator(System.getProperty("java.io.tmpdir"));

	private static String withSeparator(String dir) {
		return dir.endsWith(File.separator) ? dir : dir + File.separator;
	}
}
