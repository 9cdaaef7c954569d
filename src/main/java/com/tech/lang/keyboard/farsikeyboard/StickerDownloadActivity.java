package com.tech.lang.keyboard.farsikeyboard;

import android.app.Activity;
import android.widget.ListView;
import android.widget.Toast;

import com.tech.lang.keyboard.farsikeyboard.adapter.DownloadingStickerTask;
import com.tech.lang.keyboard.farsikeyboard.adapter.GIFOnlineAdapter;
import com.tech.lang.keyboard.farsikeyboard.adapter.StickerModel;

import java.io.File;
import java.util.ArrayList;

/**
 * The sticker store: lists the categories of the sticker server; a download button fetches and
 * unpacks one into FarsiUtils.storePath.
 */
public class StickerDownloadActivity extends Activity implements DownloadingStickerTask.DownloadStickerListener {

	/** The shown store, whose onItemClick the list's download buttons call. */
	public static StickerDownloadActivity act;
	ArrayList<StickerModel> categories = new ArrayList<StickerModel>();

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sticker_download_activity);
		// Holds the most recently created store screen.
		act = this;

		String[] names = getResources().getStringArray(R.array.sticker_categories);
		int[] totals = getResources().getIntArray(R.array.sticker_totals);
		// totals is read by the same index as names, so it needs at least as many entries.
		for (int i = 0; i < names.length; i++) {
			categories.add(new StickerModel(names[i], totals[i]));
		}
		((ListView) findViewById(R.id.stickerList)).setAdapter(new GIFOnlineAdapter(this, categories, 0));
	}

	public void onItemClick(int position) {
		// The task writes into these folders without making them.
		new File(FarsiUtils.storePath + "/sticker/").mkdirs();
		new File(FarsiUtils.storePath + "/category/").mkdirs();
		// The category name also serves as its folder on the server.
		new DownloadingStickerTask(this, categories.get(position).path, this).execute();
	}

	@Override
	public void onDownloadCompleted() {
		Toast.makeText(this, "Stickers downloaded", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onErrorDownloading() {
		Toast.makeText(this, "Download failed", Toast.LENGTH_SHORT).show();
	}
}
