package com.jalreza.videoreward;

/**
 * Receives every event of a BellevioVideoReward, each with the spot number. Callbacks come on the
 * thread the adapter reports them from.
 */
public interface BellevioVideoRewardListener {
    /** 広告の読み込み完了 */
    void onLoad(int spot);

    /** 広告の読み込み失敗 */
    void onFailed(int spot);

    /** 再生開始 */
    void onStart(int spot);

    /** 再生開始失敗 */
    void onStartFailed(int spot);

    /** 再生完了 */
    void onFinished(int spot);

    /** 報酬付与 */
    void onReward(int spot);

    /** 報酬なしで終了 */
    void onRewardCanceled(int spot);

    /** 広告を閉じた */
    void onClose(int spot);
}
