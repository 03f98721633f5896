package jp.co.sysalia.mscore.ui.pva;

/**
 * 横向きの時に動画の上に出し入れするコンポーネント(詳細・Web).
 */
public interface MSPVALandscapeComponent {
	/**
	 * VISIBLE で表示し、それ以外で隠す.
	 * @param visiblity 表示状態
	 */
	public void setComponentViewVisiblity(int visiblity);
}
