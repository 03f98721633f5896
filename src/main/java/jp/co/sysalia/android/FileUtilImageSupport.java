/*
 * Encodes an Android Bitmap into JPEG or PNG bytes in memory, then saves them with the inherited
 * byte-array file writer, which also creates parent directories. The jpg and png overloads only
 * choose the format and quality. One jpg overload accepts any CompressFormat, so its name does not
 * fix the format.
 */
package jp.co.sysalia.android;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class FileUtilImageSupport extends FileUtilIOSupport {
    /**
     * compress to an image.
     *
     * @param bitmap  bitmap
     * @param file    file destination
     * @param format  compress format
     * @param quality compress rate
     * @return {boolean}
     */
    protected static boolean execute(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null) {
            Logger.error(FileUtil.class, "execute", "bitmap is null.");
            return false;
        }
        if (file == null) {
            Logger.error(FileUtil.class, "execute", "file is null.");
            return false;
        }
        // The whole encoded image is buffered in memory, so the target file is opened only after
        // encoding has finished.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(format, quality, baos);
        return write(baos.toByteArray(), file);
    }

    public static boolean jpg(Bitmap bitmap, File file) {
        // Quality 100 is the highest JPEG quality.
        return execute(bitmap, file, Bitmap.CompressFormat.JPEG, 100);
    }

    public static boolean jpg(Bitmap bitmap, File file, int quality) {
        return execute(bitmap, file, Bitmap.CompressFormat.JPEG, quality);
    }

    public static boolean jpg(Bitmap bitmap, String file) {
        return jpg(bitmap, new File(file));
    }

    public static boolean jpg(Bitmap bitmap, String file, Bitmap.CompressFormat format, int quality) {
        return execute(bitmap, new File(file), format, quality);
    }

    public static boolean jpg(Bitmap bitmap, String file, int quality) {
        return jpg(bitmap, new File(file), quality);
    }

    public static boolean png(Bitmap bitmap, File to) {
        // PNG is lossless; Android ignores the quality argument for this format.
        return execute(bitmap, to, Bitmap.CompressFormat.PNG, 100);
    }

    public static boolean png(Bitmap bitmap, String to) {
        return png(bitmap, new File(to));
    }
}
