/*
 * Robolectric tests of the FarsiKeypad input method, with the test acting as the host app. connect
 * hands the service a real EditText's input connection. The emoji test writes a background image,
 * builds the grid and taps cells, then reads the committed text and the key-sound volume that
 * SoundShadow records. The space tests type a word, press space and wait while the keyboard
 * fetches a transliteration. That request goes to the local HTTP server that serve starts, because
 * the static block redirects every https request of the JVM to it.
 */
package com.tech.lang.keyboard.farsikeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.InputMethodService;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.GridView;

import com.sun.net.httpserver.HttpServer;
import com.vanniktech.emoji.emoji.Nature;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FarsiKeypadTest.SoundShadow.class)
public class FarsiKeypadTest {

	/** Records the volume of the last key sound, which the host would play. */
	@Implements(AudioManager.class)
	public static class SoundShadow extends ShadowAudioManager {
		/**
		 * Written by the shadow and read by the assertions: a test presets -1 to detect that no
		 * sound played, and -2 marks a sound of another type.
		 */
		static float volume;

		@Implementation
		protected void playSoundEffect(int effectType, float volume) {
			SoundShadow.volume = effectType == AudioManager.FX_KEYPRESS_STANDARD ? volume : -2;
		}
	}

	// The transliteration endpoint is not rebuilt: https requests of this JVM go to a local
	// stand-in at the port in the system property (a property, as the sandbox may load this class
	// twice).
	static {
		// The URL handler factory can be set only once per JVM; the empty catch absorbs the Error
		// thrown when a second load of this class tries again.
		try {
			// Returning null for other protocols leaves the JVM's default handlers in place for
			// them.
			URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
				@Override
				protected URLConnection openConnection(URL u) throws IOException {
					// The port is read on each connection, so whichever server serve started last
					// is reached; 1 is used when the property is unset.
					return new URL("http", "127.0.0.1", Integer.getInteger("standin.port", 1), u.getFile()).openConnection();
				}
			});
		} catch (Error alreadySet) {
		}
	}

	HttpServer server;

	/** A stand-in for the endpoint that answers every request with the given reply. */
	private void serve(String reply) throws IOException {
		// Port 0 lets the system choose a free port, which is then published through the
		// standin.port property.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = reply.getBytes(StandardCharsets.UTF_8);
			// The request body is drained before replying; its content is not looked at.
			exchange.getRequestBody().readAllBytes();
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.setProperty("standin.port", "" + server.getAddress().getPort());
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop(0);
		}
	}

	/** Plays the host: gives the running keyboard a real text field's connection. */
	private EditText connect(InputMethodService ime) {
		EditText box = new EditText(RuntimeEnvironment.getApplication());
		EditorInfo info = new EditorInfo();
		((InputMethod) ime.onCreateInputMethodInterface()).startInput(box.onCreateInputConnection(info), info);
		return box;
	}

	/** Types the text and then a space; returns the text once the keyboard has committed. */
	private String typeThenSpace(String text) throws InterruptedException {
		FarsiKeypad ime = Robolectric.setupService(FarsiKeypad.class);
		EditText box = connect(ime);
		ime.getCurrentInputConnection().commitText(text, 1);
		// onKeyDown returns false when no word precedes the cursor; the space is then left to
		// default handling, and the box text is reported as it is.
		if (!ime.onKeyDown(KeyEvent.KEYCODE_SPACE, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE))) {
			return "went through: " + box.getText();
		}
		String wordRemoved = box.getText().toString();
		// The word is deleted at once but the replacement arrives asynchronously, so the loop
		// polls up to 500 times at 20 ms (about ten seconds). It idles the main looper each time
		// so the task's result can be delivered, and it stops as soon as the text changes.
		for (int i = 0; i < 500 && box.getText().toString().equals(wordRemoved); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return box.getText().toString();
	}

	@Test
	public void emojiTapCommitsTheTappedEmojiWithTheKeySoundOnTheThemeBackground() throws IOException {
		// The sound settings are stored before the service starts, because its onCreate loads
		// them.
		RuntimeEnvironment.getApplication().getSharedPreferences(FarsiUtils.THEME_PREFS, 0).edit()
				.putBoolean("soundEnable", true).putFloat("soundLevel", 0.3f).commit();
		FarsiKeypad ime = Robolectric.setupService(FarsiKeypad.class);
		assertTrue(FarsiKeypad.ims == ime);
		EditText box = connect(ime);
		Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100,
				new FileOutputStream(new File(ime.getFilesDir(), "keyboard_image.png")));

		GridView grid = (GridView) ime.onCreateInputView();
		// The PNG written above becomes the grid's background.
		assertTrue(grid.getBackground() instanceof BitmapDrawable);
		assertEquals(Nature.DATA.length, grid.getAdapter().getCount());
		// The adapter's cells are 120 pixels wide; a narrower column would clip their emoji.
		grid.measure(View.MeasureSpec.makeMeasureSpec(ime.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		// The column must fit the adapter's 120-pixel cells.
		assertTrue(grid.getColumnWidth() >= 120);
		// Preset to -1 so the assertion can tell whether a sound was played.
		SoundShadow.volume = -1;
		// An ACTION_UP touch on the cell view counts as a tap; cell 3 commits Nature.DATA[3].
		grid.getAdapter().getView(3, null, grid).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertEquals(Nature.DATA[3].getEmoji(), box.getText().toString());
		assertEquals(0.3f, SoundShadow.volume, 0f);

		FarsiUtils.isSoundOn = false;
		SoundShadow.volume = -1;
		grid.getAdapter().getView(0, null, grid).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertEquals(Nature.DATA[3].getEmoji() + Nature.DATA[0].getEmoji(), box.getText().toString());
		// With sound off, the emoji is still appended but the volume stays at -1.
		assertEquals(-1, SoundShadow.volume, 0f);
	}

	@Test
	public void spaceAfterWordPutsTheSuggestionInItsPlace() throws Exception {
		// The reply lists the typed word with two suggestions; the first one replaces the word.
		serve("[\"SUCCESS\",[[\"kem\",[\"\u0a95\u0ac7\u0aae\",\"\u0a95\u0ac7\u0aae\u0acd\"]]]]");
		// For "hi kem", the last whitespace-separated word is "kem": its three characters are
		// deleted, and the first suggestion and a space take their place.
		assertEquals("hi \u0a95\u0ac7\u0aae ", typeThenSpace("hi kem"));
		assertEquals("\u0a95\u0ac7\u0aae", UtilSupport.dictionaryword);
	}

	@Test
	public void wordIsKeptWithoutASuggestionAndSpaceGoesThroughWithoutAWord() throws Exception {
		serve("[\"SUCCESS\",[]]");
		// An empty suggestion list puts the word back followed by a space.
		assertEquals("hi kem ", typeThenSpace("hi kem"));
		// With the server stopped, the request fails and the word is kept as well.
		stopServer();
		assertEquals("kem ", typeThenSpace("kem"));
		// For "hi ", splitting with limit -1 leaves a trailing empty string, so there is no word
		// and the space is not consumed.
		assertEquals("went through: hi ", typeThenSpace("hi "));
	}
}
