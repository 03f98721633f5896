package jp.co.sysalia.android;

import java.lang.reflect.Method;

/**
 * @category Util
 * メソッドのインボークに対応したMediaSDK用ユーティリティクラス
 */
public class MethodUtil {

	/**
	 * メソッドをインボークします。
	 * @param $method オブジェクトのメソッド
	 * @param $object メソットを参照するオブジェクト
	 * @param $args 引数
	 * @return Object
	 */
	public static Object invoke( Method $method , Object $object , Object[] $args ) {
		Object $out = null;
		if( $method == null ){
			Logger.error( MethodUtil.class , "invoke" , "method is null." );
		} else {
			// Any failure, including one thrown by the invoked method, is printed and null is
			// returned, so null cannot distinguish failure from a null result.
			try { $out = $method.invoke( $object , $args ); }
			catch (Exception $e) { $e.printStackTrace(); }
		}
		return $out;
	}

}
