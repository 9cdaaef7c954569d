package com.tech.lang.keyboard.farsikeyboard.adapter;

/**
 * A sticker category: its name, which is also its folder on the server, and how many stickers it
 * holds.
 */
public class StickerModel {

	public String path;
	public int total;
	/**
	 * The constructor does not set this, so a new category starts unselected.
	 */
	public boolean isSelected;

	public StickerModel(String path, int total) {
		this.path = path;
		this.total = total;
	}
}
