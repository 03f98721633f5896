/*
 * Maps a file or path to a MIME type through its extension and the platform MimeTypeMap, falling
 * back to a default. File overloads pass the absolute path to the String overloads, and each
 * failed step logs a warning and returns the default unchanged.
 */
package jp.co.sysalia.android;

import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * @category Util
 * mimeの取得に対応したユーティリティクラス
 */
public class MimeUtil {

	/**
	 * Not final, so reassigning it changes what both one-argument overloads return.
	 */
	public static String DEFAULT_MIME = "application/octet-stream";
	
	public static String get( File file ){
		return get( file , DEFAULT_MIME );
	}
	
	/**
	 * 指定のファイルのmimeを取得します。
	 * @param $file
	 * @return String
	 */
	public static String get( File $file , String $default ){
		if( $file == null ){
			Logger.warn( MimeUtil.class , "getMime" , "file is null." );
		} else {
			$default = get( $file.getAbsolutePath() , $default );
		}
		return $default;
	}
	
	public static String get( String file ){
		return get( file , DEFAULT_MIME );
	}
	
	/**
	 * 指定のファイルのmimeを取得します。
	 * @param $file
	 * @return String
	 */
	public static String get( String $file , String $default ){
		if( $file == null ){
			Logger.warn( MimeUtil.class , "get" , "file is null." );
		} else {
			String $extension = FileUtil.getExtension( $file );
			if( $extension == null || $extension.equals( "" ) ){
				Logger.warn( MimeUtil.class , "get" , "failed to get extension type from file '%s'." , $file );
			} else {
				// Returns null for an unregistered extension, which keeps the default.
				String $mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension( $extension );
				if( $mime == null ){
					Logger.warn( MimeUtil.class , "get" , "failed to get mime type from file '%s'." , $file );
				} else {
					Logger.trace( MimeUtil.class , "get" , "mime is '%s'." , $mime );
					$default = $mime;
				}
			}
		}
		return $default;
	}

}
