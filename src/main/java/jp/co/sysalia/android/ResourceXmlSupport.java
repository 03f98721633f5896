/*
 * Adds name-based access to compiled XML resources under the "xml" type, returned as parsers.
 */
package jp.co.sysalia.android;

import android.content.res.XmlResourceParser;

public class ResourceXmlSupport extends ResourceStringSupport {
	protected static final String KEY_XML = "xml";

	public static Class getXmlClass() {
		return ClassUtil.getInnerClass("xml", Resource.r);
	}

	public static boolean hasXml(String key) {
		return Resource.has("xml", key);
	}

	/**
	 * The caller owns the returned XmlResourceParser and should close it when done. A missing key,
	 * or a failure to open the resource, gives null and is logged without a stack trace.
	 */
	public static XmlResourceParser getXml(String key) {
		XmlResourceParser xml = null;
		if (!Resource.hasXml(key)) {
			Logger.error(ResourceXmlSupport.class, "getXml", "key '%s' is not found.", new Object[] { key });
			return xml;
		}
		try {
			xml = Resource.getContext().getResources().getXml(Resource.get(KEY_XML, key));
		} catch (Exception e) {
			Logger.error(ResourceXmlSupport.class, "getXml", "failed to get '%s'.", new Object[] { key });
		}
		return xml;
	}

}
