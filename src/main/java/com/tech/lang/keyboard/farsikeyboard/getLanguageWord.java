/*
 * Sends the last typed word to the Google Input Tools transliteration endpoint on a background
 * thread and reads the whole reply as text. On the UI thread it collects every double-quoted
 * string in the reply and commits the third one plus a space into the input connection. It also
 * records that word in UtilSupport.dictionaryword. If the reply holds fewer than three quoted
 * strings, it commits the original word plus a space instead.
 */
package com.tech.lang.keyboard.farsikeyboard;

import android.content.Context;
import android.os.AsyncTask;
import android.view.inputmethod.InputConnection;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class getLanguageWord extends AsyncTask<String, String, String> {

	HttpURLConnection httpURLConnection;
	String requestBody = "";
	StringBuilder reply = null ;
	String replaceStr = "";
	String finalstr = "";
	Context mContext;
	String lastWord;
	 InputConnection inputConnection;
	 ArrayList<String> quotedStrings = new ArrayList<String>();
	 /**
	  * A new FarsiKeypad is constructed for each task instance.
	  */
	 FarsiKeypad farsiKeypad = new FarsiKeypad();
	 
	public  getLanguageWord(Context c, String laststr,InputConnection input) {
		
		mContext = c;
		lastWord = laststr;
		inputConnection = input;
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected String doInBackground(String... params) {
		try {
			httpURLConnection = null;
    		
			URL apiUrl = new URL(
					"https://www.google.com/inputtools/request");
			// For the word "salam" the body is text=salam&ime=transliteration_en_gu, with the word
			// URL-encoded as UTF-8.
			requestBody = "text="+URLEncoder.encode(lastWord, "UTF-8")+"&ime=transliteration_en_gu";
			
			
			 httpURLConnection = (HttpURLConnection) apiUrl.openConnection();
			httpURLConnection.setRequestMethod("GET");
			// Both timeouts are five seconds, so a slow server ends in the catch block and the
			// fallback commit.
			httpURLConnection.setConnectTimeout(5000);
			httpURLConnection.setReadTimeout(5000);
			httpURLConnection.setDoOutput(true);
			httpURLConnection.getOutputStream().write(requestBody.getBytes("UTF8"));

			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(
							httpURLConnection.getInputStream(), "UTF-8"));

			reply = new StringBuilder();

			int cp;
			// The reply is read one character at a time until end of stream.
			while ((cp = bufferedReader.read()) != -1) {
				reply.append((char) cp);
			}
			bufferedReader.close();

		} catch (Exception e) {
		} finally {
			if (httpURLConnection != null)
				httpURLConnection.disconnect();
		}
		// Errors are swallowed here. If one occurs before reply is created, this yields "null",
		// which has no quotes and so leads to the fallback commit.
		return ""+reply;
	}


	@Override
	protected void onProgressUpdate(String... text) {
	}

	@Override
	protected void onPostExecute(String result) {
		// Each match captures the text between a pair of double quotes, so the reply
		// ["a",["b","c"]] gives a, b and c, and index 2 is c.
		Pattern p  = Pattern.compile("\"([^\"]*)\"");
        Matcher m = p.matcher(result);
        while(m.find()) {
          
            quotedStrings.add(m.group(1));
        }
        // get(2) throws when fewer than three strings were found; the catch then commits lastWord
        // and leaves dictionaryword unchanged.
        try{
	    	UtilSupport.dictionaryword =quotedStrings.get(2);
            // A cursor position of 1 places the cursor just after the committed text and its
            // trailing space.
            inputConnection.commitText(quotedStrings.get(2)+" ", 1);
        }catch(Exception e)
        {
        	inputConnection.commitText(lastWord+" ", 1);
        }
		
	}
}
