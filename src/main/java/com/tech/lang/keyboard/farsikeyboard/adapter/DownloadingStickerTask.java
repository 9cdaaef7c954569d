/*
 * Downloads a sticker pack's zip archive and its category preview PNG over HTTP on a background
 * thread, then hands the zip to UnZipTask for extraction. The zip is saved into the sticker folder
 * under the store path, and the PNG into the category folder. Percentage progress is published
 * only for the zip. A non-200 reply for the zip, a cancellation or any IO error makes the task
 * report failure, and the listener hears the outcome on the UI thread.
 */
package com.tech.lang.keyboard.farsikeyboard.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.tech.lang.keyboard.farsikeyboard.FarsiUtils;
import com.tech.lang.keyboard.farsikeyboard.R;
import com.tech.lang.keyboard.farsikeyboard.UnZipTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * The type arguments mean no input parameters, Integer progress percentages and a Boolean success
 * flag delivered to onPostExecute.
 */
public class DownloadingStickerTask extends AsyncTask<Void, Integer, Boolean> {
	Context mContext;
	String fileName;
	/**
	 * This initializer runs when the task is constructed, so FarsiUtils.storePath must already be
	 * set by then.
	 */
	String targetParent = FarsiUtils.storePath;
	DownloadStickerListener mListener;

	public DownloadingStickerTask(Context c, String filename,
			DownloadStickerListener listener) {
		mContext = c;
		fileName = filename;
		mListener = listener;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		InputStream input = null;
		HttpURLConnection connection = null;

		OutputStream outputzip = null;
		OutputStream outputpng = null;
		long total = 0;
		int fileLength = 0;
		URL url;
		try {

			// The zip URL is the downloadPath string resource, then the package name, "/",
			// fileName and ".zip".
			url = new URL(
					mContext.getResources().getString(R.string.downloadPath)
							+ mContext.getPackageName()
							+ "/"
							+ fileName
							+ ".zip");

			connection = (HttpURLConnection) url.openConnection();
			// Identity encoding keeps the reported content length equal to the bytes actually
			// read, so the percentage below stays meaningful.
			connection.setRequestProperty("Accept-Encoding", "identity");
			connection.connect();

			// If we didn't get an Http OK back then it's a bad response
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {

				return false;
			}

			// else 200 OK:
			fileLength = connection.getContentLength();

			input = connection.getInputStream();

			outputzip = new FileOutputStream(new File(targetParent
					+ "/sticker/" + fileName + ".zip"));

			byte data[] = new byte[4096];
			int count;

			// The body is copied in 4096-byte chunks, and cancellation is checked before each
			// chunk is written.
			while ((count = input.read(data)) != -1) {
				if (isCancelled()) {
					input.close();
					return false;
				}
				// The percentage is computed on the long total before the cast, so 2048 of 8192
				// bytes gives 25. It is skipped when the length is unknown (-1).
				total += count;
				// publishing the progress....
				if (fileLength > 0)
					publishProgress((int) (total * 100 / fileLength));
				outputzip.write(data, 0, count);
			}
			input.close();
			connection.disconnect();

			// The preview image sits at downloadPath + package + "/" + fileName + "/" + fileName +
			// ".png". Its status is not checked, so an error reply surfaces as an IOException from
			// getInputStream and the task returns false.
			url = new URL(
					mContext.getResources().getString(R.string.downloadPath)
							+ mContext.getPackageName()
							+ "/"
							+ fileName
							+ "/"
							+ fileName
							+ ".png");

			connection = (HttpURLConnection) url.openConnection();

			connection.getContentLength();
			input = connection.getInputStream();

			outputpng = new FileOutputStream(new File(targetParent
					+ "/category/" + fileName + ".png"));

			// No progress is published for the image, so the counter here is only a byte tally.
			total = 0;

			while ((count = input.read(data)) != -1) {

				if (isCancelled()) {
					input.close();
					return false;
				}

				total += count;

				outputpng.write(data, 0, count);
			}

		} catch (MalformedURLException urlEx) {
			urlEx.printStackTrace();
			return false;
		} catch (IOException ioEx) {
			ioEx.printStackTrace();
			return false;
		} finally {
			// The finally block runs on every exit, including early returns. If a close fails, the
			// result becomes false.
			try {

				if (outputzip != null)
					outputzip.close();
				if (outputpng != null)
					outputpng.close();
				if (input != null)
					input.close();
			} catch (IOException ioEx) {
				return false;
			}

			if (connection != null)
				connection.disconnect();
		}
		// Unzipping starts only after both streams are closed, so the archive on disk is complete.
		try {
			unzip(fileName, FarsiUtils.storePath + "/sticker/");
		} catch (IOException e) {
			return false;
		}

		return true;
	}

	/**
	 * This is not called after a cancellation, so a listener sees at most one callback per run.
	 */
	@Override
	protected void onPostExecute(Boolean result) {
		if (result) {
			mListener.onDownloadCompleted();
		} else {
			mListener.onErrorDownloading();
		}
		super.onPostExecute(result);
	}

	/**
	 * This method is used to unzip the sticker folder
	 * 
	 * @throws IOException
	 */
	@SuppressLint("NewApi")
	public void unzip(String source, String Destination) throws IOException {
		// A source of one character or fewer is ignored. On Honeycomb and later, extraction runs
		// on the thread-pool executor with the full ".zip" path; older platforms pass Destination
		// + source without the suffix.
		if (source.length() > 1) {
			if (FarsiUtils.isUpHoneycomb) {
				UnZipTask unzip = new UnZipTask(Destination + source + ".zip",
						Destination);
				unzip.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				UnZipTask unzip = new UnZipTask(Destination + source,
						Destination);
				unzip.execute();
			}
		}
	}

	/**
	 * Both callbacks are invoked from onPostExecute on the UI thread.
	 */
	public interface DownloadStickerListener {
		public void onDownloadCompleted();

		public void onErrorDownloading();
	}

}
