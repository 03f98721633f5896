package jp.co.sysalia.android;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * HttpURLConnection 用ラッパークラス.
 * 
 */
public class HttpURLConnectionUtil {

    // =========================================================================
    // Method
    // =========================================================================

    /**
     * HTTP のメソッドを設定します。
     * 
     * @param connection
     *            HttpURLConnection
     * @param method
     *            GET,POST,PUT,DELETE
     * @return 成否
     */
    public static boolean setRequestMethod(HttpURLConnection connection, String method) {

        boolean result;

        result = false;

        try {
            // Every failure, including an unknown method name or a connection already opened, is
            // swallowed and reported only as false.
            connection.setRequestMethod(method);
            result = true;
        } catch (Exception e) {
            // nop.
        }

        return result;
    }

    /**
     * HTTP 接続を終了します。
     * 
     * @param connection
     *            HttpURLConnection
     * @return 成否
     */
    public static boolean disconnect(HttpURLConnection connection) {

        boolean result;

        result = false;

        try {
            connection.disconnect();
            result = true;
        } catch (Exception e) {
            // nop.
        }

        return result;
    }

    /**
     * HTTP 接続を開始します。
     * 
     * @param connection
     *            HttpURLConnection
     * @return 成否
     */
    public static boolean connect(HttpURLConnection connection) {

        boolean result;

        result = false;

        try {
            connection.connect();
            result = true;
        } catch (Exception e) {
            // nop.
        }

        return result;
    }

    /**
     * HTTP レスポンスコードを取得します。
     * 
     * @param con
     *            HttpURLConnection
     * @return HTTP レスポンスコード
     */
    public static int getResponseCode(HttpURLConnection con) {

        int code;

        code = 0;

        try {
            // A failed request returns 0, so callers can tell it apart from any real HTTP status.
            code = con.getResponseCode();
        } catch (Exception e) {
            // nop.
        }

        return code;
    }

    /**
     * InputStream か ErrorStream を取得します。
     * 
     * @param connection
     *            HttpURLConnection
     * @return InputStream か ErrorStream。
     */
    public static InputStream getInputOrErrorStream(HttpURLConnection connection) {
        // Calling hasInputStream already calls getInputStream once, so the stream is requested
        // twice on the success path.
        return hasInputStream(connection) ? getInputStream(connection) : getErrorStream(connection);
    }

    /**
     * InputStream か ErrorStream があるか.
     * 
     * @param connection
     *            HttpURLConnection
     * @return 有無
     */
    public static boolean hasInputOrErrorStream(HttpURLConnection connection) {
        // The error stream is tried only when getInputStream fails or returns null.
        return hasInputStream(connection) ? true : hasErrorStream(connection);
    }

    /**
     * InputStream を取得します。
     * 
     * @param connection
     *            HttpURLConnection
     * @return InputStream
     */
    public static InputStream getInputStream(HttpURLConnection connection) {

        InputStream stream;

        stream = null;

        try {
            // HttpURLConnection throws here for error statuses; in that case this returns null,
            // and the body is then read through getErrorStream.
            stream = connection.getInputStream();
        } catch (Exception e) {
            // nop.
        }

        return stream;
    }

    /**
     * InputStream があるか.
     * 
     * @param connection
     *            HttpURLConnection
     * @return 有無
     */
    public static boolean hasInputStream(HttpURLConnection connection) {

        boolean result;

        result = false;

        try {

            InputStream stream = connection.getInputStream();

            if (stream != null) {
                result = true;
            }

        } catch (Exception e) {
            // nop.
        }

        return result;
    }

    /**
     * ErrorStream を取得します。
     * 
     * @param connection
     * @return InputStream or null
     */
    public static InputStream getErrorStream(HttpURLConnection connection) {

        InputStream stream;

        stream = null;

        try {
            // Null when there was no error response or the connection failed before one arrived.
            stream = connection.getErrorStream();
        } catch (Exception e) {
            // nop.
        }

        return stream;
    }

    /**
     * ErrorStream があるか.
     * 
     * @param connection
     *            HttpURLConnection
     * @return 有無
     */
    public static boolean hasErrorStream(HttpURLConnection connection) {

        boolean result;

        result = false;

        try {

            InputStream stream = connection.getErrorStream();

            if (stream != null) {
                result = true;
            }

        } catch (Exception e) {
            // nop.
        }

        return result;
    }

    /**
     * OutputStream を取得します。
     * 
     * @param connection
     *            HttpURLConnection
     * @return OutputStream
     */
    public static OutputStream getOutputStream(HttpURLConnection connection) {

        OutputStream stream;

        stream = null;

        try {
            // Null on failure, for example when output was not enabled on the connection.
            stream = connection.getOutputStream();
        } catch (Exception e) {
            // nop.
        }

        return stream;
    }
}
