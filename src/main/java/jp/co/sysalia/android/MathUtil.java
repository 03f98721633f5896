package jp.co.sysalia.android;

import android.graphics.Point;
import android.graphics.PointF;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * @category Util
 * 数値処理のメソッドを追加したMediaSDK用ユーティリティクラス
 */
public class MathUtil extends MathUtilAngleSupport {

	/**
	 * π * 2
	 */
	public static final double PI2 = Math.PI * 2;
	
	/**
	 * 乱数ジェネレータ
	 */
	protected static Random rand = new Random();
	
	/**
	 * 乱数を生成します。
	 * @param $min 最小値
	 * @param $max 最大値
	 * @return int 生成された乱数を指定の最小値 ~ 最大値の範囲に調整します。
	 */
	public static int rand( int $min , int $max ){
		// The result lies in [min, max), so max itself is never returned; min == max divides by
		// zero and throws ArithmeticException.
		return rand() % ( $max - $min ) + $min;
	}

	/**
	 * 乱数を生成します。
	 * @param $min 最小値
	 * @param $max 最大値
	 * @return long 生成された乱数を指定の最小値 ~ 最大値の範囲に調整します。
	 */
	public static long rand( long $min , long $max ){
		// rand() is an int, promoted to long here, so the result can never exceed min +
		// Integer.MAX_VALUE even for wider ranges.
		return rand() % ( $max - $min ) + $min;
	}
	
	/**
	 * 乱数を生成します。
	 * @param $max 最大値
	 * @return int 生成された乱数を指定の最大値の範囲に調整します。
	 */
	public static int rand( int $max ){
		return rand( 0 , $max );
	}

	/**
	 * 乱数を生成します。
	 * @return int 生成された乱数を返します。
	 */
	public static int rand(){
		/**
		 * 乱暴なやり方ですがやっておく
		 */
		rand.setSeed( rand.nextInt() * System.currentTimeMillis() );
		// The unsigned shift clears the sign bit, so the value is never negative and the modulo in
		// the range overloads stays non-negative.
		return rand.nextInt() >>> 1;
	}
	
	/**
	 * ランダムなインデックスの値を抽出します。
	 * @param $list 配列
	 * @return int
	 */
	public static int rand( int[] $list ) {
		// An empty array makes rand(0) divide by zero, throwing before any index is read.
		return $list[ rand( $list.length ) ];
	}
	
	/**
	 * 確立で論理値を返します。
	 * @param $threshold 生成確立
	 * @return boolean
	 */
	public static boolean rand( float $threshold ){
		// The threshold is scaled to parts of ten million, e.g. 0.25 gives true when the draw is
		// below 2500000; 0 never and 1 always return true.
		return rand(10000000) < 10000000 * $threshold;
	}

	/**
	 * フォーマットを行います。
	 * @param $val 対象
	 * @return String
	 */
	public static String numberformat( int $val ){
		return NumberFormat.getInstance().format( $val );
	}

	/**
	 * 指定の点間の傾きを取得します。
	 * @param $p 対象となる点
	 * @param $q 対象となる点
	 * @return float 指定の点間の傾き
	 */
	public static float getSlope( PointF $p , PointF $q ){
		Logger.trace( MathUtil.class , "getSlope" , "( %.2f, %.2f), ( %.2f, %.2f )" , $p.x , $p.y , $q.x , $q.y );
		// A horizontal pair returns 0 before the vertical check, so two identical points give 0,
		// not NaN; a vertical pair gives NaN.
		return ( $p.y == $q.y ) ? 0.0f : ( ( $p.x == $q.x ) ? Float.NaN : ( $p.y - $q.y ) / ( $p.x - $q.x ) );
	}
	
	/**
	 * 指定の点間の傾きを取得します。
	 * @param $p 対象となる点
	 * @param $q 対象となる点
	 * @return float 指定の点間の傾き
	 */
	public static float getSlopeInvert( PointF $p , PointF $q ){
		// This is dx/dy, the reciprocal of getSlope; a vertical pair gives 0 and a horizontal pair
		// gives NaN.
		return ( $p.x == $q.x ) ? 0.0f : ( ( $p.y == $q.y ) ? Float.NaN : ( $p.x - $q.x ) / ( $p.y - $q.y ) );
	}
	
	/**
	 * 2 つの線分の交点を取得します。
	 * @param $p 対象となる点
	 * @param $q 対象となる点
	 * @param $s 対象となる点
	 * @param $t 対象となる点
	 * @return PointF
	 */
	public static PointF getCross( PointF $p , PointF $q , PointF $s , PointF $t ){

		PointF $cross = null;

		float ps = Float.NaN;
		float pt = Float.NaN;

		// Slopes stay NaN for vertical segments, and the branches below test x equality rather
		// than comparing NaN.
		if( $p.x != $q.x ){
			ps = ( $p.y - $q.y ) / ( $p.x - $q.x );
		}	

		if( $s.x != $t.x ){
			pt = ( $s.y - $t.y ) / ( $s.x - $t.x );
		}

		if( $p.x == $q.x && $p.y == $q.y ){
			Logger.trace(String.format( "[%s::%s] p, q is point." , MathUtil.class.getSimpleName() , "getCross" ));
		} else if( $s.x == $t.x && $s.y == $t.y ){
			Logger.trace(String.format( "[%s::%s] s, t is point." , MathUtil.class.getSimpleName() , "getCross" ));
		} else if( ps == pt || ( $p.x == $q.x && $s.x == $t.x ) ){
			Logger.trace(String.format( "[%s::%s] p, q and s, t is parallel." , MathUtil.class.getSimpleName() , "getCross" ));
		} else if( $p.x == $q.x ){
			Logger.trace(String.format( "[%s::%s] p, q is vertical." , MathUtil.class.getSimpleName() , "getCross" ));
			$cross = new PointF( $p.x , ( ( $p.x - $s.x ) * pt ) + $s.y );
		} else if( $s.x == $t.x ){
			Logger.trace(String.format( "[%s::%s] s, t is vertical." , MathUtil.class.getSimpleName() , "getCross" ));
			$cross = new PointF( $s.x , ( ( $s.x - $p.x ) * ps ) + $p.y );
		} else {
			// Solves ps*(x - p.x) + p.y == pt*(x - s.x) + s.y for x; the result is on the infinite
			// lines, not checked against segment ends.
			float x = ( ps * $p.x - $p.y - pt * $s.x + $s.y ) / ( ps - pt );
			$cross = new PointF( x , ( ( x - $p.x ) * ps ) + $p.y );
		}

		return $cross;
	}
	
	/**
	 * 2 点間の傾きと、長さと、向きから新しい点を取得します。
	 * @param $q 対象となる点
	 * @param $d 距離
	 * @param $which 線分の方向の選択値
	 * @return PointF
	 */
	public static PointF getPoint( PointF $p , PointF $q , int $d , boolean $which ){
		return MathUtil.getPoint( $p , $q , (float)$d , $which );
	}
	
	/**
	 * 2 点間の傾きと、長さと、向きから新しい点を取得します。
	 * @param $p 対象となる点
	 * @param $q 対象となる点
	 * @param $d 距離
	 * @param $which 線分の方向の選択値
	 * @return PointF
	 */
	public static PointF getPoint( PointF $p , PointF $q , float $d , boolean $which ){
		
		PointF $source = null;
		
		// For a vertical pair the offset is along x, i.e. perpendicular to the line through p and
		// q.
		if( $p.x == $q.x ){
			$source = ( $which ) ? new PointF( $p.x + $d , $p.y ) : new PointF( $p.x - $d , $p.y );
		} else if( $p.y == $q.y ){
			$source = ( $which ) ? new PointF( $p.x , $p.y + $d ) : new PointF( $p.x , $p.y - $d );
		} else {
			float a = getSlope( $p , $q );
			int x, y;
			// Offsets are truncated to int, so the new point is at roughly distance d along the
			// perpendicular, short by up to one unit per axis.
			if( Math.abs( a ) > 1 ){
				x = (int)( ( a * $d ) / Math.sqrt( ( a * a ) + 1 ) );
				if( !$which ) x *= -1;
				// Perpendicular direction: y offset is -x/a so the vector (x, y) is orthogonal to
				// slope a.
				y = (int)( -(double)x / a );
			}
			else {
				a = getSlopeInvert( $p , $q );
				y = (int)( ( a * $d ) / Math.sqrt( ( a * a ) + 1 ) );
				if( !$which ) y *= -1;
				x = (int)( -(double)y / a );
			}
			$source = new PointF( $p.x + x , $p.y + y );
		}
		
		return $source;
		
	}
	
	/**
	 * 絶対値を取得します。
	 * @param $val
	 * @return float
	 */
	public static float abs( float $val ){
		return ( $val < 0 ) ? -$val : $val;
	}
	
	/**
	 * 絶対値を取得します。
	 * @param $val
	 * @return int
	 */
	public static int abs( int $val ){
		// Integer.MIN_VALUE has no positive counterpart and is returned unchanged.
		return ( $val < 0 ) ? -$val : $val;
	}
	
	/**
	 * 中間点を取得します。
	 * @param $p 対象となる点
	 * @param $q 対象となる点
	 * @return Point
	 */
	public static Point center( Point $p , Point $q ){
		// The shift binds looser than +, so this is (p.x + q.x) >> 1, rounding toward negative
		// infinity; e.g. (-3 + 0) >> 1 is -2.
		return new Point( $p.x + $q.x >> 1 , $p.y + $q.y >> 1 );
	}
	
	/**
	 * 指定の数列を連番で出力します。
	 * @param $begin 始まり
	 * @param $end 終わり
	 * @return int[]
	 */
	public static int[] seq(int $begin, int $end) {
		return seq( $begin , $end , 1 );
	}

	/**
	 * 指定の数列を連番で出力します。
	 * @param $begin 始まり
	 * @param $end 終わり
	 * @param $step 歩幅
	 * @return int[]
	 */
	public static int[] seq(int $begin, int $end, int $step) {
		List<Integer> $list = new ArrayList<Integer>();
		// The end is inclusive; a step of zero or less with begin <= end never terminates.
		for( int $i = $begin;$i <= $end;$list.add( $i ) , $i += $step );
		int[] $result = new int[ $list.size() ];
		for( int $i = 0;$i < $list.size();$result[ $i ] = $list.get( $i ) , $i++ );
		return $result;
	}
	
	/**
	 * 小数点の切り捨てを行います。
	 * @param $value 対象
	 * @return int
	 */
	public static int floor( double $value ){
		return (int)Math.floor( $value );
	}

	/**
	 * 小数点の切り捨てを行います。
	 * @param $value 対象
	 * @return int
	 */
	public static int floor( float $value ){
		return (int)Math.floor( $value );
	}
	
	/**
	 * 小数点の繰り上げを行います。
	 * @param $value 対象
	 * @return int
	 */
	public static int ceil( double $value ){
		return (int)Math.ceil( $value );
	}

	/**
	 * 小数点の繰り上げを行います。
	 * @param $value 対象
	 * @return int
	 */
	public static int ceil( float $value ){
		return (int)Math.ceil( $value );
	}
	
	/**
	 * 指定の地点よりも上の位置か判定します。
	 * @param $p 対象となる点
	 * @param $q 対象となる点
	 * @param $r 判定対象の点
	 * @return boolean
	 */
	public static boolean isAbove( PointF $p , PointF $q , PointF $r ){
		
		float a = MathUtil.getSlope( $p , $q );
		
		// A vertical pair has no slope (NaN), so r is never above it.
		return Float.isNaN( a ) ? false : ( 
			( Math.abs(a) < 1 ) ? ( $r.y > ( ( $r.x - $p.x ) * a ) + $p.y ) : ( 
			( a > 0 ) ? ( $r.x < ( ( $r.y - $p.y ) * MathUtil.getSlopeInvert( $p , $q ) ) + $p.x ) : 
			( $r.x > ( ( $r.y - $p.y ) * MathUtil.getSlopeInvert( $p , $q ) ) + $p.x ) ) );
	}
	
	/**
	 * 二つの値を比較し、指定の範囲で同一か判定します。
	 * @param $v1 値１
	 * @param $v2 値１
	 * @return boolean
	 */
	public static boolean isEquals( float $v1 , float $v2 ){
		return isEquals( $v1 , $v2 , 0.01f );
	}
	
	/**
	 * 二つの値を比較し、指定の範囲で同一か判定します。
	 * @param $v1 値１
	 * @param $v2 値１
	 * @param $error 許容値 ( default : 小数点単位で verify )
	 * @return boolean
	 */
	public static boolean isEquals( float $v1 , float $v2 , float $error ){
		// Values are bucketed by truncation, so 0.019 and 0.021 differ at 0.01 while 0.011 and
		// 0.019 match; truncation toward zero also merges -0.009 and 0.009.
		return (int)( $v1 / $error ) == (int)( $v2 / $error );
	}
	
	/**
	 * 指定の桁の数を取得します。
	 * @param $number 数値
	 * @param $digit 桁
	 * @return int
	 */
	public static int getDigit(int $number, int $digit) {
		String $string = StringUtil.format( "%d" , $number );
		// The index counts from the right: digit 0 is the ones place.
		$string = StringUtil.stringAt( $number , $string.length() - $digit - 1 );
		return ( !StringUtil.empty( $string ) ) ? Integer.valueOf( $string ) : 0;
	}
	
	/**
	 * 指定の桁の数を取得します。
	 * @param $number 数値
	 * @param $digit 桁
	 * @return int
	 */
	public static int getDigit(float $number, int $digit) {
		if( $digit < 0 ){
			// A negative digit shifts the fraction into the integer part, e.g. 3.14 with digit -1
			// becomes 31 and reads its ones place, 1.
			$number *= (float)Math.pow( 10 , -$digit );
			$digit = 0;
		}
		return getDigit( (int)$number , $digit );
	}
	
	/**
	 * 10 の乗数を取得します。
	 * @param $exp
	 * @return int
	 */
	public static int pow10( int $exp ){
		// Values beyond the int range are clamped by the cast to Integer.MAX_VALUE.
		return (int)Math.pow( 10 , $exp );
	}
	
	/**
	 * 2 の乗数を取得します。
	 * @param $exp
	 * @return int
	 */
	public static int pow2( int $exp ){
		return (int)Math.pow( 2 , $exp );
	}
	
	/**
	 * 指定の値が指定の範囲内かどうかを判定します。
	 * @param $val 対象
	 * @param $min 最小値
	 * @param $max 最大値
	 * @return boolean
	 */
	public static boolean inRange(int $val, int $min, int $max) {
		return $val >= $min && $val <= $max;
	}
	
}
