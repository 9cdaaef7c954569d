/*
 * Fills four string-to-string lookup tables that turn typed Latin keys and symbols into output
 * text: single keys, punctuation, two-step combinations and a separate small set of letter keys.
 * All four maps are static, so every instance shares one set, and each constructor call replaces
 * them with new maps and refills them through MapCharacter. Many doubleChar keys are an earlier
 * singleChar result followed by the next typed letter, so the tables are built to chain.
 */
package com.tech.lang.keyboard.farsikeyboard;

import java.util.HashMap;

public class MappingFile {

	/**
	 * Null until the first MappingFile is constructed; each construction swaps in fresh maps for
	 * every user of the class.
	 */
	private static HashMap<String, String> singleChar;
	private static HashMap<String, String> delimtrChar;
	private static HashMap<String, String> doubleChar;
	private static HashMap<String, String> matraChar;

	/**
	 * The maps must be created before MapCharacter runs, because MapCharacter only puts into them
	 * and would throw on null maps.
	 */
	public MappingFile() {
		singleChar = new HashMap<String, String>();
		delimtrChar = new HashMap<String, String>();
		doubleChar = new HashMap<String, String>();
		matraChar = new HashMap<String, String>();
		MapCharacter();

	}

	/**
	 * Calling this again on filled maps puts the same entries back; a HashMap keeps one value per
	 * key, so the sizes do not change.
	 */
	public void MapCharacter() {

		// Some keys give plain Latin text: F and f both give "ph", W and w both give "v", and B
		// gives "b".
		singleChar.put("B", "b");
		singleChar.put("C", "c");
		singleChar.put("F", "ph");
		singleChar.put("f", "ph");
		singleChar.put("G", "g");

		singleChar.put("J", "j");
		singleChar.put("K", "k");

		singleChar.put("M", "m");

		singleChar.put("P", "p");
		singleChar.put("Q", "q");

		singleChar.put("V", "v");

		singleChar.put("W", "v");
		singleChar.put("w", "v");

		singleChar.put("X", "x");
		singleChar.put("Y", "y");
		singleChar.put("Z", "z");

		singleChar.put("k", "\u0915\ufffd?");
		singleChar.put("T", "\u091f\ufffd?");
		singleChar.put("D", "\u0921\ufffd?");
		singleChar.put("N", "\u0923\ufffd?");

		singleChar.put("t", "\u0924\ufffd?");
		singleChar.put("d", "\u0926\ufffd?");
		singleChar.put("p", "\u092a\ufffd?");
		singleChar.put("b", "\u092c\ufffd?");

		singleChar.put("y", "\u092f\ufffd?");
		singleChar.put("R", "\u0931\ufffd?");
		singleChar.put("L", "\u0933\ufffd?");
		singleChar.put("v", "\u0935\ufffd?");
		singleChar.put("s", "\u0938\ufffd?");
		singleChar.put("S", "\u0937\ufffd?");
		singleChar.put("H", "\u0939\ufffd?");

		singleChar.put("c", "\u091a\ufffd?");

		singleChar.put("x", "\u0915\ufffd?\u0936\ufffd?");

		singleChar.put("h", "\u0939\ufffd?");
		singleChar.put("g", "\u0917\ufffd?");
		singleChar.put("m", "\u092e\ufffd?");

		singleChar.put("n", "\u0928\ufffd?");
		singleChar.put("r", "\u0930\ufffd?");
		singleChar.put("l", "\u0932\ufffd?");

		singleChar.put("j", "\u091c\ufffd?");

		// These keys start with U+200C, the zero-width non-joiner, so they match only when that
		// character comes before the letter.
		singleChar.put("\u200ci", "\u0948");
		singleChar.put("\u200cu", "\u094c");

		singleChar.put("\u200ca", "\u093e");
		singleChar.put("\ufffd?n", "\ufffd?");
		singleChar.put("\ufffd?m", "\u0902");

		singleChar.put("a", "\u0905");
		singleChar.put("A", "\u0906");

		singleChar.put("i", "\u0907");
		singleChar.put("I", "\u0908");
		singleChar.put("u", "\u0909");
		singleChar.put("U", "\u090a");

		singleChar.put("e", "\u090e");
		singleChar.put("E", "\ufffd?");

		singleChar.put("o", "\u0912");
		singleChar.put("O", "\u0913");

		// Most symbols map to themselves; the exceptions are ^ to ?, & to ., | to [ and : to }.
		delimtrChar.put(" ", " ");
		delimtrChar.put("!", "!");
		delimtrChar.put("@", "@");
		delimtrChar.put("#", "#");
		delimtrChar.put("$", "$");
		delimtrChar.put("%", "%");
		delimtrChar.put("^", "?");
		delimtrChar.put("&", ".");
		delimtrChar.put("(", "(");
		delimtrChar.put(")", ")");
		delimtrChar.put("~", "~");
		delimtrChar.put("`", "`");
		delimtrChar.put("_", "_");
		delimtrChar.put("=", "=");
		delimtrChar.put("{", "{");
		delimtrChar.put("}", "}");
		delimtrChar.put("|", "[");
		delimtrChar.put(":", "}");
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

		// DOUBLE CHARACTER

		doubleChar.put(":h", "\u0903");
		// In these keys "\\." holds a backslash and a dot, which is regular-expression form for a
		// literal dot.
		doubleChar.put("\u0928\ufffd?\\.", "\u0929\ufffd?");
		doubleChar.put("\u0930\ufffd?\\.", "\u0931\ufffd?");
		doubleChar.put("aa", "\u0906");
		doubleChar.put("q", "\u0958\ufffd?");
		doubleChar.put("\u0915\ufffd?\\.", "\u0958\ufffd?");
		doubleChar.put("\u0916\ufffd?\\.", "\u0959\ufffd?");
		doubleChar.put("\u0917\ufffd?\\.", "\u095a\ufffd?");
		doubleChar.put("z", "\u095b\ufffd?");
		doubleChar.put("\u0921\ufffd?\\.", "\u095c\ufffd?");
		doubleChar.put("\u0922\ufffd?\\.", "\ufffd?\ufffd?");
		doubleChar.put("\u092b\ufffd?\\.", "\u095e\ufffd?");
		doubleChar.put("\u092f\ufffd?\\.", "\u095f\ufffd?");
		
		
		
		doubleChar.put("\u0915\ufffd?h", "\u0916\ufffd?");
		doubleChar.put("\u0917\ufffd?h", "\u0918\ufffd?");
		doubleChar.put("\u0928\ufffd?g", "\u0919\ufffd?");
		doubleChar.put("\u091a\ufffd?h", "\u091b\ufffd?");
		doubleChar.put("\u091c\ufffd?h", "\ufffd?\ufffd?");
		doubleChar.put("\u0928\ufffd?j", "\u091e\ufffd?");
		doubleChar.put("\u091f\ufffd?h", "\u0920\ufffd?");
		doubleChar.put("\u0921\ufffd?h", "\u0922\ufffd?");
		doubleChar.put("\u0924\ufffd?h", "\u0925\ufffd?");
		doubleChar.put("\u0926\ufffd?h", "\u0927\ufffd?");
		doubleChar.put("\u092a\ufffd?h", "\u092b\ufffd?");
		doubleChar.put("\u092c\ufffd?h", "\u092d\ufffd?");
		doubleChar.put("\u0938\ufffd?h", "\u0936\ufffd?");

		doubleChar.put("\u0931\ufffd?r", "\u090b");
		doubleChar.put("\u0933\ufffd?l", "\u090c");
		doubleChar.put("\ufffd?\u090b", "\u0943");
		doubleChar.put("\u0913\u092e\ufffd?", "\ufffd?");

		doubleChar.put("\ufffd?a", "\u200c");
		doubleChar.put("\ufffd?i", "\u093f");
		doubleChar.put("\ufffd?u", "\ufffd?");
		doubleChar.put("\ufffd?e", "\u0946");
		doubleChar.put("\ufffd?o", "\u094a");

		doubleChar.put("\u093fi", "\u0940");
		doubleChar.put("\ufffd?u", "\u0942");
		doubleChar.put("\u0946e", "\u0947");
		doubleChar.put("\u094ao", "\u094b");
		

		doubleChar.put("\ufffd?A", "\u093e");
		doubleChar.put("\ufffd?I", "\u0940");
		doubleChar.put("\ufffd?U", "\u0942");
		doubleChar.put("\ufffd?E", "\u0947");
		doubleChar.put("\ufffd?O", "\u094b");

		doubleChar.put("\u0905i", "\ufffd?");
		doubleChar.put("\u0905u", "\u0914");
		doubleChar.put("\u0905a", "\u0906");
		doubleChar.put("\u0907i", "\u0908");
		doubleChar.put("\u0909u", "\u090a");
		doubleChar.put("\u090ee", "\ufffd?");
		doubleChar.put("\u0912o", "\u0913");
		doubleChar.put("\u0913m", "\ufffd?");
		// "aa" was already put with this value, so this put leaves the map unchanged.
		doubleChar.put("aa", "\u0906");
		doubleChar.put("(.+)\u200c(.+)", "$1$2");	
		
		// DOUBLE
		// CHARACTER
		// END
		
		matraChar.put("a", "a");
		matraChar.put("A", "\u00e0\u00aa\u00be");
		matraChar.put("i", "\u00e0\u00aa\u00bf");
		matraChar.put("I", "\u00e0\u00ab\u20ac");
		matraChar.put("u", "\u00e0\u00aa\u2030");
		matraChar.put("U", "\u00e0\u00ab\u201a");
		matraChar.put("e", "\u00e0\u00ab\u2021");
		matraChar.put("E", "\u00e0\u00ab\u2026");
		matraChar.put("o", "\u00e0\u00ab\u2039");
		matraChar.put("O", "\u00e0\u00ab\u2030");
		matraChar.put("ai", "\u00e0\u00ab\u02c6");
		matraChar.put("au", "\u00e0\u00ab\u0152");
		matraChar.put("oo", "\u00e0\u00ab\u201a");
		matraChar.put("ee", "\u00e0\u00ab\u20ac");
		matraChar.put("*", "\u00e0\u00aa\u00bc");
		matraChar.put("M", "\u00e0\u00aa\u201a");
		matraChar.put("M~", "\u00e0\u00aa\ufffd");
		
		
		// RU and Ru differ only in case, and HashMap lookups are case-sensitive, so they stay
		// separate entries with separate values.
		matraChar.put("RU","\u00e0\u00ab\u201e");
		matraChar.put("Ru","\u00e0\u00ab\u0192");
		
		
		matraChar.put("r", "\u00e0\u00aa\u00b0");
		matraChar.put("R", "\u00e0\u00aa\u00b0");
	
	}

	public String MainMapping(String charMain)
	{
		
		return "";
			}
	}
