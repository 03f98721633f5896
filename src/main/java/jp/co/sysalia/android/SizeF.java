/*
 * Float counterpart of Size that keeps fractional width and height instead of truncating them.
 */
package jp.co.sysalia.android;

import android.graphics.Rect;
import android.graphics.RectF;

public class SizeF {
	public float width;
	public float height;
	
	public SizeF() {
		this.width = 0;
		this.height = 0;
	}
	
	public SizeF(float width, float height) {
		this.width = width;
		this.height = height;
	}
	
	public SizeF(Rect r) {
		this.width = r.right-r.left;
		this.height = r.bottom-r.top;
	}
	
	public SizeF(RectF r) {
		this.width = r.right-r.left;
		this.height = r.bottom-r.top;
	}
	
	public SizeF(String width, String height) {
		this.width = Float.valueOf(width);
		this.height = Float.valueOf(height);
	}
	
	public SizeF(Size size) {
		this.width = size.width;
		this.height = size.height;
	}
	
	public SizeF(SizeF size) {
		this.width = size.width;
		this.height = size.height;
	}
	
	public float getSize() {
		return width*height;
	}
	
	/**
	 * Compares with an integer Size by widening its ints to float, so 2.0 by 3.0 equals Size(2, 3)
	 * but 2.5 by 3.0 does not; null gives false.
	 */
	public boolean equals(Size size) {
		return (size == null) ? false : (width == size.width && height == size.height);
	}
}
