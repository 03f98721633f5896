package jp.co.sysalia.mscore.ui.pva;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

import jp.co.sysalia.android.Util;

/**
 * 角丸のフレームレイアウト.
 * 背景も子ビューも角丸で切り抜いて描画する.
 */
public class RoundedCornerLayout extends FrameLayout {

	/** 角の半径(px) */
	private float radius;

	/** 切り抜きのパス. サイズが変わるたびに作り直す */
	private Path path = new Path();

	public RoundedCornerLayout(Context context) {
		super(context);
		radius = Util.dp2Pixel(context, 10);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// After cleanUp the path is null, so a later size change builds nothing and draw falls
		// back to drawing without the clip.
		if (path != null) {
			path.reset();
			path.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
		}
	}

	/**
	 * The clip is applied in draw rather than dispatchDraw, so the background colour is rounded
	 * too.
	 */
	@Override
	public void draw(Canvas canvas) {
		if (path == null) {
			super.draw(canvas);
			return;
		}
		int save = canvas.save();
		canvas.clipPath(path);
		super.draw(canvas);
		// Restoring to the saved count drops the clip, so the parent and the sibling views draw
		// unclipped after this view.
		canvas.restoreToCount(save);
	}

	/**
	 * 子ビューとパスを手放す. 以後は角丸なしで描画する.
	 */
	public void cleanUp() {
		removeAllViews();
		path = null;
	}
}
