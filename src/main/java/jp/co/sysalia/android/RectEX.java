/*
 * Static helpers that fit, centre, move, scale, rotate and test Android Rect and RectF rectangles.
 * Every fit overload converts its inputs to floats and ends in getFitInlineF or getFitOutlineF.
 * Inline places the uniformly scaled source wholly inside the destination, leaving margins;
 * outline makes it cover the destination, spilling past two edges. The Rect-returning fit
 * overloads truncate the float result to ints and, when given a destination rectangle, shift it by
 * that rectangle's left and top through add. The addF and subF helpers work on copies, while add
 * and sub taking a PointF, and both mul overloads, change the rectangle passed in and return that
 * same object.
 */
package jp.co.sysalia.android;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 矩形のユーティリティクラス
 */
public class RectEX {

	public static Rect getFitInline(int srcW, int srcH, Rect dstSize) {
		// The fit is computed as if the destination started at 0,0, using only its width and
		// height, and is then moved by dst.left and dst.top, so the result is in the destination's
		// own coordinates.
		return add(getFitInline(srcW, srcH, dstSize.width(), dstSize.height()), dstSize.left, dstSize.top);
	}

	public static Rect getFitInline(int srcW, int srcH, RectF dstSize) {
		// With a RectF destination the fit result is truncated to ints first, then offset by the
		// float left and top and truncated again, so a fit left of 0 with dst.left 10.5 ends at
		// 10.
		return add(getFitInline(srcW, srcH, dstSize.width(), dstSize.height()), dstSize.left, dstSize.top);
	}

	public static Rect getFitInline(float srcW, float srcH, Rect dstSize) {
		return add(getFitInline(srcW, srcH, dstSize.width(), dstSize.height()), dstSize.left, dstSize.top);
	}

	public static Rect getFitInline(float srcW, float srcH, RectF dstSize) {
		return add(getFitInline(srcW, srcH, dstSize.width(), dstSize.height()), dstSize.left, dstSize.top);
	}

	public static Rect getFitInline(Size srcSize, Rect dstSize) {
		return add(getFitInline(srcSize.width, srcSize.height, dstSize.width(), dstSize.height()), dstSize.left, dstSize.top);
	}

	public static Rect getFitInline(Size srcSize, RectF dstSize) {
		return add(getFitInline(srcSize.width, srcSize.height, dstSize.width(), dstSize.height()), dstSize.left, dstSize.top);
	}

	public static Rect getFitInline(SizeF srcSize, Rect dstSize) {
		return add(getFitInline(srcSize.width, srcSize.height, dstSize.width(), dstSize.height()), dstSize.left, dstSize.top);
	}

	public static Rect getFitInline(SizeF srcSize, RectF dstSize) {
		return add(getFitInline(srcSize.width, srcSize.height, dstSize.width(), dstSize.height()), dstSize.left, dstSize.top);
	}

	public static Rect getFitInline(Size srcSize, Size dstSize) {
		// Size-to-size overloads apply no offset, so the result is relative to 0,0 of the
		// destination.
		return getFitInline(srcSize.width, srcSize.height, dstSize.width, dstSize.height);
	}

	public static Rect getFitInline(Size srcSize, SizeF dstSize) {
		return getFitInline(srcSize.width, srcSize.height, dstSize.width, dstSize.height);
	}

	public static Rect getFitInline(SizeF srcSize, Size dstSize) {
		return getFitInline(srcSize.width, srcSize.height, dstSize.width, dstSize.height);
	}

	public static Rect getFitInline(SizeF srcSize, SizeF dstSize) {
		return getFitInline(srcSize.width, srcSize.height, dstSize.width, dstSize.height);
	}

	public static Rect getFitInline(int srcW, int srcH, int dstW, int dstH) {
		// The float result is turned into a Rect by get(RectF), which casts each edge with (int),
		// truncating toward zero rather than rounding.
		return get(getFitInlineF((float) srcW, (float) srcH, (float) dstW, (float) dstH));
	}

	public static Rect getFitInline(int srcW, int srcH, float dstW, float dstH) {
		return get(getFitInlineF((float) srcW, (float) srcH, dstW, dstH));
	}

	public static Rect getFitInline(float srcW, float srcH, int dstW, int dstH) {
		return get(getFitInlineF(srcW, srcH, (float) dstW, (float) dstH));
	}

	public static Rect getFitInline(float srcW, float srcH, float dstW, float dstH) {
		return get(getFitInlineF(srcW, srcH, dstW, dstH));
	}

	public static RectF getFitInlineF(Size srcSize, Size dstSize) {
		return getFitInlineF(srcSize.width, srcSize.height, dstSize.width, dstSize.height);
	}

	public static RectF getFitInlineF(Size srcSize, SizeF dstSize) {
		return getFitInlineF(srcSize.width, srcSize.height, dstSize.width, dstSize.height);
	}

	public static RectF getFitInlineF(SizeF srcSize, Size dstSize) {
		return getFitInlineF(srcSize.width, srcSize.height, dstSize.width, dstSize.height);
	}

	public static RectF getFitInlineF(SizeF srcSize, SizeF dstSize) {
		return getFitInlineF(srcSize.width, srcSize.height, dstSize.width, dstSize.height);
	}

	public static RectF getFitInlineF(int srcW, int srcH, int dstW, int dstH) {
		return getFitInlineF((float) srcW, (float) srcH, (float) dstW, (float) dstH);
	}

	public static RectF getFitInlineF(int srcW, int srcH, float dstW, float dstH) {
		return getFitInlineF((float) srcW, (float) srcH, dstW, dstH);
	}

	public static RectF getFitInlineF(float srcW, float srcH, int dstW, int dstH) {
		return getFitInlineF(srcW, srcH, (float) dstW, (float) dstH);
	}

	/**
	 * The smaller of the two ratios dstW/srcW and dstH/srcH is the scale that keeps the whole
	 * source inside; the scaled source is then centred along the other axis. Division is float, so
	 * a zero source side yields infinity or NaN instead of throwing, and a NaN comparison falls
	 * through to the last branch.
	 */
	public static RectF getFitInlineF(float srcW, float srcH, float dstW, float dstH) {
		// Example: source 200x100 into 100x100 gives ratios 0.5 and 1.0, so this branch runs with
		// scale 0.5, h = 50, top = 25, returning (0, 25, 100, 75).
		if (dstW / srcW < dstH / srcH) {
			// 高さが余る
			float scale = dstW / srcW;
			float h = srcH * scale;
			// Half the unused height goes above the image, which centres it vertically; top is
			// never negative here because h does not exceed dstH.
			float top = (dstH - h) * 0.5f;
			return new RectF(0, top, dstW, top + h);
		} else if (dstW / srcW > dstH / srcH) {
			// 横幅が余る
			float scale = dstH / srcH;
			float w = srcW * scale;
			// Mirrors the branch above: source 100x200 into 100x100 gives scale 0.5, w = 50, left
			// = 25, returning (25, 0, 75, 100).
			float left = (dstW - w) * 0.5f;
			return new RectF(left, 0, left + w, dstH);
		} else {
			// 縦横比が同じときは、0, 0から転送先とぴったり合うサイズを返す
			return new RectF(0, 0, dstW, dstH);
		}
	}

	public static Rect getFitOutline(int srcW, int srcH, Rect dstSize) {
		return add(getFitOutline(srcW, srcH, dstSize.width(), dstSize.height()), dstSize.left, dstSize.top);
	}

	public static Rect getFitOutline(int srcW, int srcH, RectF dstSize) {
		return add(getFitOutline(srcW, srcH, dstSize.width(), dstSize.height()), dstSize.left, dstSize.top);
	}

	public static Rect getFitOutline(float srcW, float srcH, Rect dstSize) {
		return add(getFitOutline(srcW, srcH, dstSize.width(), dstSize.height()), dstSize.left, dstSize.top);
	}

	public static Rect getFitOutline(float srcW, float srcH, RectF dstSize) {
		return add(getFitOutline(srcW, srcH, dstSize.width(), dstSize.height()), dstSize.left, dstSize.top);
	}

	public static Rect getFitOutline(Size srcSize, Rect dstSize) {
		return add(getFitOutline(srcSize.width, srcSize.height, dstSize.width(), dstSize.height()), dstSize.left, dstSize.top);
	}

	public static Rect getFitOutline(Size srcSize, RectF dstSize) {
		return add(getFitOutline(srcSize.width, srcSize.height, dstSize.width(), dstSize.height()), dstSize.left, dstSize.top);
	}

	public static Rect getFitOutline(SizeF srcSize, Rect dstSize) {
		return add(getFitOutline(srcSize.width, srcSize.height, dstSize.width(), dstSize.height()), dstSize.left, dstSize.top);
	}

	public static Rect getFitOutline(SizeF srcSize, RectF dstSize) {
		return add(getFitOutline(srcSize.width, srcSize.height, dstSize.width(), dstSize.height()), dstSize.left, dstSize.top);
	}

	public static Rect getFitOutline(Size srcSize, Size dstSize) {
		return getFitOutline(srcSize.width, srcSize.height, dstSize.width, dstSize.height);
	}

	public static Rect getFitOutline(Size srcSize, SizeF dstSize) {
		return getFitOutline(srcSize.width, srcSize.height, dstSize.width, dstSize.height);
	}

	public static Rect getFitOutline(SizeF srcSize, Size dstSize) {
		return getFitOutline(srcSize.width, srcSize.height, dstSize.width, dstSize.height);
	}

	public static Rect getFitOutline(SizeF srcSize, SizeF dstSize) {
		return getFitOutline(srcSize.width, srcSize.height, dstSize.width, dstSize.height);
	}

	public static Rect getFitOutline(int srcW, int srcH, int dstW, int dstH) {
		return get(getFitOutlineF((float) srcW, (float) srcH, (float) dstW, (float) dstH));
	}

	public static Rect getFitOutline(int srcW, int srcH, float dstW, float dstH) {
		return get(getFitOutlineF((float) srcW, (float) srcH, dstW, dstH));
	}

	public static Rect getFitOutline(float srcW, float srcH, int dstW, int dstH) {
		return get(getFitOutlineF(srcW, srcH, (float) dstW, (float) dstH));
	}

	public static Rect getFitOutline(float srcW, float srcH, float dstW, float dstH) {
		return get(getFitOutlineF(srcW, srcH, dstW, dstH));
	}

	public static RectF getFitOutlineF(Size srcSize, Size dstSize) {
		return getFitOutlineF(srcSize.width, srcSize.height, dstSize.width, dstSize.height);
	}

	public static RectF getFitOutlineF(Size srcSize, SizeF dstSize) {
		return getFitOutlineF(srcSize.width, srcSize.height, dstSize.width, dstSize.height);
	}

	public static RectF getFitOutlineF(SizeF srcSize, Size dstSize) {
		return getFitOutlineF(srcSize.width, srcSize.height, dstSize.width, dstSize.height);
	}

	public static RectF getFitOutlineF(SizeF srcSize, SizeF dstSize) {
		return getFitOutlineF(srcSize.width, srcSize.height, dstSize.width, dstSize.height);
	}

	public static RectF getFitOutlineF(int srcW, int srcH, int dstW, int dstH) {
		return getFitOutlineF((float) srcW, (float) srcH, (float) dstW, (float) dstH);
	}

	public static RectF getFitOutlineF(int srcW, int srcH, float dstW, float dstH) {
		return getFitOutlineF((float) srcW, (float) srcH, dstW, dstH);
	}

	public static RectF getFitOutlineF(float srcW, float srcH, int dstW, int dstH) {
		return getFitOutlineF(srcW, srcH, (float) dstW, (float) dstH);
	}

	/**
	 * Uses the larger of the two ratios so the scaled source covers the whole destination, then
	 * centres it, so the overflow is split equally on both sides.
	 */
	public static RectF getFitOutlineF(float srcW, float srcH, float dstW, float dstH) {
		// Example: source 100x200 into 100x100 gives ratios 1.0 and 0.5, so this branch runs with
		// scale 1.0, h = 200, top = -50, returning (0, -50, 100, 150).
		if (dstW / srcW > dstH / srcH) {
			// 高さがはみ出す
			float scale = dstW / srcW;
			float h = srcH * scale;
			// top is zero or negative here, since the scaled height is at least dstH.
			float top = (dstH - h) * 0.5f;
			return new RectF(0, top, dstW, top + h);
		} else if (dstW / srcW < dstH / srcH) {
			// 横幅がはみ出す
			float scale = dstH / srcH;
			float w = srcW * scale;
			// Example: source 200x100 into 100x100 gives scale 1.0, w = 200, left = -50, so the
			// result is (-50, 0, 150, 100); a left of -50.5 would become -50 after the Rect
			// conversion, because (int) truncates toward zero.
			float left = (dstW - w) * 0.5f;
			return new RectF(left, 0, left + w, dstH);
		} else {
			// 縦横比が同じときは、0, 0から転送先とぴったり合うサイズを返す
			return new RectF(0, 0, dstW, dstH);
		}
	}

	/**
	 * The Rect overloads pass only the width and height, so the destination's position has no
	 * effect on the scale.
	 */
	public static float getFitInlineScale(int srcW, int srcH, Rect dstSize) {
		return getFitInlineScale(srcW, srcH, dstSize.width(), dstSize.height());
	}

	public static float getFitInlineScale(int srcW, int srcH, RectF dstSize) {
		return getFitInlineScale(srcW, srcH, dstSize.width(), dstSize.height());
	}

	public static float getFitInlineScale(Size srcSize, Size dstSize) {
		return getFitInlineScale(srcSize.width, srcSize.height, dstSize.width, dstSize.height);
	}

	public static float getFitInlineScale(Size srcSize, SizeF dstSize) {
		return getFitInlineScale(srcSize.width, srcSize.height, dstSize.width, dstSize.height);
	}

	public static float getFitInlineScale(SizeF srcSize, Size dstSize) {
		return getFitInlineScale(srcSize.width, srcSize.height, dstSize.width, dstSize.height);
	}

	public static float getFitInlineScale(SizeF srcSize, SizeF dstSize) {
		return getFitInlineScale(srcSize.width, srcSize.height, dstSize.width, dstSize.height);
	}

	public static float getFitInlineScale(int srcW, int srcH, int dstW, int dstH) {
		return getFitInlineScale((float) srcW, (float) srcH, (float) dstW, (float) dstH);
	}

	public static float getFitInlineScale(int srcW, int srcH, float dstW, float dstH) {
		return getFitInlineScale((float) srcW, (float) srcH, dstW, dstH);
	}

	public static float getFitInlineScale(float srcW, float srcH, int dstW, int dstH) {
		return getFitInlineScale(srcW, srcH, (float) dstW, (float) dstH);
	}

	/**
	 * Returns the same scale getFitInlineF uses, the smaller ratio; for source 200x100 into
	 * 100x100 it returns 0.5.
	 */
	public static float getFitInlineScale(float srcW, float srcH, float dstW, float dstH) {
		if (dstW / srcW < dstH / srcH) {
			// 高さが余る
			return dstW / srcW;
		} else if (dstW / srcW > dstH / srcH) {
			// 横幅が余る
			return dstH / srcH;
		} else {
			// 縦横比が同じときは、横幅の比率を返す
			return dstW / srcW;
		}
	}

	public static float getFitOutlineScale(int srcW, int srcH, Rect dstSize) {
		return getFitOutlineScale(srcW, srcH, dstSize.width(), dstSize.height());
	}

	public static float getFitOutlineScale(int srcW, int srcH, RectF dstSize) {
		return getFitOutlineScale(srcW, srcH, dstSize.width(), dstSize.height());
	}

	public static float getFitOutlineScale(Size srcSize, Size dstSize) {
		return getFitOutlineScale(srcSize.width, srcSize.height, dstSize.width, dstSize.height);
	}

	public static float getFitOutlineScale(Size srcSize, SizeF dstSize) {
		return getFitOutlineScale(srcSize.width, srcSize.height, dstSize.width, dstSize.height);
	}

	public static float getFitOutlineScale(SizeF srcSize, Size dstSize) {
		return getFitOutlineScale(srcSize.width, srcSize.height, dstSize.width, dstSize.height);
	}

	public static float getFitOutlineScale(SizeF srcSize, SizeF dstSize) {
		return getFitOutlineScale(srcSize.width, srcSize.height, dstSize.width, dstSize.height);
	}

	public static float getFitOutlineScale(int srcW, int srcH, int dstW, int dstH) {
		return getFitOutlineScale((float) srcW, (float) srcH, (float) dstW, (float) dstH);
	}

	public static float getFitOutlineScale(int srcW, int srcH, float dstW, float dstH) {
		return getFitOutlineScale((float) srcW, (float) srcH, dstW, dstH);
	}

	public static float getFitOutlineScale(float srcW, float srcH, int dstW, int dstH) {
		return getFitOutlineScale(srcW, srcH, (float) dstW, (float) dstH);
	}

	public static float getFitOutlineScale(float srcW, float srcH, float dstW, float dstH) {
		// Returns the same scale getFitOutlineF uses, the larger ratio; for source 200x100 into
		// 100x100 it returns 1.0.
		if (dstW / srcW > dstH / srcH) {
			// 高さがはみ出す
			return dstW / srcW;
		} else if (dstW / srcW < dstH / srcH) {
			// 横幅がはみ出す
			return dstH / srcH;
		} else {
			// 縦横比が同じときは、横幅の比率を返す
			return dstW / srcW;
		}
	}

	/**
	 * Centres the source at its own size with no scaling; when the source is larger than the
	 * destination the offsets are negative.
	 */
	public static Rect getFitCenter(int srcW, int srcH, int dstW, int dstH) {
		// Integer division truncates toward zero, so an odd difference puts the extra pixel on the
		// right: source 51 in 100 gives left 24 and right 75.
		int left = (dstW - srcW) / 2;
		int top = (dstH - srcH) / 2;
		return new Rect(left, top, left + srcW, top + srcH);
	}

	public static boolean inRect(RectF src, PointF pos) {

		// A null point is reported through Logger.error and treated as outside rather than
		// throwing.
		if (pos == null) {
			Logger.error(RectEX.class, "inRect", "point is null.");
			return false;
		}

		return inRect(src, pos.x, pos.y);
	}

	public static boolean inRect(RectF src, Point pos) {

		if (pos == null) {
			Logger.error(RectEX.class, "inRect", "point is null.");
			return false;
		}

		return inRect(src, pos.x, pos.y);
	}

	public static boolean inRect(Rect src, PointF pos) {

		if (pos == null) {
			Logger.error(RectEX.class, "inRect", "point is null.");
			return false;
		}

		return inRect(src, pos.x, pos.y);
	}

	public static boolean inRect(Rect src, Point pos) {

		if (pos == null) {
			Logger.error(RectEX.class, "inRect", "point is null.");
			return false;
		}

		return inRect(src, pos.x, pos.y);
	}

	public static boolean inRect(RectF src, float x, float y) {

		if (src == null) {
			Logger.error(RectEX.class, "inRect", "rect is null.");
			return false;
		}

		// All four edges count as inside, so a point exactly on right or bottom returns true; a
		// rectangle with left greater than right contains no point at all.
		if (x < src.left || src.right < x || y < src.top || src.bottom < y)
			return false;

		return true;
	}

	public static boolean inRect(Rect src, float x, float y) {

		if (src == null) {
			Logger.error(RectEX.class, "inRect", "rect is null.");
			return false;
		}

		// The Rect edges are ints compared against float coordinates, so a point at x = 10.5 lies
		// inside a rectangle whose right is 11.
		if (x < src.left || src.right < x || y < src.top || src.bottom < y)
			return false;

		return true;
	}

	/**
	 * Unlike subF, this shifts src itself and returns the same object, so callers holding src see
	 * the change.
	 */
	public static RectF sub(RectF src, PointF pos) {

		if (src == null || pos == null)
			return null;

		src.left -= pos.x;
		src.top -= pos.y;
		src.right -= pos.x;
		src.bottom -= pos.y;

		return src;
	}

	public static Rect sub(Rect r, Point p) {
		if (p == null)
			return null;
		// A null point returns null; a null r also ends as null, since subF returns null and
		// get(RectF) passes null through.
		return sub(r, p.x, p.y);
	}

	public static Rect sub(Rect r, float dx, float dy) {
		// Goes through a float copy and back, so the float offset is applied before truncation:
		// left 10 minus 0.5 gives 9.5, stored as 9.
		return get(subF(r, dx, dy));
	}

	public static Rect sub(Rect r, int dx, int dy) {
		return get(subF(r, dx, dy));
	}

	public static Rect sub(RectF r, int dx, int dy) {
		return get(subF(r, dx, dy));
	}

	public static Rect sub(RectF r, float dx, float dy) {
		return get(subF(r, dx, dy));
	}

	public static RectF subF(Rect r, float dx, float dy) {
		return subF(get(r), dx, dy);
	}

	public static RectF subF(Rect r, int dx, int dy) {
		return subF(get(r), (float) dx, (float) dy);
	}

	public static RectF subF(RectF r, int dx, int dy) {
		return subF(r, (float) dx, (float) dy);
	}

	public static RectF subF(RectF r, float dx, float dy) {
		if (r == null)
			return null;
		// Copying first leaves the caller's rectangle untouched, which is why the Rect overloads
		// can route through here freely.
		r = new RectF(r);
		r.left -= dx;
		r.top -= dy;
		r.right -= dx;
		r.bottom -= dy;
		return r;
	}

	/**
	 * Scales every edge about 0,0, not about the rectangle's centre, and modifies src in place.
	 */
	public static Rect mul(Rect src, float multiplier) {

		if (src == null)
			return null;

		// Compound assignment narrows int times float back to int by truncation, so left 3 with
		// multiplier 1.5 becomes 4.
		src.left *= multiplier;
		src.top *= multiplier;
		src.right *= multiplier;
		src.bottom *= multiplier;

		return src;
	}

	public static RectF mul(RectF src, float multiplier) {

		if (src == null)
			return null;

		src.left *= multiplier;
		src.top *= multiplier;
		src.right *= multiplier;
		src.bottom *= multiplier;

		return src;
	}

	public static Rect get(RectF src) {

		if (src == null)
			return null;

		// Each edge is truncated independently, so width can change: left 0.6 and right 10.4 give
		// 0 and 10, a width of 10 instead of 9.8.
		return new Rect((int) src.left, (int) src.top, (int) src.right, (int) src.bottom);
	}

	public static RectF get(Rect src) {

		if (src == null)
			return null;

		return new RectF(src.left, src.top, src.right, src.bottom);
	}

	public static Rect get(float left, float top, float right, float bottom) {
		return new Rect((int) left, (int) top, (int) right, (int) bottom);
	}

	public static int getWidth(Rect src) {

		if (src == null) {
			Logger.error(RectEX.class, "getWidth", "rect is null.");
			return 0;
		}

		// Computed directly from the edges, so a rectangle with right below left gives a negative
		// width rather than zero; a null rect is logged and counts as width 0.
		return src.right - src.left;
	}

	public static int getHeight(Rect src) {

		if (src == null) {
			Logger.error(RectEX.class, "getHeight", "rect is null.");
			return 0;
		}

		// Same rule as getWidth: bottom above top gives a negative height, and null is logged and
		// returns 0.
		return src.bottom - src.top;
	}

	public static float getWidth(RectF src) {

		if (src == null) {
			Logger.error(RectEX.class, "getWidth", "rect is null.");
			return 0;
		}

		// Float version of the same rule; no rounding happens here.
		return src.right - src.left;
	}

	public static float getHeight(RectF src) {

		if (src == null) {
			Logger.error(RectEX.class, "getHeight", "rect is null.");
			return 0;
		}

		return src.bottom - src.top;
	}

	public static Rect add(Rect r, Point p) {
		// A null point returns null rather than treating the offset as zero.
		if (p == null)
			return null;
		return add(r, p.x, p.y);
	}

	public static Rect add(Rect r, float dx, float dy) {
		return get(addF(r, dx, dy));
	}

	public static Rect add(Rect r, int dx, int dy) {
		return get(addF(r, dx, dy));
	}

	public static Rect add(RectF r, float dx, float dy) {
		return get(addF(r, dx, dy));
	}

	public static Rect add(RectF r, int dx, int dy) {
		return get(addF(r, dx, dy));
	}

	/**
	 * Shifts src in place and returns it; addF is the copying alternative.
	 */
	public static RectF add(RectF src, PointF pos) {

		if (src == null || pos == null)
			return null;

		src.left += pos.x;
		src.top += pos.y;
		src.right += pos.x;
		src.bottom += pos.y;

		return src;
	}


	public static RectF addF(Rect r, float dx, float dy) {
		return addF(get(r), dx, dy);
	}

	public static RectF addF(Rect r, int dx, int dy) {
		return addF(get(r), (float) dx, (float) dy);
	}

	public static RectF addF(RectF r, float dx, float dy) {
		if (r == null)
			return null;
		// Copying here means none of the add overloads that return a Rect modify their input.
		r = new RectF(r);
		r.left += dx;
		r.top += dy;
		r.right += dx;
		r.bottom += dy;
		return r;
	}

	public static RectF addF(RectF r, int dx, int dy) {
		return addF(r, (float) dx, (float) dy);
	}

	/**
	 * Passes each of the four corners through PointEX.rotate with d and returns the axis-aligned
	 * rectangle spanning the results, so the output can be larger than the input.
	 */
	public static RectF rotate(RectF r, float d) {

		if (r == null)
			return null;

		PointF c1 = PointEX.rotate(new PointF(r.left, r.top), d);
		PointF c2 = PointEX.rotate(new PointF(r.right, r.top), d);
		PointF c3 = PointEX.rotate(new PointF(r.right, r.bottom), d);
		PointF c4 = PointEX.rotate(new PointF(r.left, r.bottom), d);

		// MathUtil.min and max pick the extreme corner coordinates, which gives a valid rectangle
		// whatever order the rotated corners end up in.
		return new RectF(
				MathUtil.min(c1.x, c2.x, c3.x, c4.x),
				MathUtil.min(c1.y, c2.y, c3.y, c4.y),
				MathUtil.max(c1.x, c2.x, c3.x, c4.x),
				MathUtil.max(c1.y, c2.y, c3.y, c4.y)
		);
	}

	public static RectF rotate(RectF r, PointF o, float d) {
		// sub(RectF, PointF) shifts r itself by -o, so the caller's r is left moved after this
		// call; the rotated box is then moved back by o, giving a rotation about o. A null o makes
		// the whole call return null.
		return add(rotate(sub(r, o), d), o);
	}

	public static Rect rotate(Rect r, float d) {

		if (r == null)
			return null;

		PointF c1 = PointEX.rotate(new PointF(r.left, r.top), d);
		PointF c2 = PointEX.rotate(new PointF(r.right, r.top), d);
		PointF c3 = PointEX.rotate(new PointF(r.right, r.bottom), d);
		PointF c4 = PointEX.rotate(new PointF(r.left, r.bottom), d);

		// Each bound is truncated toward zero on its own, so the box can lose up to a pixel on any
		// side compared with the float version.
		return new Rect(
				(int) MathUtil.min(c1.x, c2.x, c3.x, c4.x),
				(int) MathUtil.min(c1.y, c2.y, c3.y, c4.y),
				(int) MathUtil.max(c1.x, c2.x, c3.x, c4.x),
				(int) MathUtil.max(c1.y, c2.y, c3.y, c4.y)
		);
	}

	public static Rect rotate(Rect r, Point o, float d) {
		// Here sub and add for Rect work through float copies, so r is not modified; the steps are
		// shift by -o, rotate, then shift back by o.
		return add(rotate(sub(r, o), d), o);
	}

	/**
	 * 矩形の面積を返します。
	 * @param src (in) 矩形
	 * @return 面積
	 */
	public static int getSize(Rect src) {

		// Returns -1 for null without logging, which lets a caller tell a missing rectangle from
		// an empty one of area 0.
		if (src == null)
			return -1;

		// A rectangle inverted on both axes gives two negative factors and so a positive area,
		// while one inverted on one axis gives a negative area.
		return getWidth(src) * getHeight(src);
	}

	/**
	 * 矩形の面積を返します。
	 * @param src (in) 矩形
	 * @return 面積
	 */
	public static float getSize(RectF src) {

		// Same -1 null sentinel as the int version, as a float.
		if (src == null)
			return -1f;

		return getWidth(src) * getHeight(src);
	}
}
