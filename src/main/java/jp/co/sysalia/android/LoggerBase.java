package jp.co.sysalia.android;

import android.util.Log;

/**
 * ロガーの出力部分. Writes "[Caller::method] message" to android.util.Log when the level is
 * within Logger.level (set by Logger.setLevel / Logger.setDebugOn).
 */
public class LoggerBase {
  /** android.util.Log のタグ */
  protected static final String TAG = "SysaLia";

  /** エラー */
  public static void error(Object caller, String method, String format, Object... args) {
    write(Logger.LEVEL_ERROR, caller, method, format, args);
  }

  /** エラー (整形済みのメッセージ) */
  public static void error(String message) {
    write(Logger.LEVEL_ERROR, message);
  }

  /** 警告 */
  public static void warn(Object caller, String method, String format, Object... args) {
    write(Logger.LEVEL_WARN, caller, method, format, args);
  }

  /** 通知 */
  public static void notice(Object caller, String method, String format, Object... args) {
    write(Logger.LEVEL_NOTICE, caller, method, format, args);
  }

  /** トレース */
  public static void trace(Object caller, String method, String format, Object... args) {
    write(Logger.LEVEL_TRACE, caller, method, format, args);
  }

  /** トレース (整形済みのメッセージ) */
  public static void trace(String message) {
    write(Logger.LEVEL_TRACE, message);
  }

  /**
   * Logger 自身からの出力 (vardump).
   */
  protected static void execute(int level, String method, String format, Object... args) {
    write(level, Logger.class, method, format, args);
  }

  /**
   * The caller is a Class or an instance; String.format is applied only when args are given, and
   * a format that does not fit its args is written as it is.
   */
  private static void write(int level, Object caller, String method, String format, Object... args) {
    // A larger level is more verbose. A message is dropped when its level is above Logger.level.
    if (level > Logger.level) {
      return;
    }
    // A Class logs its own simple name. An instance logs its runtime class, which may be a
    // subclass.
    String name = (caller instanceof Class) ? ((Class<?>) caller).getSimpleName()
        : (caller == null ? "null" : caller.getClass().getSimpleName());
    String message = format;
    // Without args the format is printed unchanged, so a '%' in a plain message is kept.
    if (format != null && args != null && args.length > 0) {
      try {
        message = String.format(format, args);
      } catch (Exception e) {
        message = format;
      }
    }
    // The wrapper uses only %s, so it cannot fail even when message contains '%'.
    write(level, String.format("[%s::%s] %s", name, method, message));
  }

  private static void write(int level, String message) {
    // The check is repeated here because the preformatted error and trace overloads call this
    // overload directly.
    if (level > Logger.level) {
      return;
    }
    // A null message is logged as the text "null".
    Log.println(priority(level), TAG, String.valueOf(message));
  }

  private static int priority(int level) {
    if (level <= Logger.LEVEL_ERROR) {
      return Log.ERROR;
    } else if (level == Logger.LEVEL_WARN) {
      return Log.WARN;
    } else if (level <= Logger.LEVEL_INFO) {
      return Log.INFO;
    } else if (level == Logger.LEVEL_DEBUG) {
      return Log.DEBUG;
    }
    // Any level above those tested falls back to Log.VERBOSE.
    return Log.VERBOSE;
  }
}
