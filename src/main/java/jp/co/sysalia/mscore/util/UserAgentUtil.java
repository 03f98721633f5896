/*
 * Builds a user-agent string from a fixed SDK token, the Android release, and the URL-encoded
 * device model.
 */
package jp.co.sysalia.mscore.util;

import android.os.Build;

import jp.co.sysalia.android.URIUtil;

public class UserAgentUtil {

    public static String getUserAgent() {
        return "GratefulVideoSDK/1.4.6 (android/" + Build.VERSION.RELEASE + "/" + URIUtil.urlencode(Build.MODEL) + ")";
    }
}
