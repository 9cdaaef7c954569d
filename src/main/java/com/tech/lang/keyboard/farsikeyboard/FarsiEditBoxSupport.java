/*
 * Transliterates Latin keystrokes typed into a text field into mapped output strings, one edit at
 * a time. onTextChanged gets the whole text after each edit and takes the single character at
 * start as the new key. It first tries to join that key with buffered keys into a multi-key
 * sequence, then into a vowel-sign sequence, and otherwise maps the key alone through
 * changeString. replaceString then builds the full replacement text. The buffers singleSB,
 * doubleSB and matraSB carry keys between calls, so calls must follow the order of the edits. An
 * empty return means the text should be left as it is.
 */
package com.tech.lang.keyboard.farsikeyboard;

import android.text.Editable;
import android.util.Log;

import java.util.HashMap;

public class FarsiEditBoxSupport {

	/**
	 * Maps one key to its output. The four maps are static and shared by every instance, and each
	 * constructor replaces them with newly filled maps.
	 */
	private static HashMap<String, String> singleChar;
	/**
	 * Keys that end any pending sequence; most of them map to themselves.
	 */
	private static HashMap<String, String> delimtrChar;
	/**
	 * Looked up with singleSB plus the new key. For example, c then h gives "ch", and a further h
	 * gives "chh".
	 */
	private static HashMap<String, String> doubleChar;
	/**
	 * Vowel signs and marks that attach to the preceding output; looked up with matraSB plus the
	 * new key.
	 */
	private static HashMap<String, String> matraChar;
	private static final String TAG = "GujaratiEditBoxSupport";
	/**
	 * Holds the last matched multi-key sequence; cleared on a delimiter, on a deletion or after a
	 * vowel sign.
	 */
	private StringBuilder doubleSB = new StringBuilder();
	/**
	 * Holds the previous vowel key so that a second one can form a pair such as "aa"; cleared
	 * whenever a key is mapped on its own.
	 */
	private StringBuilder matraSB = new StringBuilder();
	/**
	 * Last text built by replaceString; returned again when an edit shrinks the text by exactly
	 * one character.
	 */
	private String modifiedString = "";
	/**
	 * Length of prefix plus output, which is the cursor position after a replacement.
	 */
	private int selectionLength = 0;
	/**
	 * Keys typed since the last reset that may still begin a doubleChar sequence.
	 */
	private StringBuilder singleSB = new StringBuilder();
	String currentText;
	String mix = "";
	String mix1 = "";
	String mix3 = "";

	public FarsiEditBoxSupport() {
		singleChar = new HashMap<String, String>();
		delimtrChar = new HashMap<String, String>();
		doubleChar = new HashMap<String, String>();
		matraChar = new HashMap<String, String>();
		MapCharacter();
	}

	/**
	 * A later put for the same key overwrites the earlier value.
	 */
	public void MapCharacter() {

		singleChar.put("a", "\u0a85");
		singleChar.put("b", "\u0aac");
		singleChar.put("c", "\u0a9a");
		singleChar.put("d", "\u0aa6");
		singleChar.put("e", "\uFFFD?");
		singleChar.put("f", "\u0aab");
		singleChar.put("g", "\u0a97");
		singleChar.put("h", "\u0ab9");
		singleChar.put("i", "\u0a87");
		singleChar.put("j", "\u0a9c");
		singleChar.put("k", "\u0a95");
		singleChar.put("l", "\u0ab2");
		singleChar.put("m", "\u0aae");
		singleChar.put("n", "\u0aa8");
		singleChar.put("o", "\u0a93");
		singleChar.put("p", "\u0aaa");
		// An empty value is not null and differs from the key, so onTextChanged replaces a typed q
		// with nothing and the key is removed.
		singleChar.put("q", "");
		singleChar.put("r", "\u0ab0");
		singleChar.put("s", "\u0ab8");
		singleChar.put("t", "\u0aa4");
		singleChar.put("u", "\u0a89");
		singleChar.put("v", "\u0ab5");
		singleChar.put("w", "\u0ab5");
		singleChar.put("x", "\u0a95\uFFFD?\u0ab7");
		singleChar.put("y", "\u0aaf");
		singleChar.put("z", "\uFFFD?");

		singleChar.put("A", "\u0a86");
		singleChar.put("B", "\u0aac");
		singleChar.put("C", "\u0a9a");
		singleChar.put("D", "\u0aa1");
		singleChar.put("E", "\uFFFD?");
		singleChar.put("F", "\u0aab");
		singleChar.put("G", "\u0a97");
		singleChar.put("H", "\u0a83");
		singleChar.put("I", "\u0a88");
		singleChar.put("J", "\u0a9c");
		singleChar.put("K", "\u0a95");
		singleChar.put("L", "\u0ab3");
		singleChar.put("M", "\u0a82");
		singleChar.put("N", "\u0aa3");
		singleChar.put("O", "\u0a91");
		singleChar.put("P", "\u0aaa");
		singleChar.put("Q", "");
		singleChar.put("R", "\u0ab0");
		singleChar.put("S", "\u0ab6");
		singleChar.put("T", "\u0a9f");
		singleChar.put("U", "\u0a8a");
		singleChar.put("V", "\u0ab5");
		singleChar.put("W", "\u0ab5");
		singleChar.put("X", "\u0a95\uFFFD?\u0ab7");
		singleChar.put("Y", "\u0aaf");
		singleChar.put("Z", "\uFFFD?");
		singleChar.put("1", "\u0ae7");
		singleChar.put("2", "\u0ae8");
		singleChar.put("3", "\u0ae9");
		singleChar.put("4", "\u0aea");
		singleChar.put("5", "\u0aeb");
		singleChar.put("6", "\u0aec");
		singleChar.put("7", "\u0aed");
		singleChar.put("8", "\u0aee");
		singleChar.put("9", "\u0aef");
		singleChar.put("0", "\u0ae6");

		delimtrChar.put(" ", " ");
		delimtrChar.put("!", "!");
		delimtrChar.put("@", "@");
		delimtrChar.put("#", "#");
		delimtrChar.put("$", "$");
		delimtrChar.put("%", "%");
		delimtrChar.put("^", "?");
		delimtrChar.put("&", "\u0abd");
		delimtrChar.put("(", "(");
		delimtrChar.put(")", ")");
		delimtrChar.put("~", "~");
		delimtrChar.put("`", "`");
		delimtrChar.put("_", "_");
		delimtrChar.put("=", "=");
		delimtrChar.put("{", "{");
		delimtrChar.put("}", "}");
		delimtrChar.put("|", "\u0964");
		delimtrChar.put(":", "\u0a83");
		delimtrChar.put("\"", "\"");
		delimtrChar.put("<", "<");
		delimtrChar.put(">", ">");
		delimtrChar.put("?", "?");
		delimtrChar.put("+", "+");
		delimtrChar.put("-", "-");
		delimtrChar.put("[", "[");
		delimtrChar.put("]", "]");
		delimtrChar.put("\\", "\\");
		delimtrChar.put(";", ";");
		delimtrChar.put("'", "'");
		delimtrChar.put(",", ",");
		delimtrChar.put(".", ".");
		delimtrChar.put("/", "/");

		doubleChar.put("aa", "\u0a86");
		doubleChar.put("ai", "\uFFFD?");
		doubleChar.put("au", "\u0a94");
		doubleChar.put("ou", "\u0a94");
		doubleChar.put("ee", "\u0a88");
		doubleChar.put("oo", "\u0a8a");
		doubleChar.put("NG", "\u0a99");
		doubleChar.put("OM", "?");
		doubleChar.put("+~", "??");
		doubleChar.put("Rs", "\u20b9");
		doubleChar.put("Ru", "\u0a8b");
		doubleChar.put("RU", "\u0ae0");
		doubleChar.put("||", "\u0965");
		doubleChar.put("NY", "\u0a9e");
		doubleChar.put("sh", "\u0ab6");
		doubleChar.put("Gy", "\u0a9c\uFFFD?\u0a9e");
		doubleChar.put("kh", "\u0a96");
		doubleChar.put("gh", "\u0a98");
		doubleChar.put("Ch", "\u0a9b");
		doubleChar.put("chh", "\u0a9b");
		doubleChar.put("ch", "\u0a9a");
		doubleChar.put("jh", "\uFFFD?");
		doubleChar.put("Th", "\u0aa0");
		doubleChar.put("Dh", "\u0aa2");
		doubleChar.put("th", "\u0aa5");
		doubleChar.put("dh", "\u0aa7");
		doubleChar.put("ph", "\u0aab");
		doubleChar.put("bh", "\u0aad");
		doubleChar.put("sh", "\u0ab6");
		doubleChar.put("Sh", "\u0ab7");
		doubleChar.put("ksh", "\u0ab7");

		matraChar.put("a", "\u0abe");
		matraChar.put("A", "\u0abe");
		matraChar.put("i", "\u0abf");
		matraChar.put("I", "\u0ac0");
		matraChar.put("u", "\u0a89");
		matraChar.put("U", "\u0ac2");
		matraChar.put("e", "\u0ac7");
		matraChar.put("E", "\u0ac5");
		matraChar.put("o", "\u0acb");
		matraChar.put("O", "\u0ac9");
		matraChar.put("ai", "\u0ac8");
		matraChar.put("au", "\u0acc");
		matraChar.put("aa", "\u0abe");
		matraChar.put("oo", "\u0ac2");
		matraChar.put("ee", "\u0ac0");
		matraChar.put("*", "\u0abc");
		matraChar.put("M", "\u0a82");
		matraChar.put("M~", "\uFFFD?");
		matraChar.put("RU", "\u0ac4");
		matraChar.put("Ru", "\u0ac3");
		matraChar.put("r", "\u0ab0");
		matraChar.put("R", "\u0ab0");
	}

	/**
	 * Returns null if s is in no map. A delimiter clears all three buffers. A key that is not a
	 * vowel sign resets singleSB to just that key and returns its single mapping.
	 */
	public String changeString(String s) {
		String s1 = delimtrChar.get(s);
		if (s1 == null || s1.equals("")) {
			singleSB.append(s);
			s1 = matraChar.get(s);
			if (s1 == null) {
				singleSB.delete(0, singleSB.length());
				singleSB.append(s);
				matraSB.delete(0, matraSB.length());
				s1 = singleChar.get(s);
			} else if (singleSB.length() >= 2) {
				singleSB.delete(0, singleSB.length());
				doubleSB.delete(0, doubleSB.length());
				s1 = matraChar.get(s);
			} else {
				matraSB.delete(0, matraSB.length());
				s1 = singleChar.get(s);
			}
		} else {
			singleSB.delete(0, singleSB.length());
			doubleSB.delete(0, doubleSB.length());
			matraSB.delete(0, matraSB.length());
			s1 = delimtrChar.get(s);
		}
		return s1;

	}

	/**
	 * Does nothing.
	 */
	public void afterTextChanged(Editable s) {

	}

	/**
	 * Does nothing.
	 */
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	/**
	 * s is the text after the edit, start is where it begins, before is the number of characters
	 * removed and count the number added. Returns the full replacement text, or "" to leave the
	 * text unchanged; any exception also yields "".
	 */
	public String onTextChanged(String s, int start, int before, int count) {
		try {
			currentText = s;
			// Same-length changes are not converted.
			if (before == count) {
				return "";
			} else if (before == 1 && count == 0) {
				singleSB.delete(0, singleSB.length());
				doubleSB.delete(0, doubleSB.length());
				matraSB.delete(0, matraSB.length());
			} else {
				if (before - count == 1) {
					return modifiedString;
				}
				// Whitespace-only text is not converted.
				if (!(currentText.trim().length() > 0))
					return "";
				Log.d(TAG,
						"-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
				Log.d(TAG, "start=" + start + " before=" + before
						+ " count=" + count);
				// start1 is the text before the new key and last the text after it; a failed
				// substring leaves that part empty.
				String start1 = "", last = "";
				try {
					start1 = currentText.substring(0, start);
				} catch (Exception e) {
					start1 = "";
				}
				try {
					last = currentText.substring(start + 1, currentText.length());
				} catch (Exception e) {
					last = "";
				}
				// There is no catch here, so a start past the end of currentText throws and falls
				// through to the outer handler, which returns an empty string.
				String enteredChar = currentText.substring(start, start + 1);

				// A key at position 0 has nothing before it, so only its own mapping is tried.
				if (start >= 1) {

					String doublechar = singleSB.toString() + enteredChar;
					String matrachar = matraSB.toString() + enteredChar;

					// Multi-key sequences take precedence over vowel signs. After "k" was
					// converted, typing "h" makes "kh" match, and the one converted character
					// before the cursor is swapped for the "kh" output.
					String sChar = doubleChar.get(doublechar);
					if (sChar != null) {

						doubleSB.delete(0, doubleSB.length());
						doubleSB.append(singleSB.toString()).append(enteredChar);

						// The character before the cursor is dropped from the prefix so the
						// digraph's output replaces the single letter typed just before it.
						singleSB.append(enteredChar);
						return replaceString(
								start1.substring(0, (start1.length() - 1)),
								doublechar, sChar, last);

					} else {

						// After a consonant, matraSB is empty, so "a" alone matches here and
						// changeString turns it into the vowel sign.
						String cChar = matraChar.get(matrachar);

						if (cChar != null) {
							matraSB.delete(0, matraSB.length());
							matraSB.append(enteredChar);

							cChar = changeString(matrachar);
							try {
								// Removes matrachar.length() - 1 characters before the key: none
								// for one key, and one for "aa", which replaces the sign already
								// shown.
								return replaceString(start1.substring(0,
										(start1.length() - (matrachar
												.length() - 1))), matrachar,
										cChar, last);
							} catch (Exception e) {
								e.printStackTrace();
								return "";
							}
						} else {

							cChar = this.changeString(enteredChar);
							// A key found in no map clears singleSB and returns "", so the typed
							// character stays as it is.
							if (cChar == null) {
								singleSB.delete(0, singleSB.length());
								return singleSB + "";
							}

							// Output equal to the key, as with most delimiters, needs no rewrite.
							if (!enteredChar.equals(cChar)) {
								return replaceString(start1, enteredChar,
										cChar, last);
							} else {
								return "";
							}
						}
					}
				} else {
					// A first-position key is mapped alone; an unmapped key only clears singleSB.
					String cChar = this.changeString(enteredChar);

					if (cChar == null) {
						singleSB.delete(0, singleSB.length());

					} else if (!enteredChar.equals(cChar)) {
						return replaceString(start1, enteredChar, cChar, last);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * Joins start, str and last, stores the result for reuse, and sets selectionLength just after
	 * str. For example, start "ab" and str "X" give 3.
	 */
	public String replaceString(String start, String enteredChar, String str,
			String last) {

		modifiedString = start + str + last;
		selectionLength = start.length() + str.length();
		Log.d(TAG, "Conversion is: " + modifiedString);
		return modifiedString;
	}

}
