package jp.co.sysalia.android;

public class MathUtilMaxSupport extends MathUtilMinSupport {

	/**
	 * 最大値を取得します。
	 * @param vals
	 * @return float
	 */
	public static float max( float[] vals ){
		float $max = 0;
		// A null or empty array returns 0 after logging.
		if( vals == null || vals.length == 0 ){
			Logger.error( MathUtil.class , "get" , "vals is null or empty." );
		} else {
			$max = vals[ 0 ];
			for( int $i = 0;$i < vals.length;$i++ ){
				if( $max < vals[ $i ] ){
					$max = vals[ $i ];
				}
			}
		}
		return $max;
	}
	
	/**
	 * 最大値を取得します。
	 * @param val1
	 * @param val2
	 * @return float
	 */
	public static float max( float val1 , float val2 ){
		return MathUtil.max( new float[] { val1 , val2 } );
	}
	
	/**
	 * 最大値を取得します。
	 * @param vals
	 * @return float
	 */
	public static float max( float val1 , float val2 , float val3 ){
		return MathUtil.max( new float[] { val1 , val2 , val3 } );
	}
	
	/**
	 * 最大値を取得します。
	 * @param vals
	 * @return float
	 */
	public static float max( float val1 , float val2 , float val3 , float val4 ){
		return MathUtil.max( new float[] { val1 , val2 , val3 , val4 } );
	}
	
	/**
	 * 最大値を取得します。
	 * @param vals
	 * @return int
	 */
	public static int max( int[] vals ){
		int $max = 0;
		if( vals == null || vals.length == 0 ){
			Logger.error( MathUtil.class , "get" , "vals is null or empty." );
		} else {
			$max = vals[ 0 ];
			for( int $i = 0;$i < vals.length;$i++ ){
				if( $max < vals[ $i ] ){
					$max = vals[ $i ];
				}
			}
		}
		return $max;
	}
	
	/**
	 * 最大値を取得します。
	 * @param vals
	 * @return int
	 */
	public static int max( String[] vals ){
		// Conversion rules for non-numeric strings come from parseInt.
		return MathUtil.max( MathUtil.parseInt( vals ) );
	}
	
	/**
	 * 最大値を取得します。
	 * @param val1
	 * @param val2
	 * @return int
	 */
	public static int max( int val1 , int val2 ){
		return MathUtil.max( new int[] { val1 , val2 } );
	}
	
	/**
	 * 最大値を取得します。
	 * @param vals
	 * @return int
	 */
	public static int max( int val1 , int val2 , int val3 ){
		return MathUtil.max( new int[] { val1 , val2 , val3 } );
	}
	
	/**
	 * 最大値を取得します。
	 * @param vals
	 * @return int
	 */
	public static int max( int val1 , int val2 , int val3 , int val4 ){
		return MathUtil.max( new int[] { val1 , val2 , val3 , val4 } );
	}

}
