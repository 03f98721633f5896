/*
 * Array helpers for shuffling, removing duplicates and checking indexes, built on the conversion
 * methods inherited from ArrayUtilCastSupport. The two map-array shuffles build a shuffled
 * permutation of indexes with the int[] shuffle and read the input through it. All four shuffles
 * return new arrays and leave their input in place.
 */
package jp.co.sysalia.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class ArrayUtil extends ArrayUtilCastSupport {

    public static class Keys {

    }

    public static final int NOT_FOUND = -1;

    /**
     * Copies the input, then for each position i swaps it with position rand() % length. An empty
     * array returns an empty copy and never reaches the modulo; null returns null.
     */
    public static int[] shuffle(int[] in) {
        if (in == null)
            return null;

        // prepare values.
        int[] out = new int[in.length];
        for(int i=0; i<in.length; i++) {
            out[i] = in[i];
        }

        // shuffle the values.
        for(int i=0; i<out.length; i++) {
            int index = MathUtil.rand() % out.length;
            int temp = out[index];
            out[index] = out[i];
            out[i] = temp;
        }

        // return
        return out;
    }

    /**
     * Same copy-and-swap as the int[] version; the elements are shared references, not copied.
     */
    public static String[] shuffle(String[] in) {
        if (in == null)
            return null;

        // prepare values.
        String[] out = new String[in.length];
        for(int i=0; i<in.length; i++) {
            out[i] = in[i];
        }

        // shuffle the values.
        for(int i=0; i<out.length; i++) {
            int index = MathUtil.rand() % out.length;
            String temp = out[index];
            out[index] = out[i];
            out[i] = temp;
        }

        // return
        return out;
    }

    /**
     * arr must be non-null, because arr.length is read with no check. Example: for 3 maps the
     * indexes 0,1,2 may come back as 2,0,1, giving arr[2], arr[0], arr[1], and each chosen index
     * is logged.
     */
    public static HashMapEX[] shuffle(HashMapEX[] arr) {
        // temp
        int[] ints = new int[arr.length];
        for(int i=0; i<arr.length; i++) {
            ints[i] = i;
        }

        ints = shuffle(ints);

        List<HashMap<String, String>> list;
        list = new ArrayList<HashMap<String, String>>();
        for(int i=0; i<arr.length; i++) {
            list.add(arr[ints[i]]);

            Logger.trace(ArrayUtil.class,
                    "shuffle", "index '%d' added.", ints[i]);
        }

        // return
        return list.toArray(new HashMapEX[0]);
    }

    /**
     * The unchecked cast is needed because Java cannot create a Hashtable<String, String>[]
     * directly.
     */
    @SuppressWarnings("unchecked")
    public static Hashtable<String, String>[] shuffle(Hashtable<String, String>[] arr) {
        // temp
        int[] ints = new int[arr.length];
        for(int i=0; i<arr.length; i++) {
            ints[i] = i;
        }

        ints = shuffle(ints);

        List<Hashtable<String, String>> list;
        list = new ArrayList<Hashtable<String, String>>();
        for(int i=0; i<arr.length; i++) {
            list.add(arr[ints[i]]);

            Logger.trace(ArrayUtil.class,
                    "shuffle", "index '%d' added.", ints[i]);
        }

        // return
        return (Hashtable<String, String>[]) list.toArray(new Hashtable[0]);
    }

    /**
     * Keeps the first occurrence of each value in its original order, comparing with equals
     * through contains. For example, ["a","b","a",null,null] becomes ["a","b",null]. arrays must
     * not be null, and the contains scans make the cost grow with the square of the size.
     */
    public static String[] uniq(String[] arrays) {
        List<String> list = new ArrayList<>();
        for (String val : arrays) {
            if (!list.contains(val)) {
                list.add(val);
            }
        }

        return list.toArray(new String[0]);
    }

    /**
     * Same rule as the array version, but a null list returns null.
     */
    public static List<String> uniq(List<String> arrays) {
        if (arrays == null)
            return null;

        List<String> list = new ArrayList<>();
        for (String val : arrays) {
            if (!list.contains(val)) {
                list.add(val);
            }
        }

        return list;
    }

    /**
     * True only for a non-empty array and 0 <= index <= length-1; with length 3, indexes 0 to 2
     * pass and -1 or 3 fail.
     */
    public static boolean has(String[] values, int index) {
        return
                !StringUtil.empty(values) &&
                        index >= 0 && index <= (values.length - 1);
    }

    public static boolean has(HashMapEX[] values, int index) {
        return
                !HashMapEX.empty(values) &&
                        index >= 0 && index <= (values.length - 1);
    }
}
