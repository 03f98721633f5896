/*
 * Holds an optional NetUtil.NetUtilListener and forwards start, end and progress events to it,
 * passing itself as the NetUtil source. Subclasses call notifyStart, notifyProgress and notifyEnd.
 * Each of these does nothing while no listener is set, so setListener may be called at any time,
 * and a later call replaces the earlier listener.
 */
package jp.co.sysalia.android;

/**
 * ネットワーク処理のリスナ管理<br>
 * ネットワーク処理の状態を監視し, 必要な通知をリスナに対して行う. <br>
 * 通知には, 開始通知, 進捗通知(プログレスバー用), 終了通知がある. <br>
 */
public class NetUtilListenerSupport extends HTTPUtil {
  /**
   * Only one listener is held at a time; null means notifications are dropped.
   */
  protected NetUtil.NetUtilListener listener = null;

  // ----------------------------------------------------------------------------------------------
  /**
   * リスナをセットする
   *
   * @param listener
   *          リスナ
   */
  // ----------------------------------------------------------------------------------------------
  public void setListener(final NetUtil.NetUtilListener listener) {
    this.listener = listener;
  }

  // ----------------------------------------------------------------------------------------------
  /**
   * ネットワーク開始通知
   *
   */
  // ----------------------------------------------------------------------------------------------
  protected void notifyStart() {
    // The cast to NetUtil requires the runtime object to be a NetUtil; otherwise a
    // ClassCastException is thrown once a listener is set.
    if (this.listener != null)
      this.listener.onStart((NetUtil) this);
  }

  // ----------------------------------------------------------------------------------------------
  /**
   * ネットワーク終了通知
   *
   */
  // ----------------------------------------------------------------------------------------------
  protected void notifyEnd() {
    if (this.listener != null)
      this.listener.onEnd((NetUtil) this);
  }

  // ----------------------------------------------------------------------------------------------
  /**
   * ネットワーク進捗通知
   *
   */
  // ----------------------------------------------------------------------------------------------
  protected void notifyProgress() {
    if (this.listener != null) {
      long recv = getTotalByte();
      long length = getContentLength();
      // The value is a fraction from 0 to 1, not 0 to 100: 512 of 2048 bytes gives 0.25. When
      // length is 0 or negative, so the size is unknown, -1 is passed instead.
      float percent = length > 0 ? recv / (float) length : -1;

      this.listener.onProgress((NetUtil) this, percent, recv, length);
    }
  }
}
