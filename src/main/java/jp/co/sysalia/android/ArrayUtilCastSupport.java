/*
 * Converts between lists and arrays of one element type, and between boxed and primitive arrays.
 * Each method makes a new container of the same size and copies, boxes or unboxes the elements in
 * order, so object elements are shared, not cloned. A null input returns null, and an empty input
 * returns an empty result. The primitive and String-to-int conversions also log an error through
 * Logger on null; the list and array copies return null without logging.
 */
package jp.co.sysalia.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ArrayUtilCastSupport extends ArrayUtilConcatSupport {

    // CharSequence
    public static CharSequence[] toCharSequenceArray(ArrayList<CharSequence> vals) {
        CharSequence[] casts;
        if(vals == null) {
            casts = null;
        } else {
            casts = new CharSequence[vals.size()];
            for(int i=0; i<vals.size(); i++) {
                casts[i] = vals.get(i);
            }
        }

        return casts;
    }

    /**
     * String elements are stored directly, since String implements CharSequence.
     */
    public static CharSequence[] toCharSequenceArray(String[] vals) {
        CharSequence[] casts;
        if(vals == null) {
            casts = null;
        } else {
            casts = new CharSequence[vals.length];
            for(int i=0; i<vals.length; i++) {
                casts[i] = vals[i];
            }
        }

        return casts;
    }

    /**
     * Returns a new ArrayList holding the same references; adding to or removing from it does not
     * change the source array.
     */
    public static ArrayList<CharSequence> toCharSequenceArrayList(CharSequence[] vals) {
        ArrayList<CharSequence> casts;
        if(vals == null) {
            casts = null;
        } else {
            casts = new ArrayList<CharSequence>();
            for(CharSequence val: vals) {
                casts.add(val);
            }
        }

        return casts;
    }

    // Context
    public static Context[] toContextArray(ArrayList<Context> vals) {
        Context[] casts;
        if(vals == null) {
            casts = null;
        } else {
            casts = new Context[vals.size()];
            for(int i=0; i<vals.size(); i++) {
                casts[i] = vals.get(i);
            }
        }

        return casts;
    }

    public static ArrayList<Context> toContextArrayList(Context[] vals) {
        ArrayList<Context> casts;
        if(vals == null) {
            casts = null;
        } else {
            casts = new ArrayList<Context>();
            for(Context val: vals) {
                casts.add(val);
            }
        }

        return casts;
    }

    // File
    public static File[] toFileArray(ArrayList<File> vals) {
        File[] casts;
        if(vals == null) {
            casts = null;
        } else {
            casts = new File[vals.size()];
            for(int i=0; i<vals.size(); i++) {
                casts[i] = vals.get(i);
            }
        }

        return casts;
    }

    public static ArrayList<File> toFileArrayList(File[] vals) {
        ArrayList<File> array;
        if(vals == null) {
            array = null;
        } else {
            array = new ArrayList<File>();
            for(File val: vals) {
                array.add(val);
            }
        }

        return array;
    }

    // HashtableEX
    public static HashMapEX[] toHashtableEXArray(List<HashMapEX> vals) {
        HashMapEX[] casts;
        if(vals == null) {
            casts = null;
        } else {
            casts = new HashMapEX[vals.size()];
            for(int i=0; i<vals.size(); i++) {
                casts[i] = vals.get(i);
            }
        }

        return casts;
    }

    // Byte Array
    public static byte[][] toByteArray(ArrayList<byte[]> vals) {
        byte[][] casts;
        if(vals == null) {
            casts = null;
        } else {
            casts = new byte[vals.size()][];
            for(int i=0; i<vals.size(); i++) {
                casts[i] = vals.get(i);
            }
        }

        return casts;
    }
    
    // RunnableEX
    public static RunnableEX[] toRunnableEXArray(ArrayList<RunnableEX> vals) {
        RunnableEX[] casts;
        if(vals == null) {
            casts = null;
        } else {
            casts = new RunnableEX[vals.size()];
            for(int i=0; i<vals.size(); i++) {
                casts[i] = vals.get(i);
            }
        }

        return casts;
    }
    

    // HashtableEX
    public static HashMapEX[] toHashtableEXArray(ArrayList<HashMapEX> vals) {
        HashMapEX[] casts;
        if(vals == null) {
            casts = null;
        } else {
            casts = new HashMapEX[vals.size()];
            for(int i=0; i<vals.size(); i++) {
                casts[i] = vals.get(i);
            }
        }
        
        return casts;
    }

    public static ArrayList<HashMapEX> toHashtableEXArrayList(HashMapEX[] vals) {
        ArrayList<HashMapEX> casts;
        if(vals == null) {
            casts = null;
        } else {
            casts = new ArrayList<HashMapEX>();
            for(HashMapEX val: vals) {
                casts.add(val);
            }
        }

        return casts;
    }

    /**
     * Boxes each byte, so {1, 2} becomes Byte {1, 2}; a null input is logged before null is
     * returned.
     */
    public static Byte[] toByteArray(byte[] vals) {
        Byte[] casts;
        if(vals == null) {
            Logger.error(ArrayUtil.class,
                    "toByteArray", "vals is null.");

            casts = null;
        } else {
            casts = new Byte[vals.length];
            for(int i=0; i<vals.length; i++) {
                casts[i] = vals[i];
            }
        }

        return casts;
    }

    /**
     * Boxes each int in order; the logging on null means a null input shows in the log even though
     * the caller only sees null.
     */
    public static Integer[] toIntArray(int[] vals) {
        Integer[] casts;
        if(vals == null) {
            Logger.error(ArrayUtil.class,
                    "toIntArray", "vals is null.");

            casts = null;
        } else {
            casts = new Integer[vals.length];
            for(int i=0; i<vals.length; i++) {
                casts[i] = vals[i];
            }
        }

        return casts;
    }

    /**
     * Unboxing a null element throws NullPointerException, so every element must be non-null.
     */
    public static byte[] toByteArray(Byte[] vals) {
        byte[] casts;
        if(vals == null) {
            Logger.error(ArrayUtil.class,
                    "toByteArray", "vals is null.");

            casts = null;
        } else {
            casts = new byte[vals.length];
            for(int i=0; i<vals.length; i++) {
                casts[i] = vals[i];
            }
        }

        return casts;
    }

    /**
     * As with the Byte version, every Integer element must be non-null, or unboxing throws
     * NullPointerException.
     */
    public static int[] toIntArray(Integer[] vals) {
        int[] casts;
        if(vals == null) {
            Logger.error(ArrayUtil.class,
                    "toIntArray", "vals is null.");

            casts = null;
        } else {
            casts = new int[vals.length];
            for(int i=0; i<vals.length; i++) {
                casts[i] = vals[i];
            }
        }

        return casts;
    }

    /**
     * Each string goes through MathUtil.parseInt, so the result always has one int for each input
     * string.
     */
    public static int[] toIntArray(String[] vals) {
        int[] casts;
        if(vals == null) {
            Logger.error(ArrayUtil.class,
                    "toIntArray", "vals is null.");

            casts = null;
        } else {
            casts = new int[vals.length];
            for(int i=0; i<vals.length; i++) {
                casts[i] = MathUtil.parseInt(vals[i]);
            }
        }

        return casts;
    }

    /**
     * Same per-element parsing as the String[] version, reading from an ArrayList.
     */
    public static int[] toIntArray(ArrayList<String> vals) {
        int[] casts;
        if(vals == null) {
            Logger.error(ArrayUtil.class,
                    "toIntArray", "vals is null.");

            casts = null;
        } else {
            casts = new int[vals.size()];
            for(int i=0; i<vals.size(); i++) {
                casts[i] = MathUtil.parseInt(vals.get(i));
            }
        }

        return casts;
    }

    // Size
    public static Size[] toSizeArray(ArrayList<Size> vals) {
        Size[] casts;
        if(vals == null) {
            casts = null;
        } else {
            casts = new Size[vals.size()];
            for(int i=0; i<vals.size(); i++) {
                casts[i] = vals.get(i);
            }
        }

        return casts;
    }

    public static ArrayList<Size> toSizeArrayList(Size[] vals) {
        ArrayList<Size> array;
        if(vals == null) {
            array = null;
        } else {
            array = new ArrayList<Size>();
            for(Size val: vals) {
                array.add(val);
            }
        }

        return array;
    }

    // String
    public static String[] toStringArray(ArrayList<String> vals) {
        String[] casts;
        if(vals == null) {
            casts = null;
        } else {
            casts = new String[vals.size()];
            for(int i=0; i<vals.size(); i++) {
                casts[i] = vals.get(i);
            }
        }

        return casts;
    }

    /**
     * The returned ArrayList is independent of the array and can grow or shrink.
     */
    public static ArrayList<String> toStringArrayList(String[] vals) {
        ArrayList<String> casts;
        if(vals == null) {
            casts = null;
        } else {
            casts = new ArrayList<String>();
            for(String val: vals) {
                casts.add(val);
            }
        }

        return casts;
    }

    // View
    public static View[] toViewArray(ArrayList<View> vals) {
        View[] casts;
        if(vals == null) {
            casts = null;
        } else {
            casts = new View[vals.size()];
            for(int i=0; i<vals.size(); i++) {
                casts[i] = vals.get(i);
            }
        }

        return casts;
    }

    public static ArrayList<View> toViewArrayList(View[] vals) {
        ArrayList<View> array;
        if(vals == null) {
            array = null;
        } else {
            array = new ArrayList<View>();
            for(View val: vals) {
                array.add(val);
            }
        }

        return array;
    }

    // Activity
    public static Activity[] toActivityArray(ArrayList<Activity> vals) {
        Activity[] casts;
        if(vals == null) {
            casts = null;
        } else {
            casts = new Activity[vals.size()];
            for(int i=0; i<vals.size(); i++) {
                casts[i] = vals.get(i);
            }
        }

        return casts;
    }

    // Application
    public static Application[] toApplicationArray(ArrayList<Application> vals) {
        Application[] casts;
        if(vals == null) {
            casts = null;
        } else {
            casts = new Application[vals.size()];
            for(int i=0; i<vals.size(); i++) {
                casts[i] = vals.get(i);
            }
        }

        return casts;
    }
}
