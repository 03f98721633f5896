/*
 * Loads files bundled on this class's class path, rather than Android resources, through its class
 * loader, and can also decode them as bitmaps.
 */
package jp.co.sysalia.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class ResourceUtil {

	public static InputStream getSDKResource(String resource)
	{
		return ResourceUtil.class.getClassLoader().getResourceAsStream(resource);
	}
	
	/**
	 * The caller gets only the decoded bitmap, because the stream is closed here after decoding.
	 * The null check skips closing when the class loader found nothing.
	 */
	public static Bitmap getSDKResourceBitmap(String resource)
	{
		InputStream is = getSDKResource(resource);
		// The bitmap is null if the input cannot be decoded.
		Bitmap bmp = BitmapFactory.decodeStream(is);
		if (is != null) InputStreamUtil.close(is);
		return bmp;
	}
}
