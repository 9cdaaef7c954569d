/*
 * Background task that unpacks a zip file into a target folder. doInBackground walks the entries
 * in order. It makes a folder for each directory entry and copies each file entry through a 4 KB
 * buffer after making its parent folders. An IOException stops the extraction and is printed, and
 * the files extracted so far stay in place.
 */
package com.tech.lang.keyboard.farsikeyboard;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts every entry of a downloaded sticker zip into the given folder, making folders as
 * needed.
 */
public class UnZipTask extends AsyncTask<Void, Void, Void> {

	String zipFile;
	String folder;

	public UnZipTask(String zip, String folder) {
		zipFile = zip;
		this.folder = folder;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile));
			byte[] data = new byte[4096];
			ZipEntry entry;
			while ((entry = zin.getNextEntry()) != null) {
				File out = new File(folder, entry.getName());
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				// Needed because an archive may list a file before its directory entry, or without
				// one.
				out.getParentFile().mkdirs();
				OutputStream output = new FileOutputStream(out);
				int count;
				// read returns -1 at the end of the current entry, not of the whole archive, so
				// each file receives only its own bytes.
				while ((count = zin.read(data)) != -1) {
					output.write(data, 0, count);
				}
				output.close();
			}
			zin.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
