package com.tech.lang.keyboard.farsikeyboard;

/**
 * Holds static state for the life of the process.
 */
public class UtilSupport {

	/** The last suggestion that the online transliteration committed. */
	public static String dictionaryword = "";
}
