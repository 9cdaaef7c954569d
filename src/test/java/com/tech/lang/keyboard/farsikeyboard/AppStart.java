/*
 * Robolectric run that prints what the start screen and the keyboard show instead of asserting
 * anything. It builds StartingActivity and walks its view tree, printing each text view's text and
 * hint. It then starts FarsiKeypad as a service, creates its emoji grid and prints the key count
 * and the first emoji.
 */
package com.tech.lang.keyboard.farsikeyboard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the README's start command. Starts the app in its host here (Robolectric) and
 * prints what the start screen and the keyboard show.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() {
		StartingActivity start = Robolectric.buildActivity(StartingActivity.class).setup().get();
		System.out.println("== Start screen ==");
		print(start.getWindow().getDecorView(), "");

		FarsiKeypad keyboard = Robolectric.setupService(FarsiKeypad.class);
		GridView grid = (GridView) keyboard.onCreateInputView();
		System.out.println("== Keyboard ==");
		StringBuilder emoji = new StringBuilder();
		// The sample is capped at twelve, or fewer when the grid holds fewer items.
		for (int i = 0; i < Math.min(12, grid.getAdapter().getCount()); i++) {
			// Relies on the grid adapter's items being Emoji objects; any other item type fails
			// this cast.
			emoji.append(((com.vanniktech.emoji.emoji.Emoji) grid.getAdapter().getItem(i)).getEmoji()).append(' ');
		}
		System.out.println(grid.getAdapter().getCount() + " emoji keys: " + emoji + "...");
	}

	private void print(View view, String indent) {
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// The hint is appended only when one is set, so edit boxes also show their
			// placeholder.
			System.out.println(indent + view.getClass().getSimpleName() + " \"" + text.getText() + "\""
					+ (text.getHint() != null ? " hint \"" + text.getHint() + "\"" : ""));
		}
		// Recurses with two more spaces of indent per level, so the output mirrors the nesting of
		// the views.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
