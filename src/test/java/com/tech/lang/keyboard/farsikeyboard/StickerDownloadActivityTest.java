/*
 * Runs the sticker store against a local HTTP server bound to the host and port in the
 * downloadPath string, so each download fetches bytes the test chooses. openStore starts that
 * server and reaches the store through the start screen's button. download taps the first row and
 * waits for a toast. The tests then check the toast text and the files under FarsiUtils.storePath.
 * The server field is shared with stopServer, so every test must call openStore before the @After
 * method runs.
 */
package com.tech.lang.keyboard.farsikeyboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class StickerDownloadActivityTest {

	/**
	 * Four bytes used as the zip entry, the category image, and the stale zip.
	 */
	static final byte[] STICKER = { 1, 2, 3, 4 };
	HttpServer server;

	@After
	public void stopServer() {
		// Stops with no delay so the next test can bind the same address again.
		server.stop(0);
	}

	/** Serves the files at the address that downloadPath names, then opens the store from the start screen. */
	private StickerDownloadActivity openStore(Map<String, byte[]> files) throws IOException {
		StartingActivity start = Robolectric.buildActivity(StartingActivity.class).setup().get();
		URI base = URI.create(start.getString(R.string.downloadPath));
		// A backlog of 0 lets the system pick its default queue length.
		server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
		server.createContext("/", exchange -> {
			// Looks up the body by request path. An unknown path gets a 404, and -1 as the length
			// means no body follows.
			byte[] body = files.get(exchange.getRequestURI().getPath());
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body == null ? new byte[0] : body);
			}
		});
		server.start();
		start.findViewById(R.id.btnStickers).performClick();
		Intent intent = shadowOf(start).getNextStartedActivity();
		// Starts the store with the exact intent the button sent, extras included.
		return Robolectric.buildActivity(StickerDownloadActivity.class, intent).setup().get();
	}

	private void download(StickerDownloadActivity store) throws InterruptedException {
		ListView list = (ListView) store.findViewById(R.id.stickerList);
		android.view.View row = list.getAdapter().getView(0, null, list);
		// Confirms that the first row is the smileys category, whose files the test serves, before
		// tapping its button.
		assertEquals("1.Smileys", ((TextView) row.findViewById(R.id.categoryName)).getText().toString());
		row.findViewById(R.id.download).performClick();
		// Polls up to 500 times at 20 ms, about 10 seconds, idling the main looper so posted UI
		// work and the toast can run. It stops at the first toast; a timeout only shows up in the
		// caller's assertion.
		for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void downloadUnpacksTheCategoryIntoTheStore() throws Exception {
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		try (ZipOutputStream out = new ZipOutputStream(zip)) {
			out.putNextEntry(new ZipEntry("smileys/1.png"));
			out.write(STICKER);
		}
		Map<String, byte[]> files = new HashMap<String, byte[]>();
		// Every served file sits under a path segment equal to the app's package name.
		String category = "/com.tech.lang.keyboard.farsikeyboard/smileys";
		files.put(category + ".zip", zip.toByteArray());
		files.put(category + "/smileys.png", STICKER);
		StickerDownloadActivity store = openStore(files);
		// An earlier, broken download left a zip in the store: the new one replaces it.
		new File(FarsiUtils.storePath + "/sticker/").mkdirs();
		Files.write(new File(FarsiUtils.storePath + "/sticker/smileys.zip").toPath(), STICKER);
		download(store);

		assertEquals("Stickers downloaded", ShadowToast.getTextOfLatestToast());
		assertArrayEquals(STICKER, Files.readAllBytes(new File(FarsiUtils.storePath + "/category/smileys.png").toPath()));
		File sticker = new File(FarsiUtils.storePath + "/sticker/smileys/1.png");
		// The sticker may still be written after the toast appears. This waits up to 250 × 20 ms,
		// about 5 seconds, until the file holds at least the four expected bytes.
		for (int i = 0; i < 250 && sticker.length() < STICKER.length; i++) {
			Thread.sleep(20);
		}
		assertArrayEquals(STICKER, Files.readAllBytes(sticker.toPath()));
	}

	@Test
	public void categoryMissingOnTheServerEndsInAnError() throws Exception {
		StickerDownloadActivity store = openStore(new HashMap<String, byte[]>());
		download(store);
		assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
		// The sticker directory exists even when the download fails.
		assertTrue(new File(FarsiUtils.storePath + "/sticker/").isDirectory());
	}
}
