/*
 * Holds two string resource ids in a static array.
 */
package com.tech.lang.keyboard.farsikeyboard;

public class Bundle {

	public static int[] allNumericQuerty = { R.string.numericquest6,R.string.numericquest7};
}
