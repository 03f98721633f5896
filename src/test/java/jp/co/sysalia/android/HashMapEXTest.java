/*
 * Exercises HashMapEX as a key-value carrier. It parses JSON text into string values and nested
 * maps and writes JSON back. It also covers query strings, number storage that does not depend on
 * the locale, repeated XML elements kept in document order, Base64 byte arrays, and the neutral
 * results that malformed input gives. Each test builds fresh maps; only the default locale is
 * changed globally, and a finally block restores it.
 */
package jp.co.sysalia.android;

import static org.junit.Assert.*;

import android.util.Xml;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class HashMapEXTest {
    @Test
    public void jsonAndQueryConversions() throws Exception {
        HashMapEX map = new HashMapEX("{\"s\":\"x\",\"n\":1.5,\"i\":2,\"b\":true,\"z\":null,"
                + "\"o\":{\"k\":\"v\"},\"l\":[\"p\",\"q\"]}");
        // Scalars read back as strings: 1.5, 2 and true keep their JSON spelling, and JSON null
        // reads as an empty string.
        assertEquals("1.5", map.getString("n"));
        assertEquals("2", map.getString("i"));
        assertEquals("true", map.getString("b"));
        assertEquals("", map.getString("z"));
        assertEquals("v", map.getHashMapEX("o").getString("k"));
        // A JSON array becomes a nested map keyed by index, so element 1 is read under the key
        // "1".
        assertEquals("q", map.getHashMapEX("l").getString("1"));

        // nested JSON text is embedded, plain values stay strings, media_user_attributes stays text
        map.set("media_user_attributes", "{\"a\":1}");
        // The output is parsed again with JSONObject, so getJSONObject and getJSONArray fail if
        // nested values were written as quoted strings.
        JSONObject out = new JSONObject(map.getJSON());
        assertEquals("v", out.getJSONObject("o").getString("k"));
        assertEquals("q", out.getJSONArray("l").getString(1));
        assertEquals("1.5", out.get("n"));
        assertEquals("{\"a\":1}", out.get("media_user_attributes"));
        // Parsing the output again must give an equal map, so the round trip loses nothing.
        assertEquals(map, new HashMapEX(map.getJSON()));

        HashMapEX query = new HashMapEX();
        // Only the first '=' of each pair splits the key from the value, so b keeps "x=y".
        query.setQuery("a=1&b=x=y");
        assertEquals("{\"a\":\"1\",\"b\":\"x=y\"}", query.getJSON());
    }

    @Test
    public void numbersReadBackUnderACommaLocaleAndTinyValuesKeepTheirValue() {
        Locale locale = Locale.getDefault();
        // Under the German locale the decimal separator is a comma; the finally block restores the
        // previous default so later tests are not affected.
        Locale.setDefault(Locale.GERMANY);
        try {
            HashMapEX map = new HashMapEX();
            map.set("d", 1.5);
            map.set("f", 2.5f);
            // Values as small as 1e-9 must come back exactly, for both the double and the float
            // setter.
            map.set("tiny", 1e-9);
            map.set("tinyf", 1e-9f);
            assertEquals(1.5, map.getDouble("d"), 0);
            assertEquals(2.5f, map.getFloat("f"), 0);
            assertEquals(1e-9, map.getDouble("tiny"), 0);
            assertEquals(1e-9f, map.getFloat("tinyf"), 0);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void repeatedXmlElementsListInDocumentOrder() throws Exception {
        StringBuilder xml = new StringBuilder("<list>");
        // Twelve items take the indices into two digits, and the test still expects document
        // order; each element's content is read under the key "text".
        for (int i = 0; i < 12; i++) {
            xml.append("<item>").append(i).append("</item>");
        }
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml.append("</list>").toString()));
        HashMapEX map = new HashMapEX(parser);
        ArrayList<HashMapEX> items = map.getArrayRecursive("list.item");
        assertEquals(12, items.size());
        for (int i = 0; i < 12; i++) {
            assertEquals(String.valueOf(i), items.get(i).getString("text"));
        }
    }

    @Test
    public void badInputLeavesMapUnchanged() {
        HashMapEX map = new HashMapEX("k", "v");
        // Empty text, text that is not JSON and a null JSONObject each return false and leave the
        // single entry in place.
        assertFalse(map.setJSON(""));
        assertFalse(map.setJSON("not json"));
        assertFalse(map.set((JSONObject) null));
        assertEquals(1, map.size());
        // A map built from bad text stays empty and writes "{}".
        assertEquals("{}", new HashMapEX("not json").getJSON());
        assertTrue(map.getHashMapEX("missing").isEmpty());
        // getHashMapEX does not give null: a missing key and a key that holds a plain string both
        // yield an empty map.
        assertTrue(map.getHashMapEX("k").isEmpty());

        // byte arrays as Base64; null stores ""
        map.set("bytes", new byte[] {1, 2, 3});
        assertArrayEquals(new byte[] {1, 2, 3}, map.getByteArray("bytes"));
        map.set("none", (byte[]) null);
        assertEquals("", map.getString("none"));
        // A value that is not valid Base64 reads back as null rather than as bytes.
        assertNull(new HashMapEX("x", "a").getByteArray("x"));

        // the EX classes format without a checked exception, and give null for non-JSON
        assertEquals("[\n  1\n]", JSON.toString("[1]", 2));
        assertNull(JSON.toString("{", 2));
    }
}
