/*
 * Makes a clickable rounded-corner layout with a green background and a centered white label. A
 * tap opens the ClickThrough address with an ACTION_VIEW intent and then reports ClickTracking
 * through MSPVATrackingCheck. Each step is skipped when its value is empty. The label size is
 * picked once at construction from the orientation and can be changed with setTextSize. The owner
 * adds getInstallButtonLayout to its own hierarchy, and cleanUp detaches the click handler before
 * releasing the layout.
 */
package jp.co.sysalia.mscore.ui.pva;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import jp.co.sysalia.android.Util;

public class MSPVAInstallButton {
	private TextView installTextView;
	private RoundedCornerLayout layout;
	private WeakReference<Activity> mActivity = null;

	public MSPVAInstallButton(Activity activity) {
		mActivity = new WeakReference<Activity>(activity);

		layout = new RoundedCornerLayout(mActivity.get());
		layout.setBackgroundColor(Color.parseColor("#00CC00"));
		layout.setClickable(true);
		layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both values are read from MSPVAVast on each tap rather than cached, so the
				// latest response is used.
				String clickThrough = MSPVAVast.getVastResponse().getString("ClickThrough");
				if (!clickThrough.isEmpty()) {
					final Uri uri = Uri.parse(clickThrough);
					final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					mActivity.get().startActivity(intent);
				}

				// Tracking is sent whether or not a click-through address was opened.
				final String clickTracking = MSPVAVast.getVastResponse().getString("ClickTracking");
				if (!clickTracking.isEmpty()) {
					MSPVATrackingCheck.callTrackingApi(clickTracking);
				}
			}
		});

		installTextView = new TextView(mActivity.get());
		// Landscape gets 40dp text, portrait 20dp.
		if (MSPVAOrientation.isLandscape()) {
			installTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
		} else {
			installTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		}
		installTextView.setText("インストールする");
		installTextView.setTextColor(Color.WHITE);

		FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		FrameLayout.LayoutParams rlp = new FrameLayout.LayoutParams(flp);
		rlp.gravity = Gravity.CENTER;
		// The same 10dp on all four sides pads the label inside the rounded background.
		int dp = Util.dp2Pixel(mActivity.get(), 10);
		rlp.setMargins(dp, dp, dp, dp);
		layout.addView(installTextView, rlp);
	}

	public void setTextSize(int textSize) {
		installTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
	}

	public RoundedCornerLayout getInstallButtonLayout() {
		return layout;
	}

	public void cleanUp() {
		installTextView = null;
		// The null check lets cleanUp run a second time without touching a released layout.
		if (layout != null) {
			layout.setOnClickListener(null);
			layout.cleanUp();
		}
		layout = null;
		mActivity = null;
	}
}
