/*
 * Overlays a video playback-time badge on a container: a fixed-size background image and a white
 * "mm:ss" label, both pinned to its bottom-left. The constructor adds both views, setCurrentTime
 * rewrites the label, and cleanUp releases everything, so setCurrentTime must not be called after
 * cleanUp.
 */
package jp.co.sysalia.mscore.ui.pva;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import jp.co.sysalia.android.ImageUtil;
import jp.co.sysalia.android.ResourceContextSupport;
import jp.co.sysalia.android.Util;
import jp.co.sysalia.mscore.util.MSPngPackageRef;

public class MSPVAVideoTimeDisplay {

	private SimpleDateFormat sdf;

	private TextView mTimeText;
	private ImageView timeImage = null;
	private Drawable timeDrawable = null;

	/**
	 * The image is added before the text because a FrameLayout draws later children on top, which
	 * keeps the label visible over the background.
	 */
	public MSPVAVideoTimeDisplay(Context context, FrameLayout container) {
		setTimeBase(context, container);
		setTimeTextView(context, container);
	}

	private void setTimeBase(Context context, FrameLayout container) {
		LayoutParams timeViewParam = new LayoutParams(
				Util.dp2Pixel(context, 85),
				Util.dp2Pixel(context, 21));
		timeViewParam.gravity = Gravity.BOTTOM;
		timeViewParam.setMargins(Util.dp2Pixel(context, 5), 0, 0, Util.dp2Pixel(context, 5));
	
		timeImage = new ImageView(context);
		timeDrawable = MSPngPackageRef.getDrawableFromPng("jp_co_sysalia_time.png", ResourceContextSupport.getContext());
		ImageUtil.setViewBackGround(timeImage, timeDrawable);
		
		container.addView(timeImage, timeViewParam);
	}

	private void setTimeTextView(Context context, FrameLayout container) {
		// 動画の再生時間表記
		sdf = new SimpleDateFormat("mm:ss");
		// UTC makes the millisecond count format as an elapsed duration with no zone offset, e.g.
		// 83000 gives "01:23". Minutes wrap past an hour, so 3723000 gives "02:03".
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		mTimeText = new TextView(context);
		mTimeText.setText("00:00");
		mTimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		mTimeText.setTextColor(Color.WHITE);

		LayoutParams timeTextViewParam = new LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// The 51dp left margin puts the text inside the 85dp image, which starts at 5dp.
		timeTextViewParam.setMargins(Util.dp2Pixel(context, 51), 0, 0, Util.dp2Pixel(context, 7));
		timeTextViewParam.gravity = Gravity.BOTTOM;

		container.addView(mTimeText, timeTextViewParam);
	}

	public void setCurrentTime(int milliseconds) {
		// The int is boxed and read as epoch milliseconds.
		mTimeText.setText(sdf.format(milliseconds));
		mTimeText.invalidate();
	}

	public void cleanUp() {
		if (timeDrawable != null) {
			// Clearing the callback detaches the drawable from the view before the reference is
			// dropped.
			timeDrawable.setCallback(null);
			timeDrawable = null;
		}
		if (timeImage != null) {
			ImageUtil.setViewBackGround(timeImage, null);
	        timeImage = null;
		}
		mTimeText = null;
		sdf = null;
		
	}
}
