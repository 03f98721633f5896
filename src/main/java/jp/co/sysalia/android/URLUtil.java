/*
 * Opens an HttpURLConnection from a string or URL, returning null instead of throwing when parsing
 * or opening fails.
 */
package jp.co.sysalia.android;

import java.net.HttpURLConnection;
import java.net.URL;

public class URLUtil {

	public static HttpURLConnection openConnection(final String url) {
		return openConnection(URLUtil.get(url));
	}

	public static HttpURLConnection openConnection(final URL url) {
		HttpURLConnection con = null;
		try {
			// A null URL from a bad string, or a non-HTTP scheme failing this cast, lands in the
			// catch and yields null.
			con = (HttpURLConnection) url.openConnection();
		} catch (final Exception e) {
			//Do nothing.
		}
		return con;
	}

	public static URL get(final String url) {
		URL result = null;
		try {
			result = new URL(url);
		} catch (final Exception e) {
			//Do nothing.	
		}
		return result;
	}

}
