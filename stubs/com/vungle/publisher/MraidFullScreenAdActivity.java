/*
 * Stand-in for the Vungle Publisher SDK's com.vungle.publisher.MraidFullScreenAdActivity, the
 * MRAID ad screen the manifest declares (the stand-in VunglePub plays without a screen).
 */
package com.vungle.publisher;

import android.app.Activity;

public class MraidFullScreenAdActivity extends Activity {
}
