/*
 * Debug dump helpers turn Android, JSON and Java values into text and pass it to the inherited
 * execute under the tag vardump. Every overload ends in one of the first two: a finished string
 * logs at LEVEL_TRACE, and a format with parameters logs at LEVEL_INFO. The level therefore
 * depends on the path taken: null notices and overloads that build the whole string first log at
 * TRACE, while those that pass fields to a format log at INFO.
 */
package jp.co.sysalia.android;

public class LoggerDumpSupport extends LoggerBase {

  public static void vardump(String message) {
    // A one-argument String call resolves here, not to the varargs or Object overload, so literal
    // null notices log at TRACE.
    execute(Logger.LEVEL_TRACE, "vardump", message);
  }

  public static void vardump(String format, Object... params) {
    execute(Logger.LEVEL_INFO, "vardump", format, params);
  }

  public static void vardump(android.graphics.Point v) {
    if (null == v) {
      vardump("Point is null.");
      return;
    }

    vardump("( %d, %d )", v.x, v.y);
  }

  public static void vardump(android.graphics.PointF v) {
    if (null == v) {
      vardump("Point is null.");
      return;
    }

    // Two decimals are kept: an x of 3.14159 prints as 3.14.
    vardump("( %.2f, %.2f )", v.x, v.y);
  }

  public static void vardump(android.location.Location location) {
    if (null == location) {
      vardump("Location is null.");
      return;
    }

    // Coordinates and time are preformatted into one string, so this logs at TRACE rather than
    // INFO.
    vardump(String.format(
        "latitude is '%s', longitude is '%s', time is '%s'.",
        String.valueOf(location.getLatitude()),
        String.valueOf(location.getLongitude()),
        String.valueOf(location.getTime())));
  }

  public static void vardump(int val) {
    vardump("%d", val);
  }

  public static void vardump(long val) {
    vardump("%d", val);
  }

  public static void vardump(java.io.InputStream is) {
    // Only a single read of up to 65535 bytes is logged, decoded with the default charset.
    byte[] buffer = new byte[65535];
    try {
      int read = is.read(buffer);
      vardump(new String(buffer, 0, read));

    } catch (Exception e) {
      // An empty stream makes read return -1, so the String constructor throws and ends up here,
      // as does a null stream.
      vardump("failed to read from InputStream.");

    }
  }

  public static void vardump(java.util.HashMap<?, ?> map) {
    if (null == map) {
      vardump("Hashtable is null.");
      return;
    }

    // Each entry gets its own log line, in the map's iteration order.
    for (java.util.Map.Entry<?, ?> entry : map.entrySet()) {
      vardump("'%s'=>'%s'", entry.getKey(), entry.getValue());
    }
  }

  public static void vardump(java.util.HashMap<?, ?>[] vars) {
    // A null array logs nothing, unlike the other null checks; null elements still log their own
    // notice.
    if (null == vars) {
      return;
    }

    for (int i = 0; i < vars.length; i++) {
      vardump(vars[i]);
    }
  }

  public static void vardump(android.view.MotionEvent e) {
    String action = "";
    // Exact comparison, so any other action, including pointer actions that carry index bits,
    // leaves the label empty.
    if (android.view.MotionEvent.ACTION_DOWN == e.getAction()) {
      action = "ACTION_DOWN";
    } else if (android.view.MotionEvent.ACTION_UP == e.getAction()) {
      action = "ACTION_UP";
    } else if (android.view.MotionEvent.ACTION_MOVE == e.getAction()) {
      action = "ACTION_MOVE";
    }
    vardump("getAction = '%s'", action);
    vardump("( getX(), getY() ) = ( %.2f, %.2f )", e.getX(), e.getY());
  }

  public static void vardump(android.graphics.Rect rect) {
    if (null == rect) {
      vardump("Rect is null.");
      return;
    }
    vardump("( %d, %d, %d, %d )", rect.left, rect.top, rect.right, rect.bottom);
  }

  public static void vardump(android.graphics.RectF rect) {
    if (null == rect) {
      vardump("Rect is null.");
      return;
    }

    // Unlike the Rect overload, %f prints six decimals for each float edge.
    vardump("( %f, %f, %f, %f )", rect.left, rect.top, rect.right, rect.bottom);
  }

  public static void vardump(android.net.Uri uri) {
    if (null == uri) {
      vardump("Uri is null.");
    } else {
      vardump("getPath() is '%s'.", uri.getPath());
      vardump("toString() is '%s'.", uri.toString());
    }
  }

  public static void vardump(org.json.JSONObject json) {
    try {
      // toString(2) indents nested levels by two spaces; a null json also reaches the failure
      // message through the caught exception.
      vardump(json.toString(2));
    } catch (Exception e) {
      vardump("json toString failed.");
    }
  }

  public static void vardump(org.json.JSONArray json) {
    try {
      vardump(json.toString(2));
    } catch (Exception e) {
      vardump("json toString failed.");
    }

  }

  public static void vardump(android.view.View view) {
    if (null == view) {
      vardump("View is null.");
    } else {
      vardump("view is '%s', tag is '%s'.", view.toString(), view.getTag());
    }
  }

  public static void vardump(java.lang.StackTraceElement[] elements) {
    if (null == elements) {
      vardump("StackTraceElement[] is null.");
    } else {
      for (java.lang.StackTraceElement element : elements) {
        // Only class names are logged, one line per frame, without method or line number.
        vardump("%s", element.getClassName());
      }
    }
  }

  public static void vardump(String[] vars) {
    if (null == vars) {
      vardump("String[] is null.");
    } else {
      for (int i = 0; i < vars.length; i++) {
        // Each element is logged with its index, so {"a"} gives '0' => 'a'.
        vardump(String.format("'%d' => '%s'", i, vars[i]));
      }
    }
  }

  public static void vardump(Object object) {
    if (null == object) {
      vardump("Object is null.");
    } else {
      vardump(object.toString());
    }
  }

  public static void vardump(android.graphics.Matrix matrix) {
    if (null == matrix) {
      vardump("Matrix is null.");
    } else {
      vardump(matrix.toShortString());
    }
  }
}
