package jp.co.sysalia.android;

import java.io.UnsupportedEncodingException;

/**
 * HTTP 通信ユーティリティ<br>
 * setParam の値をクエリとして送り, 結果の JSON をメインスレッドでコールバックする. <br>
 */
public class NetUtil extends NetUtilRequestSupport {
  /**
   * 通信の開始, 進捗, 終了の通知を受けるリスナ
   */
  public interface NetUtilListener {
    void onStart(NetUtil n);

    void onEnd(NetUtil n);

    void onProgress(NetUtil n, float percent, long recv, long length);
  }

  /**
   * 結果の JSON を受けるコールバック (メインスレッドで呼ばれる)
   */
  public interface NetUtilJSONCallback {
    void response(NetUtil net, HashMapEX json);
  }

  public NetUtil() {
  }

  // ----------------------------------------------------------------------------------------------
  /**
   * GET リクエスト (別スレッドで実行)<br>
   * レスポンスボディを JSON として読み, JSON でない場合や失敗した場合は空の HashMapEX を渡す.
   *
   * @param url
   *          URL (setParam の値がクエリとして付く)
   * @param callback
   *          コールバック
   * @return true (リクエストを開始した)
   */
  // ----------------------------------------------------------------------------------------------
  public boolean get(final String url, final NetUtilJSONCallback callback) {
    // The URL is built on the calling thread before the worker starts, so params set after get
    // returns are not sent.
    final String target = getUrl(url);

    new Thread(new Runnable() {
      @Override
      public void run() {
        request(target, "GET");
        // The body is read and parsed on the worker thread. Only the callback runs on the main
        // thread.
        final HashMapEX json = new HashMapEX(getResponseText());
        HandlerManager.post(new Runnable() {
          @Override
          public void run() {
            // The callback is checked here, not before starting, so the request still runs when no
            // callback is given.
            if (callback != null)
              callback.response(NetUtil.this, json);
          }
        });
      }
    }).start();

    // Always true. The outcome arrives later through the callback.
    return true;
  }

  // ----------------------------------------------------------------------------------------------
  /**
   * HTTP 2xx を受けたか
   *
   * @return true/false
   */
  // ----------------------------------------------------------------------------------------------
  public boolean isSuccess() {
    return 200 <= this.responseCode && this.responseCode < 300;
  }

  // ----------------------------------------------------------------------------------------------
  /**
   * 接続を閉じ, レスポンスとパラメータを解放する
   *
   */
  // ----------------------------------------------------------------------------------------------
  public void cleanUp() {
    disconnect();
    this.response = null;
    // Cleared so the next request on this instance does not carry the previous query.
    this.params.clear();
    this.mimes.clear();
    this.filenames.clear();
  }

  /**
   * The params are appended URL-encoded, after '?' or, when the URL has a query already, '&'.
   */
  protected String getUrl(final String url) {
    String query = this.params.getQuery(true);
    // A null URL is returned unchanged, and no '?' is added when there are no params.
    if (StringUtil.empty(query) || url == null) {
      return url;
    }
    // Example with query q: "/p?a=1" gives "/p?a=1&q", and "/p" gives "/p?q".
    return url + (url.contains("?") ? "&" : "?") + query;
  }

  protected String getResponseText() {
    if (this.response == null) {
      return null;
    }
    try {
      // The body is always decoded as UTF-8, whatever charset the server declares.
      return new String(this.response, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      // Java always supports UTF-8, so this branch is not reached in practice.
      return null;
    }
  }
}
