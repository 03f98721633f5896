/*
 * Static helpers for Android Point and PointF: converting between them and from a touch event,
 * rectangle centers, scaling and matrix transforms, circle hit tests, copying, adding, subtracting
 * and rotating. Point results are always new objects, and the arguments are left unchanged. get,
 * mul, copy, rotate and the three-argument add return null for a null point, while the two-point
 * add and sub treat null as the origin.
 */
package jp.co.sysalia.android;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * 座標に対する補助クラス<br>
 *
 */
public class PointEX {
  // --------------------------------------------------------------------------------------------
  public static Point get(PointF p) {
    if (p == null)
      return null;

    // The int cast truncates toward zero: (2.7, -1.7) becomes (2, -1), not (3, -2).
    return new Point((int) p.x, (int) p.y);
  }

  // --------------------------------------------------------------------------------------------
  public static PointF get(Point p) {
    if (p == null)
      return null;

    return new PointF(p.x, p.y);
  }

  // --------------------------------------------------------------------------------------------
  public static PointF get(MotionEvent e) {
    if (e == null)
      return null;

    // Uses the event's first-pointer coordinates relative to the view that received it, not raw
    // screen coordinates.
    return new PointF(e.getX(), e.getY());
  }

  // --------------------------------------------------------------------------------------------
  public static PointF getCenter(Rect r) {
    // Float division keeps half pixels: Rect(0, 0, 5, 3) gives (2.5, 1.5). There is no null check,
    // so a null rect throws.
    return new PointF((r.left + r.right) / (float) 2.0, (r.top + r.bottom) / (float) 2.0);
  }

  // --------------------------------------------------------------------------------------------
  public static PointF getCenter(RectF r) {
    return new PointF((r.left + r.right) / (float) 2.0, (r.top + r.bottom) / (float) 2.0);
  }

  // --------------------------------------------------------------------------------------------
  public static PointF mul(PointF v, float scale) {
    if (v == null)
      return null;

    return new PointF(v.x * scale, v.y * scale);
  }

  // --------------------------------------------------------------------------------------------
  public static PointF mul(PointF v, Matrix matrix) {
    if (v == null || matrix == null)
      Logger.error(PointEX.class, "mul", "point or matrix is null.");
    else {
      // getValues fills the 3x3 matrix row by row. Only the first two rows are used, so the
      // perspective row is ignored and the point is taken as (x, y, 1), which applies the
      // translation in values[2] and values[5].
      float[] values = new float[9];
      matrix.getValues(values);

      float p = values[0] * v.x + values[1] * v.y + values[2] * 1;
      float q = values[3] * v.x + values[4] * v.y + values[5] * 1;

      // Example: scale 2 with translate 10 gives values 2,0,10,0,2,10 and maps (1,1) to (12,12).
      return new PointF(p, q);
    }

    // Reached only when the point or the matrix is null, after logging.
    return null;
  }

  // --------------------------------------------------------------------------------------------
  /**
   * 点が, 指定領域内に存在するかどうかの確認
   *
   * @param pivot 中心点
   * @param radial 中心点からの半径
   * @param p 確認する点
   * @return true/false 存在する/存在しない
   */
  // --------------------------------------------------------------------------------------------
  public static boolean inCircle(Point pivot, float radial, Point p) {
    // The test is inclusive: a point exactly radial away, as measured by MathUtil.length, counts
    // as inside.
    return MathUtil.length(pivot, p) <= radial;
  }

  // --------------------------------------------------------------------------------------------
  /**
   * 点が, 指定領域内に存在するかどうかの確認
   *
   * @param pivot 中心点
   * @param radial 中心点からの半径
   * @param p 確認する点
   * @return true/false 存在する/存在しない
   */
  // --------------------------------------------------------------------------------------------
  public static boolean inCircle(PointF pivot, float radial, PointF p) {
    return MathUtil.length(pivot, p) <= radial;
  }

  // --------------------------------------------------------------------------------------------
  /**
   * 点が, 指定領域内に存在するかどうかの確認
   *
   * @param pivot 中心点
   * @param radial 中心点からの半径
   * @param p 確認する点
   * @return true/false 存在する/存在しない
   */
  // --------------------------------------------------------------------------------------------
  public static boolean inCircle(PointF pivot, float radial, Point p) {
    return MathUtil.length(pivot, p) <= radial;
  }

  // --------------------------------------------------------------------------------------------
  /**
   * 点が, 指定領域内に存在するかどうかの確認
   *
   * @param pivot 中心点
   * @param radial 中心点からの半径
   * @param p 確認する点
   * @return true/false 存在する/存在しない
   */
  // --------------------------------------------------------------------------------------------
  public static boolean inCircle(Point pivot, float radial, PointF p) {
    return MathUtil.length(pivot, p) <= radial;
  }

  // ----------------------------------------------------------------------------------------------
  public static Point copy(Point src) {
    if (src == null)
      return null;

    return new Point(src.x, src.y);
  }

  // ----------------------------------------------------------------------------------------------
  public static PointF copy(PointF src) {
    if (src == null)
      return null;

    return new PointF(src.x, src.y);
  }

  // --------------------------------------------------------------------------------------------
  /**
   * src に, dx, dy をたす.
   *
   * @param src
   * @param dx
   * @param dy
   * @return 加算後点
   */
  // --------------------------------------------------------------------------------------------
  public static PointF add(PointF src, float dx, float dy) {
    if (src == null)
      return null;

    return new PointF(src.x + dx, src.y + dy);
  }
  // --------------------------------------------------------------------------------------------
  public static PointF add(PointF p, PointF q) {
    // Null operands count as (0,0), so add(null, q) returns a copy of q instead of null.
    if(p == null) p = new PointF(0f, 0f);
    if(q == null) q = new PointF(0f, 0f);

    return new PointF(p.x + q.x, p.y + q.y);
  }

  // ----------------------------------------------------------------------------------------------
  public static PointF sub(PointF p, PointF q) {
    if(p == null) p = new PointF(0f, 0f);
    if(q == null) q = new PointF(0f, 0f);

    return new PointF(p.x - q.x, p.y - q.y);
  }

  // ----------------------------------------------------------------------------------------------
  public static Point sub(Point p, Point q) {
    // Integer subtraction; as in the PointF version, null counts as (0,0).
    if(p == null) p = new Point(0, 0);
    if(q == null) q = new Point(0, 0);

    return new Point(p.x - q.x, p.y - q.y);
  }

  // ----------------------------------------------------------------------------------------------
  public static Point rotate(Point v, float rotate) {
    if (v == null)
      return null;

    // The angle is in radians and negated before use: v=(1,0) with rotate=π/2 gives x≈0 and y=-1,
    // that is (0,-1). On a y-down screen this turns the vector counterclockwise. Results are
    // truncated toward zero by the int cast.
    int x = (int) (v.x * Math.cos(-rotate) - v.y * Math.sin(-rotate));
    int y = (int) (v.x * Math.sin(-rotate) + v.y * Math.cos(-rotate));

    return new Point(x, y);
  }

  // ----------------------------------------------------------------------------------------------
  public static PointF rotate(PointF v, float rotate) {
    if (v == null)
      return null;

    // Same rotation as the Point version but without truncation; it is computed in double and then
    // narrowed to float.
    float x = (float) (v.x * Math.cos(-rotate) - v.y * Math.sin(-rotate));
    float y = (float) (v.x * Math.sin(-rotate) + v.y * Math.cos(-rotate));

    return new PointF(x, y);
  }
}
