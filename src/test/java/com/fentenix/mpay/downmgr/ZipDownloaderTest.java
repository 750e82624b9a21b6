package com.fentenix.mpay.downmgr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fentenix.mpay.ifmgr.SDKApi;
import com.fentenix.mpay.secmgr.SecureStorage;
import com.fentenix.mpay.tools.StorageConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Zip downloads from a local server on 127.0.0.1 into a temporary root. */
@RunWith(RobolectricTestRunner.class)
public class ZipDownloaderTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Every request gets this body, and its MD5 is the checksum the success test passes in.
	 */
	private final byte[] zip = "PK\3\4 a small zip body".getBytes();
	/**
	 * The server's handler threads add to this list while the test thread reads it, so it uses a
	 * copy-on-write list.
	 */
	private final List<String> served = new CopyOnWriteArrayList<String>();

	@Before
	public void freshRootAndConfig() {
		// Each test gets its own root, so file() and the .fentenix_proxy check below look only at
		// what this test wrote.
		StorageConfig.rootPath = tmp.getRoot().getPath() + File.separator;
		// Both configs are cleared so a version saved by an earlier test cannot satisfy a waitFor
		// condition early.
		ZipDownloader.clearTmpConfig();
		ZipDownloader.clearConfig();
		SDKApi.init(app, 0, "test");
	}

	private HttpServer serve() throws Exception {
		// Port 0 lets the system pick a free port; pair() reads the real port back from
		// getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			served.add(ex.getRequestURI().getPath());
			// The declared length equals the body length, so the client receives exactly the zip
			// bytes.
			ex.sendResponseHeaders(200, zip.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(zip);
			}
		});
		server.start();
		return server;
	}

	/** "gprsUrl&wifiUrl" for name on server, the wifi half under /wifi/. */
	private static String pair(HttpServer server, String name) {
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		// The first half is the plain path and the second half is under /wifi/, so served shows
		// which half was fetched: with no wifi network the success test sees only "/12_3.zip".
		return base + "/" + name + "&" + base + "/wifi/" + name;
	}

	private File file(String name) {
		// Every name used here starts with 12, and the finished and .tmp files are expected in the
		// 12 directory under .fentenix_proxy.
		return new File(tmp.getRoot(), ".fentenix_proxy/12/" + name);
	}

	private static String md5(byte[] b) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte x : MessageDigest.getInstance("MD5").digest(b)) {
			// This produces lowercase hex; the success test upper-cases it before passing it in
			// and comparing it with the saved md5.
			sb.append(String.format("%02x", x & 0xff));
		}
		return sb.toString();
	}

	private static void waitFor(BooleanSupplier cond) throws InterruptedException {
		// Polls every 20 ms and fails the test once 10 s have passed without the condition
		// holding.
		for (long end = System.currentTimeMillis() + 10000; !cond.getAsBoolean(); Thread.sleep(20)) {
			if (System.currentTimeMillis() > end) {
				fail("timed out after 10 s");
			}
		}
	}

	@Test
	public void downloadsTheZipChecksItsMd5AndSavesTheConfig() throws Exception {
		HttpServer server = serve();
		try {
			String md5 = md5(zip).toUpperCase();
			// A return of 0 only means the request was accepted; the download runs in the
			// background, which is why the next steps poll.
			assertEquals(0, ZipDownloader.getInstance().startDownload(app, pair(server, "12_3.zip"), 2, md5, 1));
			File done = file("12_3.zip");
			// Waits for both the file and a non-empty saved version, because either one alone can
			// appear before the other. The saved version "3" comes from the part after the
			// underscore in "12_3.zip".
			waitFor(() -> done.exists() && !"".equals(ZipDownloader.loadConfig().version));
			assertEquals(List.of("/12_3.zip"), served);
			assertArrayEquals(zip, Files.readAllBytes(done.toPath()));
			// After a successful check only the final file remains, and the .tmp part file is
			// gone.
			assertFalse(file("12_3.zip.tmp").exists());
			DownloadInfo config = ZipDownloader.loadConfig();
			assertEquals("3", config.version);
			assertEquals(md5, config.md5);
			assertEquals(done.getPath(), config.filePath);
			assertEquals("12_3.zip", config.fileName);
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void wrongMd5Gives1010KeepsTheTmpFileAndClearsTheData() throws Exception {
		HttpServer server = serve();
		try {
			String pair = pair(server, "12_4.zip");
			// The MD5 passed here differs from the body's, so the check after the download must
			// fail.
			assertEquals(0, ZipDownloader.getInstance().startDownload(app, pair, 1, "00000000000000000000000000000000", 1));
			// The test treats an empty tmp_version in SecureStorage as the point where the failed
			// download has been wound up.
			waitFor(() -> "".equals(new SecureStorage().get("tmp_version", "")));
			File part = file("12_4.zip.tmp");
			assertEquals(zip.length, part.length());
			// Called directly: a downloaded length one short of the total gives -2, and equal
			// lengths with the wrong MD5 give 1010.
			assertEquals(-2, ZipDownloader.getInstance().onDownloadFinished(pair, zip.length, zip.length - 1));
			assertEquals(1010, ZipDownloader.getInstance().onDownloadFinished(pair, zip.length, zip.length));
			// On a mismatch no final file is made, the part file stays on disk, and no version is
			// saved.
			assertFalse(file("12_4.zip").exists());
			assertTrue(part.exists());
			assertEquals("", ZipDownloader.loadConfig().version);
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void badPairsUrlsAndNamesGiveMinusOne() {
		// Each entry breaks a rule: a single URL with no &, an empty half, three parts, an ftp
		// scheme, a .txt name, and a name with no underscore. Port 1 means nothing should be
		// contacted.
		String[] bad = { "http://127.0.0.1:1/12_3.zip", "http://127.0.0.1:1/12_3.zip&", "&http://127.0.0.1:1/12_3.zip",
				"a&b&c", "ftp://127.0.0.1:1/12_3.zip&ftp://127.0.0.1:1/12_3.zip",
				"http://127.0.0.1:1/12_3.txt&http://127.0.0.1:1/12_3.txt",
				"http://127.0.0.1:1/123.zip&http://127.0.0.1:1/123.zip" };
		for (String pair : bad) {
			assertEquals(pair, -1, ZipDownloader.getInstance().startDownload(app, pair, 1, "x", 1));
		}
		// Rejected input must not create the download folder at all.
		assertFalse(new File(tmp.getRoot(), ".fentenix_proxy").exists());
	}

	@Test
	public void urlIsPickedByNetworkType() {
		String pair = "http://127.0.0.1:1/g/1_1.zip&http://127.0.0.1:1/w/1_1.zip";
		// With no active wifi network the first half of the pair is chosen.
		assertEquals("http://127.0.0.1:1/g/1_1.zip", ZipDownloader.selectUrl(pair));
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The Robolectric shadow makes a connected wifi network active, so the second half is
		// chosen.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals("http://127.0.0.1:1/w/1_1.zip", ZipDownloader.selectUrl(pair));
	}
}
