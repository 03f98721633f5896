package jp.co.sysalia.android;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.speech.RecognizerIntent;

import java.io.File;
import java.util.List;

/**
 * Intent ツールクラスのリクエスト対応.
 * 
 */
public class IntentUtilRequestSupport {

    // =========================================================================
    // Method
    // =========================================================================

    /**
     * Intent を生成します。
     * 
     * @param clazz
     *            Class
     * @return Intent
     */
    public static Intent get(Class clazz) {
        return IntentUtil.get(clazz, null);
    }

    /**
     * Intent を生成します。
     * 
     * @param clazz
     *            Class
     * @param params
     *            パラメータ
     * @return Intent
     */
    public static Intent get(Class clazz, HashMapEX params) {

        Intent intent;

        if (!Resource.hasContext()) {

            Logger.error(IntentUtil.class, "get", "context is null.");
            intent = null;

        } else {

            // The Intent is built from the context held by Resource; when there is none, null is
            // returned instead of throwing.
            intent = new Intent(Resource.getContext(), clazz);

            if (params != null) {
                intent = IntentUtil.get(intent, params);
            }
        }

        return intent;
    }

    /**
     * Intent を生成します。
     * 
     * @param intent
     *            Intent
     * @param params
     *            パラメータ
     * @return Intent
     */
    public static Intent get(Intent intent, HashMapEX params) {

        if (!HashMapEX.empty(params)) {
            // Every value is put as an extra under its own key; receivers read them with
            // getStringExtra when the map holds strings.
            for (String key : params.keySet()) {
                intent.putExtra(key, params.get(key));
            }
        }

        return intent;
    }

    /**
     * ブラウザ起動の intent を取得します。
     * 
     * @param url
     *            起動するたいときのurl
     * @return Intent
     */
    public static Intent getBrowser(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    /**
     * 端末に登録されている画像選択アプリを起動する Intent を取得します。
     * 
     * @return Intent
     */
    public static Intent getImagePicker() {

        Intent intent;

        intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

        // 画像選択アプリが存在するかチェック
        List<ResolveInfo> list = Resource.getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        // 存在しない場合はエラーを表示して終了
        if (list.size() < 1) {
            Logger.error(IntentUtil.class, "getImagePicker", "no image picker intent on this hardware.");
            intent = null;
        }

        return intent;
    }

    /**
     * 端末に登録されている動画選択アプリを起動する Intent を取得します。
     * 
     * @return Intent
     */
    public static Intent getMoviePicker() {

        Intent intent;

        intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

        // 動画選択アプリが存在するかチェック
        List<ResolveInfo> list = Resource.getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        // 存在しない場合はエラーを表示して終了
        if (list.size() < 1) {
            Logger.error(IntentUtil.class, "getMoviePicker", "no video picker intent on this hardware.");
            intent = null;
        }

        return intent;
    }

    /**
     * Market 起動の intent を取得します。
     * 
     * @return Market の intent
     */
    public static Intent getMarket() {
        return IntentUtil.getMarket(PackageManagerUtil.getPackageName());
    }

    /**
     * Market 起動の intent を取得します。
     * 
     * @param id
     *            起動したいアプリのmarketでのURLのパッケージ名
     * @return Intent
     */
    public static Intent getMarket(String id) {
        // id is inserted without encoding, so it has to be a plain package name.
        Uri uri = Uri.parse(String.format("market://details?id=%s", id));
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    /**
     * APKインストール用 Intent を取得します。
     * 
     * @param path
     *            APKファイルが格納されているパス
     * @return Intent
     */
    public static Intent getInstaller(String path) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");

        return intent;
    }

    /**
     * 音声認識用 Intent を取得します。
     * 
     * @param message
     *            表示するメッセージ
     * @return Intent
     */
    public static Intent getRecognizer(String message) {

        Intent intent;

        try {

            // Failures while creating the Intent are logged and give null, so callers must check.
            intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, message);

        } catch (Exception e) {

            Logger.error(IntentUtil.class, "getRecognizer", "failed to create RecognizerIntent.");
            intent = null;
        }

        return intent;
    }

    /**
     * ダイアルアプリ起動用の Intent を取得します。
     * 
     * @param tel
     *            電話番号
     * @return Intent
     */
    public static Intent getDial(String tel) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse(StringUtil.format("tel:%s", tel)));
    }

    /**
     * 電話アプリ起動用の Intent を取得します。
     * 
     * @param tel
     *            電話番号
     * @return Intent
     */
    public static Intent getCall(String tel) {
        // ACTION_CALL places the call directly and needs the CALL_PHONE permission; getDial only
        // opens the dialer.
        return new Intent(Intent.ACTION_CALL, Uri.parse(StringUtil.format("tel:%s", tel)));
    }

    /**
     * メールアプリ起動用の Intent を取得します。
     * 
     * @param address
     *            メールアドレス
     * @return Intent
     */
    public static Intent getMailto(String address) {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse(StringUtil.format("mailto:%s", address)));
    }

    /**
     * メールアプリ起動用の Intent を取得します。
     * 
     * @param address
     *            メールアドレス
     * @param subject
     *            件名
     * @param text
     *            本文
     * @return Intent
     */
    public static Intent getMailto(String address, String subject, String text) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse(StringUtil.format("mailto:%s", address)));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }
}
