package jp.co.sysalia.android;

public class MathUtilParseSupport {

	/**
	 * int として解析できるか判定します。
	 * @param val 対象の文字列
	 * @return boolean ( null は false )
	 */
	public static boolean isInt( String val ){
		try {
			// Integer.parseInt throws NumberFormatException for null too, so null gives false with
			// this one catch.
			Integer.parseInt( val );
			return true;
		} catch( NumberFormatException e ){
			return false;
		}
	}
	
	/**
	 * long として解析できるか判定します。
	 * @param val 対象の文字列
	 * @return boolean ( null は false )
	 */
	public static boolean isLong( String val ){
		try {
			// Long.parseLong also throws NumberFormatException for null.
			Long.parseLong( val );
			return true;
		} catch( NumberFormatException e ){
			return false;
		}
	}
	
	/**
	 * float として解析できるか判定します。
	 * @param val 対象の文字列
	 * @return boolean ( null は false )
	 */
	public static boolean isFloat( String val ){
		try {
			// Float.parseFloat(null) throws NullPointerException instead, hence the extra catch.
			// Text such as "NaN", "1e3" or "2f" also counts.
			Float.parseFloat( val );
			return true;
		} catch( NumberFormatException | NullPointerException e ){
			return false;
		}
	}
	
	/**
	 * double として解析できるか判定します。
	 * @param val 対象の文字列
	 * @return boolean ( null は false )
	 */
	public static boolean isDouble( String val ){
		try {
			Double.parseDouble( val );
			return true;
		} catch( NumberFormatException | NullPointerException e ){
			return false;
		}
	}
	
	/**
	 * int に変換します。
	 * @param val 対象の文字列
	 * @return int ( 数値でなければ 0 )
	 */
	public static int parseInt( String val ){
		// Decimal text such as "1.500000" (written by SignInequality with %f) is truncated to int.
		return MathUtil.isInt( val ) ? Integer.parseInt( val ) : (int)MathUtil.parseDouble( val );
	}
	
	/**
	 * int に変換します。
	 * @param val 対象 ( Number はその値、それ以外は文字列として解析 )
	 * @return int
	 */
	public static int parseInt( Object val ){
		// A double is truncated, so 2.9 gives 2. A Long outside the int range keeps only its low
		// 32 bits.
		if( val instanceof Number ) return ( (Number)val ).intValue();
		return MathUtil.parseInt( val == null ? null : val.toString() );
	}
	
	/**
	 * 配列の要素をそれぞれ int に変換します。
	 * @param vals 対象の配列
	 * @return int[] ( null は null )
	 */
	public static int[] parseInt( String[] vals ){
		if( vals == null ) return null;
		int[] $ints = new int[ vals.length ];
		for( int $i = 0;$i < vals.length;$i++ ){
			// Each element converts on its own. A bad element becomes 0 without failing the whole
			// array.
			$ints[ $i ] = MathUtil.parseInt( vals[ $i ] );
		}
		return $ints;
	}
	
	/**
	 * long に変換します。
	 * @param val 対象の文字列
	 * @return long ( 数値でなければ 0 )
	 */
	public static long parseLong( String val ){
		// Text that is not a long goes through parseDouble and is truncated. "7.9" gives 7 and
		// "1e3" gives 1000. Anything else gives 0 and logs an error.
		return MathUtil.isLong( val ) ? Long.parseLong( val ) : (long)MathUtil.parseDouble( val );
	}
	
	/**
	 * float に変換します。
	 * @param val 対象の文字列
	 * @return float ( 数値でなければ 0 )
	 */
	public static float parseFloat( String val ){
		if( !MathUtil.isFloat( val ) ){
			Logger.error( MathUtil.class , "parseFloat" , "'%s' is not a number." , val );
			return 0;
		}
		return Float.parseFloat( val );
	}
	
	/**
	 * double に変換します。
	 * @param val 対象の文字列
	 * @return double ( 数値でなければ 0 )
	 */
	public static double parseDouble( String val ){
		if( !MathUtil.isDouble( val ) ){
			Logger.error( MathUtil.class , "parseDouble" , "'%s' is not a number." , val );
			return 0;
		}
		return Double.parseDouble( val );
	}

}
