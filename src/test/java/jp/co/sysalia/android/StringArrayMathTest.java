/*
 * Checks the string, array, file-path and number helpers. It also checks the neutral results they
 * give on bad input: false, null, 0, "" or an empty array instead of exceptions. Every call is
 * static and takes fresh values, so the tests share nothing.
 */
package jp.co.sysalia.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringArrayMathTest {
    @Test
    public void matchesSplitsJoinsAndParses() {
        ArrayList<String> m = new ArrayList<String>();
        // The list receives the whole match first, then each group; the lazy first group stops at
        // the first '=', so the rest keeps "b=c".
        assertTrue(StringUtil.preg_match("^(.*?)=(.*)$", "a=b=c", m));
        assertEquals(Arrays.asList("a=b=c", "a", "b=c"), m);
        ArrayList<ArrayList<String>> all = new ArrayList<ArrayList<String>>();
        // Each match adds its own list in the same layout, so match 1 is "2b", "2", "b".
        assertTrue(StringUtil.preg_match_all("(\\d)(\\w)", "1a 2b", all));
        assertEquals(Arrays.asList("2b", "2", "b"), all.get(1));
        // The empty pieces at the start and between doubled separators are kept, but the trailing
        // one is dropped, as String.split does.
        assertArrayEquals(new String[]{"", "a", "", "b"}, StringUtil.preg_split("/", "/a//b/"));
        // Only the text from the last '?' onward is removed.
        assertEquals("x?y", FileUtil.trimLastQuestion("x?y?z"));
        // The empty pieces from the leading and trailing '/' are dropped.
        assertArrayEquals(new String[]{"a", "b"}, FileUtil.split("/a/b/"));

        HashMapEX query = new HashMapEX();
        query.set("k", "v&w x");
        query.set("n", "1");
        // With true the values are URL-encoded, so '&' becomes %26 and the space becomes '+'; the
        // keys keep their insertion order.
        assertEquals("k=v%26w+x&n=1", query.getQuery(true));
        assertEquals("a,b", ArrayUtil.join(",", new String[]{"a", "b"}));

        // "1.500000" parses as an int by dropping the fraction, and a Double of 12.7 truncates to
        // 12.
        assertEquals(1, MathUtil.parseInt("1.500000"));
        assertEquals(12, MathUtil.parseInt((Object) 12.7));
        // min compares the strings as numbers.
        assertEquals(7, MathUtil.min(new String[]{"9", "7", "8"}));
        // Places count from 0 at the ones digit, so place 1 of 345 is 4; a place past the last
        // digit gives 0.
        assertEquals(4, MathUtil.getDigit(345, 1));
    }

    @Test
    public void badNumbersEmptyInputAndOutOfRangeGiveNeutralValues() {
        assertFalse(MathUtil.isInt("1.5"));
        assertFalse(MathUtil.isFloat(null));
        assertFalse(MathUtil.isDouble("abc"));
        assertEquals(0, MathUtil.parseInt("abc"));
        assertEquals(0, MathUtil.parseLong(null));
        assertEquals(0f, MathUtil.parseFloat(""), 0);
        // The array overload returns null for a null array rather than an empty array.
        assertNull(MathUtil.parseInt((String[]) null));

        // Two nulls count as equal, and emptyOR is true when any argument is null or empty.
        assertTrue(StringUtil.equals(null, null));
        assertFalse(StringUtil.equals("a", null));
        assertTrue(StringUtil.emptyOR("a", null));
        assertFalse(StringUtil.preg_match("a", null));
        // An invalid pattern returns false instead of throwing, and asking for a group when
        // nothing matches gives null.
        assertFalse(StringUtil.preg_match("(", "("));
        assertNull(StringUtil.preg_match("^(.+)\\?.+$", "x?", 1));
        // format returns null for a null pattern or for arguments that do not fit it.
        assertNull(StringUtil.format(null));
        assertNull(StringUtil.format("%d", "text"));
        assertEquals("", StringUtil.urlencode(null));
        // A negative length counts back from the end: starting at index 1 and leaving off the last
        // two gives "bcd"; a start past the end gives "".
        assertEquals("bcd", StringUtil.substr("abcdef", 1, -2));
        assertEquals("", StringUtil.substr("abc", 5));

        assertEquals("", ArrayUtil.join(",", (String[]) null));
        assertFalse(ArrayUtil.inArray("a", null));
        // An index out of range gives null, and slicing past the end gives an empty array.
        assertNull(ArrayUtil.objectAt(new String[]{"a"}, 1));
        assertEquals(0, ArrayUtil.slice(new String[]{"a"}, 5).length);
        // emptyAND is true only when every argument is null or empty.
        assertTrue(ArrayUtil.emptyAND(null, new byte[0]));
        assertFalse(ArrayUtil.emptyAND(null, new byte[]{1}));
        assertEquals(0, MathUtil.getDigit(345, 5));
    }
}
