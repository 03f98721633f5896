/*
 * Obtains a Bitmap from ImageUtil by file name, then has ImageUtil turn that bitmap into a
 * Drawable using the given Context.
 */
package jp.co.sysalia.mscore.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import jp.co.sysalia.android.ImageUtil;

public class MSPngPackageRef {

    public static Bitmap getBitmapFromPng(String inFileName) {
        return ImageUtil.getSDKResourceBitmap(inFileName);
    }

    public static Drawable getDrawableFromPng(String inFileName, Context context) {
        Bitmap b = getBitmapFromPng(inFileName);
        return ImageUtil.exchangeDrawable(b, context);
    }

}
