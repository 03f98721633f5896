package jp.co.sysalia.android;

/**
 * Intent ツールクラス.
 * 
 */
public class IntentUtil extends IntentUtilRequestSupport {
}
