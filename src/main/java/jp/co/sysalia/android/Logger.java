package jp.co.sysalia.android;

/**
 * ロガー（デバッグ用クラス）
 *
 */
public class Logger extends LoggerDumpSupport {
  /** ログ出力　LEVEL_NONE＞出力しない */
  public static final int LEVEL_NONE = 0;
  /** ログ出力　LEVEL_FATAL＞致命的なエラー */
  public static final int LEVEL_FATAL = 1;
  /** ログ出力　LEVEL_ERROR＞エラー */
  public static final int LEVEL_ERROR = 2;
  /** ログ出力　LEVEL_WARN＞警告 */
  public static final int LEVEL_WARN = 3;
  /** ログ出力　LEVEL_NOTICE＞システムのリリース */
  public static final int LEVEL_NOTICE = 4;
  /** ログ出力　LEVEL_INFO＞HTTP,Socketのデータ情報 */
  public static final int LEVEL_INFO = 5;
  /** ログ出力　LEVEL_DEBUG＞関数情報、動作 */
  public static final int LEVEL_DEBUG = 6;
  /** ログ出力　LEVEL_TRACE＞DeadLock 時にどのメソッドを呼んだか */
  public static final int LEVEL_TRACE = 7;
  /**
   * ログの出力するLevel
   *
   * @sa Logger#LEVEL_NONE
   * @sa Logger#LEVEL_FATAL
   * @sa Logger#LEVEL_ERROR
   * @sa Logger#LEVEL_WARN
   * @sa Logger#LEVEL_NOTICE
   * @sa Logger#LEVEL_INFO
   * @sa Logger#LEVEL_DEBUG
   * @sa Logger#LEVEL_TRACE
   */
  protected static int level = LEVEL_NOTICE;

  /**
   * The value is not range-checked; levels compare as integers from LEVEL_NONE 0 up to LEVEL_TRACE
   * 7.
   */
  public static void setLevel(int level) {
    Logger.level = level;
  }

  /** デバッグモードを表すフラグ */
  private static boolean isMediaDebug = false;

  /**
   * Debug mode also raises output to the most verbose level; there is no matching call to turn it
   * off.
   */
  public static void setDebugOn() {
    isMediaDebug = true;
    setLevel(LEVEL_TRACE);
  }

  /**
   * Returns a "1" or "0" string rather than a boolean.
   */
  public static String isDebugOn() {
    return (isMediaDebug) ? "1" : "0";
  }

}
