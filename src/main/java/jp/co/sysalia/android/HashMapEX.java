/*
 * Converts between a string-to-string map and many Android, JSON and XML sources, and reads nested
 * data back out by path. Each constructor fills the map through the set and put overloads of the
 * support classes it extends, so every value ends up as a string and nested maps are kept as their
 * JSON text. XML is read by a depth-first walk: xml() turns one element into a map of its
 * attributes, its trimmed text under "text" and its child elements, and xmlKey() picks a key so
 * repeated tags don't overwrite each other. getStringRecursive and getArrayRecursive then follow
 * dot-separated paths through those nested JSON strings, and getStringArrayList gathers the
 * numbered "name#N" entries that xmlKey creates.
 */
package jp.co.sysalia.android;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class HashMapEX extends HashMapEXEmptySupport {
	public HashMapEX() {
	}

	/**
	 * Each attribute becomes one entry from its name to its value; a null attribute set leaves the
	 * map empty.
	 */
	public HashMapEX(AttributeSet attrs) {
		if (attrs != null) {
			for (int i = 0; i < attrs.getAttributeCount(); i++) {
				set(attrs.getAttributeName(i), attrs.getAttributeValue(i));
			}
		}
	}

	/**
	 * Copies through put, which in HashMapEXBase stores a null value as an empty string; a null
	 * map leaves this one empty.
	 */
	public HashMapEX(HashMap<String, String> data) {
		if (data != null) {
			for (String key : data.keySet()) {
				put(key, data.get(key));
			}
		}
	}

	public HashMapEX(Map<String, String> data) {
		if (data != null) {
			for (String key : data.keySet()) {
				put(key, data.get(key));
			}
		}
	}

	/**
	 * A null or empty source leaves this map empty.
	 */
	public HashMapEX(HashMapEX data) {
		if (!HashMapEX.empty(data)) {
			for (String key : data.getKeys()) {
				put(key, data.get(key));
			}
		}
	}

	/**
	 * A Rect(1, 2, 30, 40) gives left=1, top=2, right=30 and bottom=40, each stored as decimal
	 * text.
	 */
	public HashMapEX(Rect rect) {
		if (rect != null) {
			set("left", rect.left);
			set("top", rect.top);
			set("right", rect.right);
			set("bottom", rect.bottom);
		}
	}

	public HashMapEX(Intent intent) {
		this.set(intent);
	}

	/**
	 * Keys are the list indexes, so ["a", "b"] maps 0 to "a" and 1 to "b"; the array constructor
	 * below does the same.
	 */
	public HashMapEX(ArrayList<String> data) {
		if (data != null) {
			for (int i = 0; i < data.size(); i++) {
				set(i, data.get(i));
			}
		}
	}

	public HashMapEX(String[] data) {
		if (data != null) {
			for (int i = 0; i < data.length; i++) {
				set(i, data[i]);
			}
		}
	}

	/**
	 * Walks from the parser's current event to the end of the document; xml() reads each top-level
	 * element whole and leaves the parser on that element's END_TAG, so the next() below moves
	 * past it.
	 */
	public HashMapEX(XmlPullParser data) {
		if (data == null)
			return;
		try {
			int eventType = data.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					this.set(xmlKey(this, data), xml(data));
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = data.next();
			}
		} catch (Exception e) {
			// After a parse failure the trace is printed and the entries read so far are kept.
			e.printStackTrace();
		}
	}

	public HashMapEX(JSONArray json) {
		this.set(json);
	}

	public HashMapEX(JSONArrayEX json) {
		this.set(json);
	}

	public HashMapEX(JSONObject json) {
		this.set(json);
	}

	public HashMapEX(JSONObjectEX json) {
		this.set(json);
	}

	public HashMapEX(String data) {
		setJSON(data);
	}

	/**
	 * The bytes are decoded with the platform default charset before being parsed as JSON; null
	 * leaves the map empty.
	 */
	public HashMapEX(byte[] data) {
		if (data != null) {
			setJSON(new String(data, 0, data.length));
		}
	}

	public HashMapEX(String key, int val) {
		this.set(key, val);
	}

	public HashMapEX(String key, String val) {
		this.set(key, val);
	}

	public HashMapEX(String key, boolean val) {
		this.set(key, val);
	}

	/**
	 * Returns a new map and changes neither argument; entries of hash2 overwrite equal keys from
	 * hash1, and two null or empty arguments give an empty map.
	 */
	public static HashMapEX merge(HashMapEX hash1, HashMapEX hash2) {
		HashMapEX data;
		if (HashMapEX.empty(hash1)) {
			data = new HashMapEX(hash2);
		} else {
			data = new HashMapEX(hash1);
			data.merge(hash2);
		}
		return data;
	}

	public boolean merge(String data) {
		return merge(new HashMapEX(data));
	}

	/**
	 * Returns false only for null; an empty map is a successful no-op, and keys already present
	 * take data's values.
	 */
	public boolean merge(HashMapEX data) {
		if (data == null)
			return false;
		for (String key : data.keySet()) {
			put(key, data.get(key));
		}
		return true;
	}

	public Hashtable<String, String> getHashtable() {
		Hashtable<String, String> record = new Hashtable<String, String>();
		String[] keys = getKeys();
		for (String key : keys) {
			record.put(key, getString(key));
		}
		return record;
	}

	public ContentValues getContentValue() {
		ContentValues values = new ContentValues();
		for (String key : getKeys()) {
			values.put(key, getString(key));
		}
		return values;
	}

	public Bundle getBundle() {
		Bundle bundle = new Bundle();
		String[] keys = getKeys();
		for (String key : keys) {
			bundle.putString(key, this.getString(key));
		}
		return bundle;
	}

	/**
	 * Checks only the array itself, so an array that holds null or empty maps counts as not empty.
	 */
	public static boolean empty(HashMapEX[] data) {
		return (data == null || data.length == 0) ? true : false;
	}

	public static boolean empty(HashMapEX data) {
		return (data == null) ? true : data.isEmpty();
	}

	// Repeated tag names are stored as name#0, name#1, ... together with name.count
	private String xmlKey(HashMapEX params, XmlPullParser data) {
		// Example with three <item> tags: the first is stored as "item"; the second copies it to
		// item#0, finds item#1 free, sets item.count to 2 and returns item#1; the third finds
		// item#2 free and sets item.count to 3. The plain "item" entry stays as well.
		if (!params.containsKey(data.getName()))
			return data.getName();
		if (!params.containsKey(String.format("%s#0", data.getName()))) {
			params.set(String.format("%s#0", data.getName()), params.getHashMapEX(data.getName()));
		}
		int count = 1;
		while (params.containsKey(String.format("%s#%d", data.getName(), count))) {
			count++;
		}
		params.set(String.format("%s.count", data.getName()), count + 1);
		return String.format("%s#%d", data.getName(), count);
	}

	/**
	 * The parser must be on a START_TAG; on any other event this logs and returns an empty map.
	 */
	private HashMapEX xml(XmlPullParser data) {
		HashMapEX result = new HashMapEX();
		try {
			String name = "";
			int eventType = data.getEventType();
			if (eventType == XmlPullParser.START_TAG) {
				name = data.getName();
				for (int i = 0; i < data.getAttributeCount(); i++) {
					Logger.trace(this, "xml", "key '%s', val '%s' is set.", data.getAttributeName(i), data
							.getAttributeValue(i));
					result.set(data.getAttributeName(i), data.getAttributeValue(i));
				}
			} else {
				Logger.error(this, "xml", "eventType is not START_TAG.");
				return result;
			}
			eventType = data.next();
			// Stops at the END_TAG that carries this element's own name; a nested element with the
			// same name is consumed by the recursive call, so its end tag never reaches this test.
			while (eventType != XmlPullParser.END_TAG || !name.equals(data.getName())) {
				switch (eventType) {
				case XmlPullParser.TEXT:
					String temp = data.getText();
					// Newlines are removed before trimming, and each TEXT event overwrites "text",
					// so for mixed content only the last text part is kept.
					temp = temp.replaceAll("\n", "");
					temp = temp.trim();
					result.set("text", temp);
					break;
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					// The child is keyed by xmlKey within this element, so repeated children
					// become child#0, child#1 and so on.
					result.set(xmlKey(result, data), xml(data));
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = data.next();
			}
		} catch (Exception e) {
			Logger.error(this, "xml", "eventType is not START_TAG.");
			// A null result reaches the caller's set(key, HashMapEX), which stores an empty map in
			// its place.
			return null;
		}
		return result;
	}

	/**
	 * Example: for "a.b" the value of a must be JSON object text; it is parsed and that map's "b"
	 * is returned. A path through a value that is not a JSON object gives null, as does "."
	 * because it splits into no segments.
	 */
	public String getStringRecursive(String index) {
		String result = null;
		List<String> indexes = new LinkedList<String>(Arrays.asList(index.split("\\.")));
		if (HashMapEX.empty(this) || indexes.size() == 0) {
			result = null;
		} else {
			String token = indexes.get(0);
			indexes.remove(0);
			if (indexes.isEmpty()) {
				result = getString(token);
			} else if (isHashMapEX(token)) {
				HashMapEX tmp = getHashMapEX(token, new HashMapEX());
				result = tmp.getStringRecursive(ArrayUtil.join(".", indexes.toArray(new String[indexes.size()])));
			}
		}
		return result;
	}

	/**
	 * The last segment is never looked up: once one segment is left, the list comes from the "#"
	 * entries of the current map. So for XML read under "root", "root.item" enters root and
	 * returns its numbered entries.
	 */
	public ArrayList<HashMapEX> getArrayRecursive(String index) {
		ArrayList<HashMapEX> result = null;
		List<String> indexes = new LinkedList<String>(Arrays.asList(index.split("\\.")));
		if (HashMapEX.empty(this) || indexes.size() == 0) {
			result = null;
		} else {
			String token = indexes.get(0);
			indexes.remove(0);
			if (indexes.isEmpty()) {
				result = getStringArrayList();
			} else if (isHashMapEX(token)) {
				HashMapEX tmp = getHashMapEX(token, new HashMapEX());
				result = tmp.getArrayRecursive(ArrayUtil.join(".", indexes.toArray(new String[indexes.size()])));
			}
		}
		return result;
	}

	/**
	 * Collects only keys containing '#', ordered by the name before the '#' and then by the number
	 * after it, so name#2 sorts before name#10.
	 */
	public ArrayList<HashMapEX> getStringArrayList() {
		// Keys without "#" sort before the numbered keys of the same prefix and are then dropped,
		// so "item" and "item.count" never reach the list; entries with different prefixes are
		// grouped by prefix in string order.
		ArrayList<String> keys = new ArrayList<String>(this.keySet());
		Collections.sort(keys, new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				String[] x = a.split("#", 2), y = b.split("#", 2);
				int c = x[0].compareTo(y[0]);
				if (c != 0 || x.length < 2 || y.length < 2)
					return c != 0 ? c : x.length - y.length;
				return Integer.compare(MathUtil.parseInt(x[1]), MathUtil.parseInt(y[1]));
			}
		});
		ArrayList<HashMapEX> items = new ArrayList<HashMapEX>();
		for (String key : keys) {
			if (!key.contains("#"))
				continue;
			items.add(getHashMapEX(key, new HashMapEX()));
		}
		return items;
	}
}
