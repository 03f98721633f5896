/*
 * Reads system state through the Android Context held by Resource: the ActivityManager and
 * PackageManager, running processes and services, the app's package name and the installed
 * packages. Each getter logs and returns null when no context is available. getActivityManager and
 * getPackageManager also return null when the lookup throws. The has checks pass the resulting
 * name arrays to ArrayUtil.inArray. The list and check methods reach the getters through
 * PackageManagerUtil, which in the shown subclass resolves to these same inherited static methods.
 */
package jp.co.sysalia.android;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * PackageManagerなどのシステム関連の処理<br>
 * 現在動いているプロセス, パッケージ, バージョンなどの情報を取得する.<br>
 */
public class PackageManagerBase {

  // ----------------------------------------------------------------------------------------------
  /**
   * Activityマネージャーを取得する.
   *
   * @return Activityマネージャー
   */
  // ----------------------------------------------------------------------------------------------
  public static ActivityManager getActivityManager() {
    // Stays null when there is no context or when getSystemService throws; that exception is
    // discarded without logging.
    ActivityManager ret = null;

    if (!Resource.hasContext()) {
      Logger.error(PackageManagerUtil.class, "getActivityManager", "failed to get context.");
    } else {
      try {
        ret = (ActivityManager) Resource.getContext().getSystemService(Context.ACTIVITY_SERVICE);
      } catch (Exception e) {
      }
    }

    return ret;
  }

  // ----------------------------------------------------------------------------------------------
  /**
   * PackageManagerを取得する.
   *
   * @return PackageManager
   */
  // ----------------------------------------------------------------------------------------------
  public static PackageManager getPackageManager() {
    // Same null-on-failure rule as getActivityManager: a missing context is logged, and an
    // exception from getPackageManager is dropped silently.
    PackageManager ret = null;

    if (!Resource.hasContext())
      Logger.error(PackageManagerBase.class, "getPackageManager", "failed to get activity.");
    else {
      try {
        ret = Resource.getContext().getPackageManager();
      } catch (Exception e) {
      }
    }

    return ret;
  }

  // ----------------------------------------------------------------------------------------------
  /**
   * 動作しているプロセスの情報を取得する.
   *
   * @return 動作しているプロセスの情報
   */
  // ----------------------------------------------------------------------------------------------
  public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() {
    // A null manager is passed on as a null list, so callers must check before iterating.
    ActivityManager activity_manager = PackageManagerUtil.getActivityManager();
    List<ActivityManager.RunningAppProcessInfo> ret;

    if (activity_manager == null) {
      Logger.error(PackageManagerUtil.class, "getRunningAppProcesses",
          "failed to get activity manager.");

      ret = null;
    } else {
      ret = activity_manager.getRunningAppProcesses();
    }

    return ret;
  }

  // ----------------------------------------------------------------------------------------------
  /**
   * 指定されたプロセス名で動作中のプロセスが存在するかを確認する.
   *
   * @param process_name
   *          プロセス名
   * @return true/false(存在する/存在しない)
   */
  // ----------------------------------------------------------------------------------------------
  public static boolean hasRunningAppProcesses(String process_name) {
    // Compares against the processName values from getRunningAppProcessNames; that array is null
    // when the activity manager or its list is unavailable.
    return ArrayUtil.inArray(process_name, PackageManagerUtil.getRunningAppProcessNames());
  }

  // ----------------------------------------------------------------------------------------------
  /**
   * 動作しているServiceの情報を取得する.
   *
   * @return 動作しているServiceの情報
   */
  // ----------------------------------------------------------------------------------------------
  public static List<ActivityManager.RunningServiceInfo> getRunningServices() {
    ActivityManager activity_manager = PackageManagerUtil.getActivityManager();
    List<ActivityManager.RunningServiceInfo> ret;

    if (activity_manager == null) {
      Logger
          .error(PackageManagerUtil.class, "getRunningServices", "failed to get activity manager.");

      ret = null;
    } else {
      // Integer.MAX_VALUE is the maximum-count argument, so the number of returned services is not
      // capped here.
      ret = activity_manager.getRunningServices(Integer.MAX_VALUE);
    }

    return ret;
  }

  // ----------------------------------------------------------------------------------------------
  /**
   * 指定されたサービス名で動作中のサービスが存在するかを確認する.
   *
   * @param services
   *          サービス名
   * @return true/false(存在する/存在しない)
   */
  // ----------------------------------------------------------------------------------------------
  public static boolean hasRunningServices(String services) {
    // The names compared here are the process field of each RunningServiceInfo, as built by
    // getRunningServiceNames, so the argument must be a process name.
    return ArrayUtil.inArray(services, PackageManagerUtil.getRunningServiceNames());
  }

  // ----------------------------------------------------------------------------------------------
  /**
   * RunningServiceInfoから動作中のプロセス名を取り出す.<br>
   *
   * @return 動作中のプロセス名を格納した配列
   */
  // ----------------------------------------------------------------------------------------------
  @TargetApi(Build.VERSION_CODES.ECLAIR)
  public static String[] getRunningServiceNames() {
    List<ActivityManager.RunningServiceInfo> process_running_infos =
        PackageManagerUtil.getRunningServices();
    String[] ret;

    if (process_running_infos == null) {
      Logger.error(PackageManagerUtil.class, "getRunningServiceNames",
          "failed to get running services.");
      ret = null;
    } else {
      ArrayList<String> process_names = new ArrayList<String>();

      // Adds one entry per service in list order; duplicates remain when several services share a
      // process.
      for (ActivityManager.RunningServiceInfo process_running_info : process_running_infos)
        process_names.add(process_running_info.process);

      ret = ArrayUtil.toStringArray(process_names);
    }

    return ret;
  }

  // ----------------------------------------------------------------------------------------------
  /**
   * RunningAppProcessInfoから動作中のプロセス名を取り出す.<br>
   *
   * @return 動作中のプロセス名を格納した配列
   */
  // ----------------------------------------------------------------------------------------------
  @TargetApi(Build.VERSION_CODES.CUPCAKE)
  public static String[] getRunningAppProcessNames() {
    List<ActivityManager.RunningAppProcessInfo> process_running_infos =
        PackageManagerUtil.getRunningAppProcesses();
    String[] ret;

    if (process_running_infos == null) {
      Logger.error(PackageManagerUtil.class, "getRunningAppProcessNames",
          "failed to get running app processes.");
      ret = null;
    } else {
      ArrayList<String> process_names = new ArrayList<String>();

      // Adds one entry per running process, in the order the ActivityManager returns them.
      for (ActivityManager.RunningAppProcessInfo process_running_info : process_running_infos)
        process_names.add(process_running_info.processName);

      ret = ArrayUtil.toStringArray(process_names);
    }

    return ret;
  }

  // ----------------------------------------------------------------------------------------------
  /**
   * パッケージ名を取得する.
   *
   * @return パッケージ名
   */
  // ----------------------------------------------------------------------------------------------
  public static String getPackageName() {
    String ret;

    // Unlike the other getters there is no try/catch, so an exception from getPackageName
    // propagates to the caller.
    if (!Resource.hasContext()) {
      Logger.error(PackageManagerBase.class, "getPackageName", "failed to get context.");
      ret = null;
    } else {
      ret = Resource.getContext().getPackageName();
    }

    return ret;
  }

  // ----------------------------------------------------------------------------------------------
  /**
   * インストールされたアプリケーション名の配列を取得する.
   *
   * @return インストールされたアプリケーション名の配列
   */
  // ----------------------------------------------------------------------------------------------
  public static String[] getInstalledApplications() {
    PackageManager package_manager = PackageManagerUtil.getPackageManager();
    String[] ret = null;

    if (package_manager == null)
      Logger.error(PackageManagerUtil.class, "getInstalledApplications",
          "failed to get package manager.");
    else {
      // GET_META_DATA asks for each ApplicationInfo's metaData bundle, although only packageName
      // is used below.
      List<ApplicationInfo> app_infos =
          package_manager.getInstalledApplications(PackageManager.GET_META_DATA);

      if (app_infos == null)
        Logger.error(PackageManagerBase.class, "getInstalledApplications",
            "failed to get installed applications.");
      else {
        ArrayList<String> apps = new ArrayList<String>();

        // Collects package ids, the same form hasPackageName is given, not user-visible labels.
        for (ApplicationInfo app_info : app_infos)
          apps.add(app_info.packageName);

        ret = ArrayUtil.toStringArray(apps);
      }
    }

    return ret;
  }

  // ----------------------------------------------------------------------------------------------
  /**
   * 指定されたアプリケーションがインストールされているかを取得する.
   *
   * @param package_name
   *          パッケージ名
   * @return true/false (インストールされている/インストールされていない)
   */
  // ----------------------------------------------------------------------------------------------
  public static boolean hasPackageName(String package_name) {
    // Tests whether package_name is present among the installed package names; the array is null
    // when the package manager is unavailable.
    return ArrayUtil.inArray(package_name, PackageManagerUtil.getInstalledApplications());
  }
}
