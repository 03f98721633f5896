/*
 * Stand-in for the Vungle Publisher SDK's com.vungle.publisher.VideoFullScreenAdActivity, the
 * video ad screen the manifest declares (the stand-in VunglePub plays without a screen).
 */
package com.vungle.publisher;

import android.app.Activity;

public class VideoFullScreenAdActivity extends Activity {
}
