// Stand-in for the fentenix SDK's DownloadTask: one background thread fetches the selected URL over HttpURLConnection into the temp file, then reports to ZipDownloader.
package com.fentenix.mpay.downmgr;

import android.content.Context;

import com.fentenix.mpay.tools.Logger;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask {
	private final String urlPair;
	private final String tmpFilePath;
	private int threadCount = 1;
	private Thread thread;
	private volatile boolean finished;

	public DownloadTask(String urlPair, String tmpFilePath, Context context) {
		this.urlPair = urlPair;
		this.tmpFilePath = tmpFilePath;
	}

	/** Recorded only; the whole file comes down on one thread. */
	public void setThreadCount(int threadCount) {
		this.threadCount = threadCount;
	}

	/** Starts the download on its own thread (unless one is still running) and returns 0. */
	public synchronized int start() {
		if (thread != null && thread.isAlive())
			return 0;
		finished = false;
		// Picked on the caller's thread, as ZipDownloader just did.
		final String url = ZipDownloader.selectUrl(urlPair);
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				download(url);
			}
		}, "DownloadTask");
		thread.start();
		return 0;
	}

	public void finish() {
		finished = true;
	}

	private void download(String url) {
		if (tmpFilePath == null) {
			Logger.log("没有临时文件", "no temp file to download into");
			return;
		}
		HttpURLConnection conn = null;
		int length, read = 0;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			int code = conn.getResponseCode();
			if (code / 100 != 2) {
				Logger.log("下载失败 HTTP " + code, "download failed, HTTP " + code + " for " + url);
				return;
			}
			length = conn.getContentLength();
			try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmpFilePath)) {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) != -1;) {
					out.write(buf, 0, n);
					read += n;
				}
			}
		} catch (IOException e) {
			Logger.log("下载出错: " + e, "download error: " + e);
			return;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
		int result = ZipDownloader.getInstance().onDownloadFinished(urlPair, length < 0 ? read : length, read);
		Logger.log("下载结果 " + result, "download result " + result);
	}
}
