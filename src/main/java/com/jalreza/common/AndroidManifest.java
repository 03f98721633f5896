package com.jalreza.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * アプリの AndroidManifest.xml の宣言を確認する。
 */
public class AndroidManifest {

    /**
     * True when the app's manifest declares every named activity (fully qualified class names).
     */
    public static boolean hasActivities(Context context, String... activityNames) {
        PackageManager pm = context.getPackageManager();
        for (String name : activityNames) {
            try {
                // Flags 0 is enough, since only whether the lookup throws matters, not the info it
                // returns.
                pm.getActivityInfo(new ComponentName(context.getPackageName(), name), 0);
            } catch (PackageManager.NameNotFoundException e) {
                // The first undeclared name ends the check, and an empty name list gives true.
                return false;
            }
        }
        return true;
    }
}
