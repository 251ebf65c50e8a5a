/*
 * Gives every test class one temporary content directory served over HTTP by ContentServer, whose
 * base URL is put in the dalronia.base_url system property before any test runs. Before each test
 * it resets the app's static data in CONSTANTS and deletes every served file, so a test sees only
 * what it serves itself. The await helper then drives the main looper until its condition holds.
 */
package com.dalronia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalronia.constants.CONSTANTS;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import stubserver.ContentServer;

/**
 * Runs each test against the server stand-in on a port of its own, serving the JSON that the test
 * writes, with the app's shared data cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	private static final File CONTENT;

	static {
		try {
			CONTENT = Files.createTempDirectory("dalronia-content").toFile();
			System.setProperty("dalronia.base_url", new ContentServer(CONTENT, 0).baseUrl());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@Before
	public void clearSharedData() {
		CONSTANTS.mStore = null;
		CONSTANTS.mCategoryData = null;
		CONSTANTS.mProducts = null;
		CONSTANTS.mNewsFeeds = null;
		// Nothing pauses the tab activities of earlier tests, so their slide-show threads must not
		// tick into later ones.
		CONSTANTS.SLIDE_SHOW_INTERVALS = 3600000;
		// listFiles returns null until some test has created the api directory.
		File[] endpoints = new File(CONTENT, "api").listFiles();
		for (File endpoint : endpoints == null ? new File[0] : endpoints) {
			endpoint.delete();
		}
	}

	/** Serves json at BASE_URL + endpoint; single quotes stand for double quotes. */
	protected static void serve(String endpoint, String json) throws IOException {
		// For example "{'data':[]}" is written as {"data":[]}, so served text cannot contain a
		// literal apostrophe.
		Files.write(served(endpoint).toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
	}

	/** The file served at BASE_URL + endpoint. */
	protected static File served(String endpoint) {
		File file = new File(CONTENT, "api/" + endpoint);
		// Creates parent folders, so endpoints with slashes also work.
		file.getParentFile().mkdirs();
		return file;
	}

	/** Runs the main looper until the condition holds, failing after ten seconds. */
	protected static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Running queued main-thread tasks delivers results posted back from other threads.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in time");
			}
			// The pause lets other threads make progress between checks.
			Thread.sleep(20);
		}
	}

	protected static String newsJson(String... heads) {
		StringBuilder items = new StringBuilder();
		for (int i = 0; i < heads.length; i++) {
			// newsJson("A", "B") yields two items with ids '1' and '2', with a comma only before
			// the second.
			items.append(i == 0 ? "" : ",").append("{'id':'").append(i + 1).append("','head':'").append(heads[i])
					.append("','text':'Text of ").append(heads[i])
					.append("','image':{'path':'http://127.0.0.1:1/news','name':'n.png'}}");
		}
		return "{'data':[" + items + "]}";
	}
}
