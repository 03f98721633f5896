package jp.co.sysalia.android;

public class MathUtilMinSupport extends MathUtilParseSupport {

	/**
	 * 最小値を取得します。
	 * @param vals
	 * @return float
	 */
	public static float min( float[] vals ){
		float $min = 0;
		// A null or empty array returns 0 after logging.
		if( vals == null || vals.length == 0 ){
			Logger.error( MathUtil.class , "min" , "vals is null or empty." );
		} else {
			$min = vals[ 0 ];
			for( int $i = 0;$i < vals.length;$i++ ){
				if( $min > vals[ $i ] ){
					$min = vals[ $i ];
				}
			}
		}
		return $min;
	}
	
	/**
	 * 最小値を取得します。
	 * @param val1
	 * @param val2
	 * @return float
	 */
	public static float min( float val1 , float val2 ){
		return MathUtil.min( new float[] { val1 , val2 } );
	}
	
	/**
	 * 最小値を取得します。
	 * @param vals
	 * @return float
	 */
	public static float min( float val1 , float val2 , float val3 ){
		return MathUtil.min( new float[] { val1 , val2 , val3 } );
	}
	
	/**
	 * 最小値を取得します。
	 * @param vals
	 * @return float
	 */
	public static float min( float val1 , float val2 , float val3 , float val4 ){
		return MathUtil.min( new float[] { val1 , val2 , val3 , val4 } );
	}
	
	/**
	 * 最小値を取得します。
	 * @param vals
	 * @return int
	 */
	public static int min( int[] vals ){
		int $min = 0;
		if( vals == null || vals.length == 0 ){
			Logger.error( MathUtil.class , "min" , "vals is null or empty." );
		} else {
			$min = vals[ 0 ];
			for( int $i = 0;$i < vals.length;$i++ ){
				if( $min > vals[ $i ] ){
					$min = vals[ $i ];
				}
			}
		}
		return $min;
	}
	
	/**
	 * 最小値を取得します。
	 * @param vals
	 * @return int
	 */
	public static int min( String[] vals ){
		// Conversion rules for non-numeric strings come from parseInt.
		return MathUtil.min( MathUtil.parseInt( vals ) );
	}
	
	/**
	 * 最小値を取得します。
	 * @param val1
	 * @param val2
	 * @return int
	 */
	public static int min( int val1 , int val2 ){
		return MathUtil.min( new int[] { val1 , val2 } );
	}
	
	/**
	 * 最小値を取得します。
	 * @param vals
	 * @return int
	 */
	public static int min( int val1 , int val2 , int val3 ){
		return MathUtil.min( new int[] { val1 , val2 , val3 } );
	}
	
	/**
	 * 最小値を取得します。
	 * @param vals
	 * @return int
	 */
	public static int min( int val1 , int val2 , int val3 , int val4 ){
		return MathUtil.min( new int[] { val1 , val2 , val3 , val4 } );
	}

}
