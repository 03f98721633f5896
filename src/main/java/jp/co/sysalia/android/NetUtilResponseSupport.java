/*
 * Reads an HTTP response body into response while telling listeners about start, progress and end.
 * request opens the connection, reads, and always notifies end after start. readResponse takes the
 * connection's input or error stream and appends blocks to a buffer, adding each block's size to
 * totalByte before notifying progress.
 */
package jp.co.sysalia.android;

import java.io.InputStream;

/**
 * HTTPUtilのresponse系コマンドの管理<br>
 * レスポンスボディを読み込み, 開始/進捗/終了をリスナに通知する. <br>
 */
public class NetUtilResponseSupport extends NetUtilListenerSupport {
  /** レスポンスボディ (読み込み前, 失敗時は null) */
  protected byte[] response = null;

  // ----------------------------------------------------------------------------------------------
  /**
   * 接続してレスポンスを読み込む (開始と終了を通知する)
   *
   * @param url
   *          URL
   * @param method
   *          GET,POST,PUT,DELETE
   * @return true/false (レスポンスを読み込めたか)
   */
  // ----------------------------------------------------------------------------------------------
  protected boolean request(final String url, final String method) {
    notifyStart();
    // readResponse runs only when connect succeeds, because of the short-circuit.
    boolean ret = connect(url, method) && readResponse();
    notifyEnd();
    return ret;
  }

  // ----------------------------------------------------------------------------------------------
  /**
   * レスポンスボディ (エラー時はエラーボディ) を読み込む
   *
   * @return true/false (読み込めたか)
   */
  // ----------------------------------------------------------------------------------------------
  protected boolean readResponse() {
    // Cleared first, so a read that finds no stream leaves null rather than the previous body.
    this.response = null;
    InputStream stream = HttpURLConnectionUtil.getInputOrErrorStream(this.connection);
    if (stream == null) {
      Logger.error(NetUtilResponseSupport.class, "readResponse", "stream is null.");
      return false;
    }

    ByteArrayOutputStreamEX buff = new ByteArrayOutputStreamEX();
    for (;;) {
      byte[] block = StreamUtil.read(stream);
      // A null block ends the loop, while an empty block keeps it going.
      if (block == null) {
        break;
      }
      if (!OutputStreamUtil.write(buff, block)) {
        break;
      }
      // totalByte is only added to here, never reset.
      this.totalByte += block.length;
      notifyProgress();
    }
    InputStreamUtil.close(stream);

    // Whatever was buffered is kept, and true is returned once a stream was found, even when the
    // loop stopped early.
    this.response = buff.toByteArray();
    OutputStreamUtil.close(buff);
    return true;
  }
}
