package jp.co.sysalia.android;

import android.graphics.Matrix;
import android.graphics.PointF;

/**
 * @category Base Object Extracts
 * 値の取得、設定に対応したMediaSDK用Matrixクラス
 */
public class MatrixEX extends Matrix {
	
	/**
	 * オブジェクトのマトリクス値を取り出します。
	 * @param $x X軸
	 * @param $y Y軸
	 * @return float
	 */
	public float get( int $x , int $y ){
		// Index into the row-major 3x3 array from getValues, x being the column; e.g. (2, 0) is
		// index 2, the x translation.
		int $index = ( $y * 3 ) + $x;
		float[] $values;
		float $out = 0;
		// Only the combined index is checked, so e.g. (4, 0) reads index 4 instead of failing.
		if( $index < 0 || $index > 8 ){
			Logger.error( this , "get" , "index '%d' is not valid." , $index );
		} else {
			$values = new float[ 9 ];
			getValues( $values );
			$out = $values[ $index ];
		}
		return $out;
	}

	/**
	 * オブジェクトの位置を指定の座標に設定します。
	 * @param $point 座標
	 * @return boolean 設定が成功した場合、true
	 */
	public boolean setTranslate( PointF $point ){
		boolean $out = false;
		if( $point == null ){
			
		} else {
			// Replaces the whole matrix with a pure translation; any scale or rotation is
			// discarded.
			setTranslate( $point.x , $point.y );
			$out = true;
		}
		return $out;
	}
	
	/**
	 * オブジェクトの位置をY軸上に更新します。
	 * @param $y Y座標
	 * @return boolean 更新が成功した場合、true
	 */
	public boolean setTranslateY( float $y ){
		// Only the y translation entry is replaced, so scale, rotation and x stay.
		float[] $values = new float[ 9 ];
		getValues( $values );
		$values[ MTRANS_Y ] = $y;
		setValues( $values );
		return true;
	}

	/**
	 * オブジェクトの位置をX軸上に更新します。
	 * @param $x X座標
	 * @return boolean 更新が成功した場合、true
	 */
	public boolean setTranslateX( float $x ){
		float[] $values = new float[ 9 ];
		getValues( $values );
		$values[ MTRANS_X ] = $x;
		setValues( $values );
		return true;
	}

	/**
	 * マトリクスのX軸上の値を取得します。
	 * @return float X座標
	 */
	public float getTranslateX() {
		return get( 2 , 0 );
	}

	/**
	 * マトリクスのY軸上の値を取得します。
	 * @return float Y座標
	 */
	public float getTranslateY() {
		return get( 2 , 1 );
	}

	/**
	 * マトリクスの拡大係数を取得します。
	 * @return float 拡大係数
	 */
	public float getScale() {
		// Reads only the x scale entry; with rotation this is not the scale factor.
		return get( 0 , 0 );
	}

	/**
	 * マトリクスの拡大係数を更新します。
	 * @param $scale 拡大係数
	 * @return boolean 更新が成功した場合、true
	 */
	public boolean setScale( float $scale ) {
		// Replaces the whole matrix, dropping any translation.
		super.setScale( $scale , $scale );
		return true;
	}

}
