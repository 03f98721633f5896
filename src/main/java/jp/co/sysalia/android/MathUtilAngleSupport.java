package jp.co.sysalia.android;

import android.graphics.PointF;

public class MathUtilAngleSupport extends MathUtilLengthSupport {
	
	/**
	 * 2 ベクトルから成す角度をラジアンで取得します。
	 * @param base
	 * @param target1
	 * @param target2
	 * @return double
	 */
	public static double angle(PointF base, PointF target1, PointF target2) {
		// Both vectors start at base, so the angle is measured at that point.
		return MathUtil.angle( new Vector2( base , target1 ) , new Vector2( base , target2 ) );
	}
	
	/**
	 * 2 ベクトルから成す角度をラジアンで取得します。
	 * @param vector1 ベクトル１
	 * @param vector2 ベクトル２
	 * @return double
	 */
	public static double angle( Vector2 vector1 , Vector2 vector2 ){
		double $angle = 0;
		if( vector1 != null && vector2 != null ){
			float ip = Vector2.inner( vector1 , vector2 );
			float dev = vector1.length() * vector2.length();
			// A zero-length vector leaves the angle at 0 and only logs a warning.
			if( dev == 0 ) Logger.warn( MathUtil.class , "get" , "length is zero." );
			// Rounding can put the ratio of parallel vectors just outside [-1, 1], where acos is NaN.
			else $angle = (float) Math.acos( Math.max( -1 , Math.min( 1 , ip / dev ) ) );
		}
		else Logger.error( MathUtil.class , "get" , "vector is null." );
		return $angle;
	}
	
	/**
	 * 2 ベクトルから成す角度をラジアンで取得します。
	 * @param vector1 ベクトル１
	 * @param vector2 ベクトル２
	 * @param range  角度の範囲の区別 ( true : 2π false : π )
	 * @return double
	 */
	public static double angle( Vector2 vector1 , Vector2 vector2 , boolean range ){
		double $angle = MathUtil.angle( vector1 , vector2 );
		if( range ){
			//上にあるかの判定
			Logger.trace( MathUtil.class , "get" , "(%.2f, %.2f), (%.2f, %.2f)" , vector1.getX() , vector1.getY() , vector2.getX() , vector2.getY() );
			// When the second vector is not above the first one's line through the origin, the
			// angle is mirrored into (π, 2π).
			if( !MathUtil.isAbove( new PointF( 0 , 0 ) , vector1.getPointF() , vector2.getPointF() ) ){
				$angle = MathUtil.PI2 - $angle;
			}
		}
		return $angle;
	}
	
}
