package jp.co.sysalia.android;

import android.graphics.Point;
import android.graphics.PointF;
import android.view.MotionEvent;

public class MathUtilLengthSupport extends MathUtilMaxSupport {
	
	/**
	 * 2 点から成す距離を取得します。
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @return double
	 */
	public static double length( double x1 , double y1 , double x2 , double y2 ){
		double w = x1 - x2;
		double h = y1 - y2;
		return Math.sqrt( w * w + h * h );
	}
	
	/**
	 * 原点からの距離を取得します。
	 * @param x
	 * @param y
	 * @return double
	 */
	public static double length( double x , double y ){
		return length( 0.0d , 0.0d , x , y );
	}
	
	/**
	 * 2 点から成す距離を取得します。
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @return float
	 */
	public static float length( float x1 , float y1 , float x2 , float y2 ){
		float w = x1 - x2;
		float h = y1 - y2;
		return (float)Math.sqrt( w * w + h * h );
	}
	
	/**
	 * 原点からの距離を取得します。
	 * @param x
	 * @param y
	 * @return float
	 */
	public static float length( float x , float y ){
		return length( 0 , 0 , x , y );
	}

	/**
	 * 直線 (ax + by + c = 0) と対象物の距離を求めます。
	 * @param a
	 * @param b
	 * @param c
	 * @param x
	 * @param y
	 * @return float
	 */
	public static float length( float a , float b , float c , float x , float y ){
		double root = Math.sqrt( a * a + b * b );
		// A degenerate line with a and b both zero reports distance 0 rather than dividing by
		// zero.
		return ( root == 0 ) ? 0 : (float)( Math.abs( a * x + b * y + c ) / root );
	}

	/**
	 * 直線 (ax + by + c = 0) と対象物の距離を求めます。
	 * @param a
	 * @param b
	 * @param c
	 * @param target 対象物
	 * @return float
	 */
	public static float length( float a , float b , float c , MotionEvent target ){
		return length( a , b , c , new PointF( target.getX() , target.getY() ) );
	}

	/**
	 * 直線 (ax + by + c = 0) と対象物の距離を求めます。
	 * @param a
	 * @param b
	 * @param c
	 * @param target 対象物
	 * @return float
	 */
	public static float length( float a , float b , float c , Point target ){
		return length( a , b , c , target.x , target.y );
	}

	/**
	 * 直線 (ax + by + c = 0) と対象物の距離を求めます。
	 * @param a
	 * @param b
	 * @param c
	 * @param target 対象物
	 * @return float
	 */
	public static float length( float a , float b , float c , PointF target ){
		return length( a , b , c , target.x , target.y );
	}

	/**
	 * 2 点から成す距離を取得します。
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @return float
	 */
	public static float length( int x1 , int y1 , int x2 , int y2 ){
		int w = x1 - x2;
		int h = y1 - y2;
		// The squares are computed in int and can overflow for coordinates beyond about 46340
		// apart.
		return (float)Math.sqrt( w * w + h * h );
	}

	/**
	 * 原点からの距離を取得します。
	 * @param x
	 * @param y
	 * @return float
	 */
	public static float length( int x , int y ){
		return length( 0 , 0 , x , y );
	}

	/**
	 * 2 点から成す距離を取得します。
	 * @param target1
	 * @param target2
	 * @return float
	 */
	public static float length( MotionEvent target1 , MotionEvent target2 ) {
		return length( target1.getX() , target1.getY() , target2.getX() , target2.getY() );
	}

	/**
	 * 原点からの距離を取得します。
	 * @param target
	 * @return float
	 */
	public static float length( Point target ){
		// Measures from target to the origin via the float overload.
		return length( target , 0 , 0 );
	}

	/**
	 * 点と点から成す距離を取得します。
	 * @param base
	 * @param x
	 * @param y
	 * @return float
	 * @see Point
	 */
	public static float length( Point base , float x , float y ){
		return length( base.x , base.y , x , y );
	}

	/**
	 * 2 点から成す距離を取得します。
	 * @param base
	 * @param x
	 * @param y
	 * @return float
	 * @see Point
	 */
	public static float length( Point base , int x , int y ){
		int dx = base.x - x;
		int dy = base.y - y;
		// int squares here can overflow like the int four-argument overload.
		return (float)Math.sqrt( dx * dx + dy * dy );
	}

	/**
	 * 点と点から成す距離を取得します。
	 * @param base
	 * @param target
	 * @return float
	 * @see Point
	 */
	public static float length( Point base , MotionEvent target ){
		return length( base , target.getX() , target.getY() );
	}

	/**
	 * 2 点から成す距離を取得します。
	 * @param base
	 * @param target
	 * @return float
	 * @see Point
	 */
	public static float length( Point base , Point target ){
		float dx = base.x - target.x;
		float dy = base.y - target.y;
		return (float)Math.sqrt( dx * dx + dy * dy );
	}

	/**
	 * 2 点から成す距離を取得します。
	 * @param base
	 * @param target
	 * @return float
	 * @see Point
	 */
	public static float length( Point base , PointF target ){
		float dx = base.x - target.x;
		float dy = base.y - target.y;
		return (float)Math.sqrt( dx * dx + dy * dy );
	}
	
	/**
	 * 2 点から成す距離を取得します。
	 * @param base
	 * @param x
	 * @param y
	 * @return float
	 * @see PointF
	 */
	public static float length( PointF base , float x , float y ){
		return length( base.x , base.y , x , y );
	}
	
	/**
	 * 2 点から成す距離を取得します。
	 * @param base
	 * @param target
	 * @return float
	 * @see PointF
	 */
	public static float length( PointF base , MotionEvent target ){
		return length( base , target.getX() , target.getY() );
	}
	
	/**
	 * 2 点から成す距離を取得します。
	 * @param base
	 * @param target
	 * @return float
	 * @see PointF
	 */
	public static float length( PointF base , Point target ){
		float dx = base.x - target.x;
		float dy = base.y - target.y;
		return (float)Math.sqrt( dx * dx + dy * dy );
	}
	
	/**
	 * 2 点から成す距離を取得します。
	 * @param base
	 * @param target
	 * @return float
	 * @see PointF
	 */
	public static float length( PointF base , PointF target ){
		float dx = base.x - target.x;
		float dy = base.y - target.y;
		return (float)Math.sqrt( dx * dx + dy * dy );
	}
	
	/**
	 * 直線と対象物との距離を取得します。
	 * @param point1
	 * @param point2
	 * @param target 対象物
	 * @return float
	 */
	public static float length( PointF point1 , PointF point2 , MotionEvent target ){
		return length( point1 , point2 , new PointF( target.getX() , target.getY() ) );
	}
	
	/**
	 * 直線と対象物との距離を取得します。
	 * @param point1
	 * @param point2
	 * @param target 対象物
	 * @return float
	 */
	public static float length( PointF point1 , PointF point2 , PointF target ){
		float size;
		if( point1.x == point2.x ){
			size = Math.abs( target.x - point1.x );
		} else if( point1.y == point2.y ){
			size = Math.abs( target.y - point1.y );
		} else {
			float slope = MathUtil.getSlope( point1 , point2 );
			// The line is written as slope*x - y + c = 0 when shallow and as -x + inv*y + c = 0
			// when steep; both describe the same line through point1.
			if( Math.abs( slope ) < 1 ){
				size = MathUtil.length( slope , -1 , -slope * point1.x + point1.y , target );
			} else {
				float slopeInvert = MathUtil.getSlopeInvert( point1 , point2 );
				size = MathUtil.length( -1 , slopeInvert , point1.x - point1.y * slopeInvert , target );				
			}
		}
		return size;
	}
	
}
