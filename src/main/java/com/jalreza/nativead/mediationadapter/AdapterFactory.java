/*
 * Builds a mediation adapter by class name through reflection. getClass loads the class and keeps
 * it only if it extends AdapterBase and has a public Map constructor, then getAdapter calls that
 * constructor with the parameter map.
 */
package com.jalreza.nativead.mediationadapter;

import com.jalreza.common.Log;

import java.lang.reflect.Constructor;
import java.util.Map;

public abstract class AdapterFactory {

	public static AdapterBase getAdapter(String className, Map<String, String> map) {
		// Every lookup or construction failure is logged and yields null instead of throwing, so
		// callers must handle a null adapter.
		try {
			Class adapterClass = getClass(className);
			if (adapterClass == null) {
				return null;
			} else {
				Constructor con = adapterClass.getConstructor(new Class[]{Map.class});
				return (AdapterBase) con.newInstance(new Object[]{map});
			}
		} catch (NoSuchMethodException nsme) {
			Log.e(className + " is not correct. Please add the correct library.");
		} catch (Exception e) {
			Log.e(e);
		}
		return null;
	}

	private static Class<AdapterBase> getClass(String className) {
		try {
			Class adapterClass = Class.forName(className);
			if (AdapterBase.class.isAssignableFrom(adapterClass)) {
				// Fails here if the adapter lacks a (Map) constructor
				adapterClass.getConstructor(new Class[]{Map.class});
			} else {
				return null;
			}
			return adapterClass;
		} catch (ClassNotFoundException cnfe) {
			Log.e(className + " not found. Please make sure adapter has been added to the library.");
		} catch (Exception e) {
			Log.e(e);
		}
		return null;
	}
}
