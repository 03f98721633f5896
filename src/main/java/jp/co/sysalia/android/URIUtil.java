package jp.co.sysalia.android;

import java.net.URI;

/**
 * @category Util
 * URI に対応したユーティリティクラス
 */
public class URIUtil {

	/**
	 * base を基準に rel を解決します (RFC 3986)。URI にできない場合は連結します。
	 * @param base 基準 ("/a/b/" など)
	 * @param rel 相対パス
	 * @return String
	 */
	public static String resolve( String base , String rel ){
		try {
			// Example: "/a/b/" with "c" gives "/a/b/c", but "/a/b" with "c" gives "/a/c". Null or
			// invalid input is concatenated instead.
			return new URI( base ).resolve( new URI( rel ) ).toString();
		} catch( Exception e ){
			return ( base == null ? "" : base ) + ( rel == null ? "" : rel );
		}
	}

	/**
	 * UTF-8 で urlencode します。null は "" です。
	 * @param s 文字列
	 * @return String
	 */
	public static String urlencode( String s ){
		return StringUtil.urlencode( s );
	}

}
