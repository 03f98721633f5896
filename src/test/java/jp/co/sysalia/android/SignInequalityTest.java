/*
 * Checks the inequality classes, which compare numbers of any numeric type against a stored
 * threshold. The tests also build SQL fragments, either with a literal value or with a
 * placeholder. A serialized threshold is restored from a HashMapEX that SignInequality.is must
 * recognise, while foreign or null maps are rejected.
 */
package jp.co.sysalia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInequalityTest {
    @Test
    public void comparesWithStoredThresholdAndBuildsSql() {
        GreaterThan gt = new GreaterThan(1.5);
        assertTrue(gt.is(2));
        assertFalse(gt.is(1));
        // The comparison is strict, so the threshold 1.5 itself is not greater than 1.5.
        assertFalse(gt.is(1.5f));
        LessThan lt = new LessThan(10);
        assertTrue(lt.is(9L));
        assertFalse(lt.is(10.0));
        // With a value the fragment holds the number; without one it holds a '?' placeholder.
        assertEquals("n<5", lt.sql("n", 5));
        assertEquals("n>?", gt.sql("n"));

        // The threshold given as the text "7" survives serialization, and LessThanEqualTo includes
        // 7 itself.
        HashMapEX saved = new LessThanEqualTo("7").serialize();
        assertTrue(SignInequality.is(saved));
        LessThanEqualTo le = new LessThanEqualTo(saved);
        assertTrue(le.is(7));
        assertFalse(le.is(7.5f));
    }

    @Test
    public void nonNumericThresholdCountsAsZeroAndForeignMapsAreRejected() {
        // Text that is not a number gives a threshold of 0, so 1 passes and -1 fails.
        GreaterThan gt = new GreaterThan("abc");
        assertTrue(gt.is(1));
        assertFalse(gt.is(-1L));
        HashMapEX other = new HashMapEX();
        // A map whose class entry names an unrelated class is not recognised, and neither is a
        // null map.
        other.set("class", "java.lang.String");
        assertFalse(SignInequality.is(other));
        assertFalse(SignInequality.is(null));
    }
}
