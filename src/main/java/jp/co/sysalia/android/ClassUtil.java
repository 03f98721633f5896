package jp.co.sysalia.android;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

/**
 * @category Util
 * リフレクションに対応したユーティリティクラス
 */
public class ClassUtil {

	/**
	 * 内部クラス outer$name を取得します。
	 * @param name 内部クラス名
	 * @param outer 外側のクラス
	 * @return Class, 無い場合は null
	 */
	public static Class getInnerClass( String name , Class outer ){
		if( outer == null ){
			return null;
		}
		try {
			// Initialize is true, so the inner class's static initializers run on lookup. Any
			// failure, including a missing class, gives null.
			return Class.forName( outer.getName() + "$" + name , true , outer.getClassLoader() );
		} catch( Exception e ){
			return null;
		}
	}

	/**
	 * static フィールド名の一覧を取得します。
	 * @param c クラス
	 * @return フィールド名, クラスが null の場合は null
	 */
	public static String[] fetchKey( Class c ){
		return fetchKey( c , null );
	}

	/**
	 * static フィールド名のうち regex に一致するものを取得します。
	 * @param c クラス
	 * @param regex 正規表現 (null なら全て)
	 * @return フィールド名, クラスが null の場合は null
	 */
	public static String[] fetchKey( Class c , String regex ){
		if( c == null ){
			Logger.error( ClassUtil.class , "fetchKey" , "class is null." );
			return null;
		}
		ArrayList<String> keys = new ArrayList<String>();
		// getFields lists public fields only, inherited ones included. Non-public statics are
		// never returned.
		for( Field field : c.getFields() ){
			if( !Modifier.isStatic( field.getModifiers() ) ) continue;
			if( regex != null && !StringUtil.preg_match( regex , field.getName() ) ) continue;
			keys.add( field.getName() );
		}
		return keys.toArray( new String[ keys.size() ] );
	}

	/**
	 * メソッドを名前で呼び出します。Integer の引数は int として探します。
	 * @param target オブジェクト
	 * @param method メソッド名
	 * @param args 引数
	 * @return 戻り値, 失敗した場合は null
	 */
	public static Object call( Object target , String method , Object... args ){
		try {
			Class<?>[] types = new Class<?>[ args.length ];
			for( int i = 0 ; i < args.length ; i++ ){
				// Integer is looked up as int so methods taking int match. Other wrappers keep
				// their boxed class, and a null argument throws into the catch.
				types[ i ] = ( args[ i ] instanceof Integer ) ? int.class : args[ i ].getClass();
			}
			// getMethod finds public methods only and needs exact parameter types, so a parameter
			// declared as a supertype does not match.
			Method m = target.getClass().getMethod( method , types );
			return MethodUtil.invoke( m , target , args );
		} catch( Exception e ){
			Logger.error( ClassUtil.class , "call" , "failed to call '%s'." , method );
			return null;
		}
	}

}
