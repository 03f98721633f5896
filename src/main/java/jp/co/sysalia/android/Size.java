/*
 * Integer width and height pair built from floats, rects, views, strings, maps or other sizes,
 * with an area, an equality test and map serialization that the HashMapEX constructor reads back.
 */
package jp.co.sysalia.android;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import java.util.List;

public class Size {
	public int width;
	public int height;
	
	public Size() {
		this.width = 0;
		this.height = 0;
	}
	
	/**
	 * The casts truncate toward zero, so 2.9 by 3.1 becomes 2 by 3.
	 */
	public Size(float width, float height) {
		this.width = (int)width;
		this.height = (int)height;
	}
	
	public Size(int width, int height) {
		this.width = width;
		this.height = height;
	}
	
	public Size(Rect r) {
		this.width = r.right-r.left;
		this.height = r.bottom-r.top;
	}
	
	public Size(RectF r) {
		this.width = (int)(r.right-r.left);
		this.height = (int)(r.bottom-r.top);
	}
	
	/**
	 * A null view leaves the size at 0 by 0, since int fields start at zero.
	 */
	public Size(View view) {
		if (view != null) {
			this.width = view.getWidth();
			this.height = view.getHeight();
		}
	}
	
	/**
	 * Integer.valueOf throws NumberFormatException on text that is not a plain integer, such as
	 * "12px".
	 */
	public Size(String width, String height) {
		this.width = Integer.valueOf(width);
		this.height = Integer.valueOf(height);
	}
	
	public Size(final HashMapEX hashMap) {
		if (!HashMapEX.empty(hashMap)) {
			this.width = hashMap.getInteger("width");
			this.height = hashMap.getInteger("height");
		}
	}
	
	public Size(Size size) {
		this.width = size.width;
		this.height = size.height;
	}
	
	public Size(SizeF size) {
		this.width = (int)size.width;
		this.height = (int)size.height;
	}
	
	public int getSize() {
		return width*height;
	}
	
	/**
	 * Takes a Size, so it is chosen only when the argument's static type is Size; a null argument
	 * gives false.
	 */
	public boolean equals(Size size) {
		return (size == null) ? false : (width == size.width && height == size.height);
	}
	
	public HashMapEX serialize() {
		HashMapEX hashMap = new HashMapEX();
		hashMap.set("width", width);
		hashMap.set("height", height);
		return hashMap;
	}
	
	/**
	 * Only null counts as empty; a 0 by 0 size does not.
	 */
	public static boolean empty(Size size) {
		return (size == null);
	}
	
	public static boolean empty(List<Size> sizes) {
		return (sizes == null || sizes.size() == 0);
	}
}
