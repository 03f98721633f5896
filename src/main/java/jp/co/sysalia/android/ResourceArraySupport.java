/*
 * Adds name-based access to string-array resources under the "array" type, either as a whole array
 * or one element at a time.
 */
package jp.co.sysalia.android;

public class ResourceArraySupport extends ResourceAnimSupport
{
  protected static final String KEY_STRING_ARRAY = "array";

  public static Class getStringArrayClass()
  {
    return ClassUtil.getInnerClass("array", Resource.r);
  }

  public static boolean hasStringArray(String key)
  {
    return Resource.has("array", key);
  }

  /**
   * Resolves the id under "array" and reads the array through the context's resources. A missing
   * key or any exception during the read gives null.
   */
  public static String[] getStringArray(String key)
  {
    String[] array = null;
    if (!Resource.hasStringArray(key)) {
      Logger.error(ResourceArraySupport.class, "getStringArray", "key '%s' is not found.", new Object[] { key });
      return array;
    }
    try
    {

      array = Resource.getContext().getResources().getStringArray(Resource.get("array", key)); 
    } catch (Exception e) {
      e.printStackTrace();
      Logger.error(ResourceArraySupport.class, "getStringArray", "failed to get '%s'.", new Object[] { key });
    }
    return array;
  }

  /**
   * Checks the key, then calls the whole-array getter and picks element idx with
   * ArrayUtil.objectAt. The array is therefore read from resources again on every call. How an
   * out-of-range idx is handled is up to ArrayUtil.objectAt.
   */
  public static String getStringArray(String key, int idx)
  {
    String str = null;
    if (!Resource.hasStringArray(key)) {
      Logger.error(ResourceArraySupport.class, "getStringArray", "key '%s' is not found.", new Object[] { key });
      return str;
    }

    str = ArrayUtil.objectAt(Resource.getStringArray(key), idx);

    return str;
  }
}
