package jp.co.sysalia.android;

import java.io.File;

/**
 * HTTPUtilのrequest系コマンドの管理<br>
 */
public class NetUtilRequestSupport extends NetUtilResponseSupport {
  protected HashMapEX filenames = new HashMapEX();
  protected HashMapEX mimes = new HashMapEX();
  protected HashMapEX params = new HashMapEX();

  // ----------------------------------------------------------------------------------------------
  /**
   * リクエストバイナリデータの設定
   *
   * @param key
   *          キー
   * @param val
   *          バイナリデータ
   * @return true/false (成功/失敗)
   */
  // ----------------------------------------------------------------------------------------------
  public boolean setFile(final String key, final byte[] val) {
    return this.setFile(key, val, MimeUtil.DEFAULT_MIME);
  }

  // ----------------------------------------------------------------------------------------------
  /**
   * リクエストバイナリデータの設定
   *
   * @param key
   *          キー
   * @param val
   *          バイナリデータ
   * @param mime
   *          バイナリデータのMime Type
   * @return true/false (成功/失敗)
   *
   */
  // ----------------------------------------------------------------------------------------------
  public boolean setFile(final String key, final byte[] val, final String mime) {
    // Binary data shares the params map with plain parameters, so a later setParam with the same
    // key overwrites the file, and vice versa.
    this.params.set(key, val);
    this.mimes.set(key, mime);

    return true;
  }

  // ----------------------------------------------------------------------------------------------
  /**
   * リクエストバイナリデータの設定
   *
   * @param key
   *          キー
   * @param fp
   *          ファイル
   * @return true/false (成功/失敗)
   *
   */
  // ----------------------------------------------------------------------------------------------
  public boolean setFile(final String key, final File fp) {
    return this.setFile(key, fp, MimeUtil.get(fp));
  }

  // ----------------------------------------------------------------------------------------------
  /**
   * リクエストバイナリデータの設定
   *
   * @param key
   *          キー
   * @param fp
   *          ファイル
   * @param mime
   *          バイナリデータのMime Type
   * @return true/false (成功/失敗)
   *
   */
  // ----------------------------------------------------------------------------------------------
  public boolean setFile(final String key, final File fp, final String mime) {
    boolean ret = false;

    if (!FileUtil.isFile(fp))
      Logger.error(this, "setFile", "file '%s' is not exist.", fp);
    else {
      // The filename is recorded only for File inputs; byte-array uploads leave no entry in
      // filenames.
      this.filenames.put(key, FileUtil.basename(fp));
      // The mime is stored again by the byte-array overload, so this put is repeated there with
      // the same value.
      this.mimes.put(key, mime);

      // Reading the whole file into memory means large files cost their full size in heap before
      // sending.
      ret = this.setFile(key, FileUtil.read(fp), mime);
    }

    return ret;
  }

  // ----------------------------------------------------------------------------------------------
  /**
   * Mime Typeの設定
   *
   * @param key
   *          キー
   * @param val
   *          値
   *
   */
  // ----------------------------------------------------------------------------------------------
  public void setMime(final String key, final String val) {
    this.mimes.set(key, val);
  }

  // ----------------------------------------------------------------------------------------------
  /**
   * リクエストパラメータの設定
   *
   * @param key
   *          キー
   * @param val
   *          値
   * @return true/false (成功/失敗)
   *
   */
  // ----------------------------------------------------------------------------------------------
  public boolean setParam(final String key, final int val) {
    this.params.set(key, val);
    return true;
  }

  // ----------------------------------------------------------------------------------------------
  /**
   * リクエストパラメータの設定
   *
   * @param key
   *          キー
   * @param val
   *          値
   * @return true/false (成功/失敗)
   *
   */
  // ----------------------------------------------------------------------------------------------
  public boolean setParam(final String key, final long val) {
    this.params.set(key, val);
    return true;
  }

  // ----------------------------------------------------------------------------------------------
  /**
   * リクエストパラメータの設定
   *
   * @param key
   *          キー
   * @param val
   *          値
   * @return true/false (成功/失敗)
   *
   */
  // ----------------------------------------------------------------------------------------------
  public boolean setParam(final String key, final String val) {
    this.params.set(key, val);
    return true;
  }

  // ----------------------------------------------------------------------------------------------
  /**
   * リクエストパラメータの設定
   *
   * @param hashmap
   *          ハッシュマップ
   * @return true/false (成功/失敗)
   *
   */
  // ----------------------------------------------------------------------------------------------
  public boolean setParam(final HashMapEX hashmap) {
    // Result is whatever merge reports; the other setters always return true regardless of input.
    return this.params.merge(hashmap);
  }
}
