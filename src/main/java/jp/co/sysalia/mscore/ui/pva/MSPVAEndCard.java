/*
 * Stacks a resume button above an install button in a vertical LinearLayout and inserts it,
 * centered, into the video view. The card is the resume button's click listener: a tap hides the
 * whole card. The activity is kept only through a WeakReference. cleanUp releases both buttons and
 * clears every reference, so call setVisiblity only before it.
 */
package jp.co.sysalia.mscore.ui.pva;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;

public class MSPVAEndCard implements MSPVAResumeButton.OnClickResumeButtonListener {
	private MSPVAResumeButton resumeButton;
	private MSPVAInstallButton installButton;
	private LinearLayout layout;
	private WeakReference<Activity> mActivity = null;
	private MSPVAVideoView msVideoView;

	public MSPVAEndCard(Activity activity, MSPVAVideoView msVideoView) {
		mActivity = new WeakReference<Activity>(activity);
		this.msVideoView = msVideoView;
		// The activity was just wrapped, so get() returns it here and all child views share this
		// context.
		layout = new LinearLayout(mActivity.get());
		layout.setOrientation(LinearLayout.VERTICAL);

		// Passing this makes onClickResumeButton run when the resume button is tapped.
		resumeButton = new MSPVAResumeButton(mActivity.get(), this.msVideoView, this);

		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(lp);
		rlp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		layout.addView(resumeButton.getResumeLayout(), rlp);

		installButton = new MSPVAInstallButton(mActivity.get());
		lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams iblp = new LinearLayout.LayoutParams(lp);
		iblp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		// The 40 top margin is in raw pixels, not dp, so the gap between the buttons changes with
		// screen density.
		iblp.setMargins(0, 40, 0, 0);
		layout.addView(installButton.getInstallButtonLayout(), iblp);

		ViewGroup.LayoutParams flp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		FrameLayout.LayoutParams frlp = new FrameLayout.LayoutParams(flp);
		frlp.gravity = Gravity.CENTER;
		// Index 1 draws the card above the video view's first child and below any later ones, so
		// the video view must already hold at least one child.
		msVideoView.addView(layout, 1, frlp);
	}

	public void setVisiblity(int visiblity) {
		layout.setVisibility(visiblity);
		layout.invalidate();
	}

	public void cleanUp() {
		if (resumeButton != null) {
			resumeButton.cleanUp();
			resumeButton = null;
		}

		if (installButton != null) {
			installButton.cleanUp();
			installButton = null;
		}

		layout = null;
		msVideoView = null;
		mActivity = null;
	}

	@Override
	public void onClickResumeButton() {
		// GONE rather than INVISIBLE, so the hidden card takes no layout space.
		setVisiblity(View.GONE);
	}
}
