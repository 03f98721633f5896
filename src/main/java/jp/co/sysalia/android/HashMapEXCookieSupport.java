/*
 * Parses a cookie-style string of name=value parts separated by ";" into entries.
 */
package jp.co.sysalia.android;

import java.util.ArrayList;

public class HashMapEXCookieSupport extends HashMapEXMultipartSupport {
	private static final long serialVersionUID = 1L;

	public boolean setCookie(String value) {
		if (StringUtil.empty(value))
			return false;
		String[] lines = StringUtil.preg_split(";", value);
		if (StringUtil.empty(lines))
			return true;
		ArrayList<String> matches = new ArrayList<String>();
		for (String line : lines) {
			matches.clear();
			// The lazy first group splits at the first "=", so "b=x=y" gives name "b" and value
			// "x=y"; a part without "=", such as "secure", is stored with an empty value. Names
			// are not trimmed here.
			if (StringUtil.preg_match("^(.*?)=(.*)$", line, matches) == false) {
				set(line, "");
				continue;
			}
			set(matches.get(1), matches.get(2));
		}
		return true;
	}
}
