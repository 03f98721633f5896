/*
 * Holds the state of one HTTP exchange for subclasses. connect opens the URL, sets the method,
 * connects, and records the response code and Content-Length in protected fields; disconnect
 * releases the connection. Call connect before reading the code or length, and disconnect when
 * done.
 */
package jp.co.sysalia.android;

import java.net.HttpURLConnection;

/**
 * HTTP 接続の管理<br>
 * 接続, レスポンスコード, 受信バイト数を保持する. <br>
 */
public class HTTPUtil {
  protected HttpURLConnection connection = null;
  protected int responseCode = 0;
  /**
   * Only reset by connect here; nothing shown increases it.
   */
  protected long totalByte = 0;
  /**
   * -1 until a connect gets through; after that it is whatever the connection reports, which is -1
   * when the server sends no length.
   */
  protected long contentLength = -1;

  // ----------------------------------------------------------------------------------------------
  /**
   * 受信済みのバイト数
   *
   * @return バイト数
   */
  // ----------------------------------------------------------------------------------------------
  public long getTotalByte() {
    return this.totalByte;
  }

  // ----------------------------------------------------------------------------------------------
  /**
   * レスポンスの Content-Length
   *
   * @return バイト数 (不明な場合は 0 以下)
   */
  // ----------------------------------------------------------------------------------------------
  public long getContentLength() {
    return this.contentLength;
  }

  // ----------------------------------------------------------------------------------------------
  /**
   * 接続してレスポンスコードを取得する
   *
   * @param url
   *          URL
   * @param method
   *          GET,POST,PUT,DELETE
   * @return true/false (接続できたか)
   */
  // ----------------------------------------------------------------------------------------------
  protected boolean connect(final String url, final String method) {
    // Reset at the start of each connect, so counts from an earlier request never carry over, even
    // when this attempt fails.
    this.totalByte = 0;
    this.contentLength = -1;
    this.connection = URLUtil.openConnection(url);
    if (this.connection == null) {
      Logger.error(HTTPUtil.class, "connect", "failed to open '%s'.", url);
      return false;
    }
    HttpURLConnectionUtil.setRequestMethod(this.connection, method);
    // On failure the opened connection stays in the field, so a later disconnect still closes it.
    if (!HttpURLConnectionUtil.connect(this.connection)) {
      Logger.error(HTTPUtil.class, "connect", "failed to connect '%s'.", url);
      return false;
    }
    // 0 when no response arrived.
    this.responseCode = HttpURLConnectionUtil.getResponseCode(this.connection);
    this.contentLength = this.connection.getContentLength();
    return true;
  }

  // ----------------------------------------------------------------------------------------------
  /**
   * 接続を閉じる
   *
   */
  // ----------------------------------------------------------------------------------------------
  protected void disconnect() {
    if (this.connection != null) {
      HttpURLConnectionUtil.disconnect(this.connection);
      // Clearing the field makes a second disconnect call do nothing.
      this.connection = null;
    }
  }
}
