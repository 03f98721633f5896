package jp.co.sysalia.android;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * InputStream Utility Class.
 * 
 */
public class InputStreamUtil {

    // =========================================================================
    // Method
    // =========================================================================

    /**
     * InputStream を閉じます。
     * 
     * @param stream
     *            InputStream
     * @return true:クローズに成功、false:クローズに失敗。
     */
    public static boolean close(InputStream stream) {

        boolean result;

        try {
            // A null stream throws a NullPointerException, which is caught and reported as false.
            stream.close();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * ByteArrayOutputStream を使った簡単なヘルパで読み込みます。
     * 
     * @param stream
     *            InputStream
     * @return stream で読み込んだ byte 列を返します。
     */
    public static byte[] read(InputStream stream) {

        byte[] data;
        byte[] buffer;

        data = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        // The buffer is reused across reads; only the first len bytes of each read are copied.
        buffer = new byte[65535];
        int len;

        while (true) {

            // A read error (-2) gives null, so partial data is not taken as the whole stream.
            if ((len = read(stream, buffer)) == -2) {
                OutputStreamUtil.close(out);
                return null;
            } else if (len < 0) {
                break;
            }

            if (!OutputStreamUtil.write(out, buffer, 0, len)) {
                OutputStreamUtil.close(out);
                return null;
            }
        }

        // A stream with no data yields null, not an empty array.
        if (out.size() == 0) {

            OutputStreamUtil.close(out);
            data = null;

        } else {

            data = out.toByteArray();
            OutputStreamUtil.close(out);
        }

        return data;
    }

    /**
     * byte 列の読み込みヘルパです。
     * 
     * @param stream
     *            InputStream
     * @param buffer
     *            byte 列
     * @return 読み込んだ byte 数を返すが、stream が null の時と EOF の場合は -1、読み込みエラーの時は -2 を返す
     */
    public static int read(InputStream stream, byte[] buffer) {

        int len;

        len = -1;

        if (stream == null) {
            Logger.error(InputStream.class, "read", "stream is null.");
        } else {

            try {
                len = stream.read(buffer);
            } catch (Exception e) {
                e.printStackTrace();
                len = -2;
            }
        }

        return len;
    }
}
