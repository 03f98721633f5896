/*
 * Builds on the static helpers of PackageManagerBase to describe the running app: parts of its
 * package name, its version code and name, its files directory, the SDK level and the current
 * language. It also checks for a few installed packages by package id. The version, root, Play
 * Services and language getters need the Context from Resource. Without it they log or fall back
 * to null, 0 or an empty string instead of throwing.
 */
package jp.co.sysalia.android;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

/**
 * Androidの標準PackageManagerの拡張クラス<br>
 *
 */
public class PackageManagerUtil extends PackageManagerBase {
  // ----------------------------------------------------------------------------------------------
  /**
   * パッケージ名からリリースサフィックスを取得する.
   *
   * @note jp.co.sysalia.android.sample なら sample を返す.
   *
   * @return リリースサフィックス
   */
  // ----------------------------------------------------------------------------------------------
  public static String getPackageNamePostfix() {
    String[] splited_package_names;

    // The pattern is a regex, so the dot is escaped; a plain "." would match every character.
    splited_package_names = StringUtil.preg_split("\\.", PackageManagerUtil.getPackageName());

    // Returns the last dot-separated segment, e.g. "sample" for jp.co.sysalia.android.sample. If
    // the package name has no dots the whole name is returned.
    return splited_package_names[splited_package_names.length - 1];
  }

  // ----------------------------------------------------------------------------------------------
  /**
   * アプリケーションが'lite'版かどうかを確認する.
   *
   * @return true/false(lite版である/lite版でない)
   */
  // ----------------------------------------------------------------------------------------------
  public static boolean isLite() {
    // The result comes from StringUtil.preg_match with the pattern "lite" against the full package
    // name, not just the postfix.
    return StringUtil.preg_match("lite", PackageManagerUtil.getPackageName());
  }

  // ----------------------------------------------------------------------------------------------
  /**
   * User-Agentに付与するアプリ情報の取得.<br>
   *
   * @return 'リリースサフィックス/バージョン名称' (例: sample/1.0.2) を返す.
   */
  // ----------------------------------------------------------------------------------------------
  public static String getSignature() {
    // If getVersionName returns null, %s formats it as the text "null", giving for example
    // "sample/null".
    return String.format("%s/%s", PackageManagerUtil.getPackageNamePostfix(),
        PackageManagerUtil.getVersionName());
  }

  // ----------------------------------------------------------------------------------------------
  /**
   * Twitterのアプリケーションがインストールされているかを確認する.<br>
   *
   * @return true = インストールされている, false = インストールされていない
   */
  // ----------------------------------------------------------------------------------------------
  public static boolean hasTwitter() {
    // Looks for this exact package id among installed packages; any other package id for the same
    // service does not count.
    return PackageManagerUtil.hasPackageName("com.twitter.android");
  }

  // ----------------------------------------------------------------------------------------------
  /**
   * Facebookのアプリケーションがインストールされているかを確認する.<br>
   *
   * @return true = インストールされている, false = インストールされていない
   */
  // ----------------------------------------------------------------------------------------------
  public static boolean hasFacebook() {
    return PackageManagerUtil.hasPackageName("com.facebook.katana");
  }

  // ----------------------------------------------------------------------------------------------
  /**
   * Google Play Services のバージョンを取得する.
   *
   * @return バージョン
   */
  // ----------------------------------------------------------------------------------------------
  public static String getGmsVersionName() {
    String ret = null;
    if (!Resource.hasContext()) {
      Logger.error(PackageManagerUtil.class, "getGmsVersionName", "failed to get context.");
    } else {
      try {
        // getPackageInfo throws when the package is not installed. The exception is swallowed, so
        // the result is null, the same as when there is no context.
        ret = Resource.getContext().getPackageManager()
                .getPackageInfo("com.google.android.gms", 0).versionName;
      } catch (Exception e) {
      }

    }
    return ret;
  }

  // ----------------------------------------------------------------------------------------------
  /**
   * バージョンコードを取得する.<br>
   *
   * @return バージョンコード
   */
  // ----------------------------------------------------------------------------------------------
  public static int getVersionCode() {
    // There are two failure values: 0 when there is no context, and -1 (set before the lookup)
    // when getPackageInfo throws.
    int ret = 0;

    if (!Resource.hasContext())
      Logger.error(PackageManagerUtil.class, "getVersionCode", "failed to get context.");
    else {
      ret = -1;

      try {
        ret = Resource.getContext().getPackageManager()
            .getPackageInfo(Resource.getContext().getPackageName(), 0).versionCode;
      } catch (Exception e) {
      }
    }

    return ret;
  }

  // ----------------------------------------------------------------------------------------------
  /**
   * バージョン名称を取得する.<br>
   *
   * @return バージョン名称
   */
  // ----------------------------------------------------------------------------------------------
  public static String getVersionName() {
    String ret = null;

    if (!Resource.hasContext()) {
      Logger.error(PackageManagerUtil.class, "getVersionName", "failed to get context.");
    } else {
      try {
        // The result is null both when the context is missing and when the lookup fails, so
        // callers cannot tell the two apart.
        ret =
            Resource.getContext().getPackageManager()
                .getPackageInfo(Resource.getContext().getPackageName(), 0).versionName;
      } catch (Exception e) {
      }
    }

    return ret;
  }

  // ----------------------------------------------------------------------------------------------
  /**
   * ルートディレクトリのパスを取得する.<br>
   *
   * @return ルートディレクトリのパス
   */
  // ----------------------------------------------------------------------------------------------
  public static String getRoot() {
    String ret = null;

    if (!Resource.hasContext()) {
      Logger.error(PackageManagerUtil.class, "getVersionName", "failed to get context.");
    } else {
      try {
        // Returns the absolute path of the app's private files directory, taken from
        // Context.getFilesDir.
        ret = Resource.getContext().getFilesDir().getAbsolutePath();
      } catch (Exception e) {
      }
    }

    return ret;
  }

  // ----------------------------------------------------------------------------------------------
  /**
   * SDKのバージョンを取得する.
   *
   * @return SDKのバージョン
   */
  // ----------------------------------------------------------------------------------------------
  @TargetApi(Build.VERSION_CODES.DONUT)
  public static int getVersionSDK() {
    // Reads the SDK level of the running device, not the build's target or minimum SDK.
    return Build.VERSION.SDK_INT;
  }

  // ----------------------------------------------------------------------------------------------
  /**
   * 言語設定の取得
   *
   * @return 設定された言語 ('en', 'ja') or '' (取得できない場合)
   */
  // ----------------------------------------------------------------------------------------------
  @SuppressWarnings("deprecation")
  public static String getLanguage() {
    String ret;

    // Every missing link in the chain of context, resources, configuration and locale yields an
    // empty string rather than null.
    if (!Resource.hasContext())
      ret = "";
    else {
      Context context = Resource.getContext();

      if (context == null)
        ret = "";
      else {
        Resources resources = context.getResources();

        if (resources == null)
          ret = "";
        else {
          Configuration configuration = resources.getConfiguration();

          if (configuration == null)
            ret = "";
          else {
            Locale locale = null;

            // From API 24 (N) the configuration exposes a LocaleList; earlier versions have only
            // the deprecated single locale field, which is why the deprecation warning is
            // suppressed.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
              locale = getLocale(configuration);
            }else{
              locale = configuration.locale;
            }


            // getLanguage gives only the language code, for example "ja" for ja_JP, without the
            // country part.
            ret = locale == null ? "" : locale.getLanguage();
          }
        }
      }

    }

    return ret;
  }

  /**
   * Kept in a separate method tagged for API 24 so that the getLocales call is reached only behind
   * the SDK check above; index 0 is the user's top-priority locale.
   */
  @TargetApi(Build.VERSION_CODES.N)
  private static Locale getLocale(final Configuration configuration) {
    return configuration.getLocales().get(0);
  }
}
