package bramelin.star.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import jp.co.sysalia.mscore.ui.pva.MSPVAActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

/** Drives the video-ad screen (MSPVAActivity) as a user and the device's player would. */
public final class AdScreen {
    private AdScreen() {
    }

    /** Waits until from started the ad screen, then creates, starts and resumes it. */
    public static ActivityController<MSPVAActivity> open(Activity from) {
        // A one-element array lets the lambda hand back the intent. getNextStartedActivity removes
        // the intent it returns, so it is read once per poll and kept.
        final Intent[] started = new Intent[1];
        Await.until("the ad screen to be started", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(MSPVAActivity.class, started[0]).setup();
    }

    /** The player prepares the video, then plays it to its end. */
    public static void playToEnd(ActivityController<?> screen) {
        // The listeners the screen registered are called directly with a null MediaPlayer, in the
        // order a real player uses: prepared, then completed.
        ShadowVideoView video = shadowOf((VideoView) find(screen.get().getWindow().getDecorView(), VideoView.class));
        video.getOnPreparedListener().onPrepared(null);
        video.getOnCompletionListener().onCompletion(null);
    }

    /** Taps the close button; a finishing screen is then paused, stopped and destroyed. */
    public static void close(ActivityController<?> screen) {
        find(screen.get().getWindow().getDecorView(), ImageView.class).performClick();
        // Only a screen that finished on the tap is taken down. A screen that stays open is left
        // as it is.
        if (screen.get().isFinishing()) {
            screen.pause().stop().destroy();
        }
    }

    /** The first view of the type; for ImageView the first one that takes clicks (the close button). */
    private static View find(View view, Class<?> type) {
        // ImageViews without a click listener are skipped, so an image that comes before the close
        // button in depth-first order is not taken.
        if (type.isInstance(view) && (type != ImageView.class || view.hasOnClickListeners())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
