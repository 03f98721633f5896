/*
 * Top-level setup calls at the end of the class chain. initialize loads resources and preferences,
 * prepares the web and ad parameter stores, and records the package name that the lazy reloading
 * in openAdView and startPVAActivity reads back. Also offers shared parameter setters, a helper
 * that runs a Runnable on a new thread, and a debug switch.
 */
package jp.co.sysalia;

import android.content.Context;

import java.util.Map;

import jp.co.sysalia.android.Logger;
import jp.co.sysalia.android.Resource;
import jp.co.sysalia.android.pref.PreferenceUtil;
import jp.co.sysalia.mscore.event.util.EventParameterCoordinator;
import jp.co.sysalia.mscore.ui.adformat.MSAdParameterSupport;
import jp.co.sysalia.mscore.ui.common.MSParameterSupport;
import jp.co.sysalia.mscore.ui.hybrid.MSWebParameterSupport;

/**
 * Static entry point; the class chain SysaLia, MediaSDKPVA, SysaLiaAdformat, SysaLiaHybrid puts
 * every public call on this one class.
 */
public class SysaLia extends MediaSDKPVA {

    public static void initialize(Context context) {
        // Uses the context's own package name for resource lookup.
        initialize(context, context.getPackageName());
    }

    public static void initialize(Context context, String packagename) {
        Resource.initialize(context, packagename);
        PreferenceUtil.initialize(context);

        MSWebParameterSupport.initialize();
        MSAdParameterSupport.initialize();

        // ライブラリ内で使用するデータをMSParameterSupportのparamsに保持
        MSParameterSupport.setParam("packagename", packagename);
    }

    public static void setObject(String key, String value) {
        MSParameterSupport.setParam(key, value);
    }

    public static void setObject(String key, Map<String, ?> params) {
        // The coordinated map is turned into text with "" + ..., so a null result is stored as the
        // string "null".
        MSParameterSupport.setParam(key, "" + EventParameterCoordinator.coordinate(params));
    }

    // Runnableを別スレッドで実行
    public static void execute(final Runnable run) {

        // Every call starts a new, unpooled thread; an exception thrown by run ends only that
        // thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                run.run();
            }
        });

        thread.start();
    }

    // デバッグ有効化
    public static void setDebugOn() {
        Logger.setDebugOn();
        // Besides turning on logger output, sets Debug to "1" in the shared parameters.
        MSParameterSupport.setParam("Debug", "1");
    }

}
