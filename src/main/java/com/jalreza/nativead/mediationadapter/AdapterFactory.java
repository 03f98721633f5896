package com.jalreza.nativead.mediationadapter;

import com.jalreza.common.Log;

import java.lang.reflect.Constructor;
import java.util.Map;

public abstract class AdapterFactory {

	/**
	 * Returns null when the class is missing, is not an AdapterBase, or its (Map) constructor
	 * cannot be found or invoked; every failure is logged, none is thrown.
	 */
	public static AdapterBase getAdapter(String s, Map<String, String> map) {
		try {
			Class c = getClass(s);
			if (c == null) {
				return null;
			} else {
				Constructor con = c.getConstructor(new Class[]{Map.class});
				return (AdapterBase) con.newInstance(new Object[]{map});
			}
		} catch (NoSuchMethodException nsme) {
			Log.e(s + " is not correct. Please add the correct library.");
		} catch (Exception e) {
			Log.e(e);
		}
		return null;
	}

	private static Class<AdapterBase> getClass(String s) {
		try {
			Class<AdapterBase> c = AdapterBase.class;
			// Loads the adapter by name at run time, so a missing ad network library shows up as
			// ClassNotFoundException here rather than a link error.
			Class c2 = Class.forName(s);
			if (c.isAssignableFrom(c2)) {
				// Fails here if the adapter lacks a (Map) constructor
				Constructor con = c2.getConstructor(new Class[]{Map.class});
			} else {
				return null;
			}
			return c2;
		} catch (ClassNotFoundException cnfe) {
			Log.e(s + " not found. Please make sure adapter has been added to the library.");
		} catch (Exception e) {
			Log.e(e);
		}
		return null;
	}
}
