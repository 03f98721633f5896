/*
 * Static helpers for Android images: loading a Drawable or Bitmap from a URL, an SDK asset, a byte
 * array, a file path or a base64 PNG, converting between dp and pixels, setting a view background,
 * and collecting layout attributes into a map. No state is shared, so each method can be called on
 * its own. The dp helpers differ in rounding: at density 1.5, 3 dp becomes 4 through
 * exchangeDp2Pixel and getDipToPix, which truncate, but 5 through dip2Px, which rounds.
 */
package jp.co.sysalia.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

/**
 * 画像ツールクラス.
 * 
 * 
 */
public class ImageUtil {

    // =========================================================================
    // Method
    // =========================================================================
	/**
	 * イメージを読み込みDrawable型で返す
	 */
	public static Drawable ImageOperations(Context ctx, String url) {
		try {
			// The cast assumes url.getContent() gave an InputStream; any other content type throws
			// ClassCastException, which, like a bad URL or a failed download, ends in the catch
			// and yields null.
			InputStream is = (InputStream) fetch(url);
			Drawable d = Drawable.createFromStream(is, "src");
			InputStreamUtil.close(is);
			return d;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * URLから取得したものをObject型で返す
	 */
	public static Object fetch(String address) throws MalformedURLException,
			IOException {
		URL url = new URL(address);
		return url.getContent();
	}
    /**
     * jp.co.mediasdkパッケージ内の指定したアセットをBitmapとして返します。
     * 
     * @param fileName
     *            jp.co.mediasdkパッケージ内のアセットのパス
     * @return Bitmap
     */
    public static Bitmap getSDKResourceBitmap(String fileName) {

        Bitmap bmp;
        InputStream inputStream = null;

        try {

            inputStream = ResourceUtil.getSDKResource(fileName);
            // decodeStream returns null for data it cannot decode; the finally block closes the
            // stream either way, but exceptions from getSDKResource are not caught and reach the
            // caller.
            bmp = BitmapFactory.decodeStream(inputStream);

        } finally {

            if (inputStream != null) {

                try {
                    inputStream.close();
                } catch (Exception e) {
                    // nop.
                }
            }

        }

        return bmp;
    }

    /**
     * Bitmap を Drawable に変換
     * 
     * @param bitmap
     * @param context
     * @return
     */
    public static Drawable exchangeDrawable(Bitmap bitmap, Context context) {
        return new BitmapDrawable(context.getResources(), bitmap);

    }

    /**
     * dp -> ピクセル
     * 
     * @param dp
     * @param context
     * @return
     */
    public static int exchangeDp2Pixel(int dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * ピクセル -> dp
     * 
     * @param px
     * @param context
     * @return
     */
    public static int exchangePixel2dp(int px, Context context) {
        // Truncates toward zero: 5 px at density 1.5 is 3.33, giving 3.
        return (int) (px / context.getResources().getDisplayMetrics().density);
    }

    /**
     * View に BackGroundを設定します。
     * 
     * @param view
     * @param drawable
     */
    @SuppressLint("NewApi")
    public static void setViewBackGround(View view, Drawable drawable) {

        // The comparison is strict, so API level JELLY_BEAN itself still takes the older
        // setBackgroundDrawable branch.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
        // A null drawable clears the background and returns before setCallback is reached.
        if (drawable == null) {
            return;
        }
        // Detaches the drawable's callback that setting the background attached to the view, so
        // later invalidation requests from the drawable no longer reach it.
        drawable.setCallback(null);
    }

    public static Drawable exByteArray2Drawable(byte[] byteArray) {
        return Drawable.createFromStream(new ByteArrayInputStream(byteArray), null);
    }

    public static Drawable drawableFromLocalPath(String pathName) {
        return Drawable.createFromPath(pathName);
    }

    /**
     * ImageViewをクリアします。
     * 
     * @param imageView
     */
    public static void clearImageView(ImageView imageView) {
        imageView.setImageResource(android.R.color.transparent);

    }

    @SuppressLint("NewApi")
    public InputStream base64ToInputStream(String data) {
        // Only the first PNG data-URI prefix is removed; any other prefix is left in the text
        // passed to the decoder.
        byte[] bytes = Base64.decode(data.replaceFirst("data:image/png;base64,", ""), Base64.DEFAULT);
        return new ByteArrayInputStream(bytes);
    }

    /**
     * Convert the DIP to the number of pixels.
     * 
     * @param dip
     * @param context
     * @return
     */
    public static int getDipToPix(final int dip, final Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density);
    }

    /**
     * Returns a map set.
     * 
     * @param attrs
     * @return HashMap
     */
    public static HashMap<String, String> getMapFromAttributeSet(AttributeSet attrs) {
        // A null AttributeSet gives null, not an empty map.
        if (attrs == null) {
            return null;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            // An attribute is kept only when no android-namespace attribute shares its name; it is
            // stored under its local name, so a later one with the same name overwrites an earlier
            // one.
            if (attrs.getAttributeValue("http://schemas.android.com/apk/res/android", attrs.getAttributeName(i)) == null) {
                params.put(attrs.getAttributeName(i), attrs.getAttributeValue(i));
            }
        }
        return params;
    }

    /**
     * Divides by scaledDensity, which includes the user's font scale, and returns an unrounded
     * float, so it can differ from the density-based helpers.
     */
    public static float px2Dip(int pixel, Activity activity) {

        // Equipment DisplayMetrics instance is generated
        DisplayMetrics metrics = new DisplayMetrics();

        // 現在のDisplayMetricsを取得する
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Divide by DisplayMetrics.scaledDensity
        return pixel / metrics.scaledDensity;
    }

    public static int dip2Px(int inputDIP, Context context) {
        // dipに変換し、小数点以下を四捨五入
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds half up for positive input: 3 dip at density 1.5 is
        // 4.5 + 0.5 = 5.0, giving 5.
        return (int) (inputDIP * scale + 0.5f);
    }
}
