/*
 * Adds lookup of animation resources by name under the "anim" type and loads them with
 * AnimationUtils against the shared context.
 */
package jp.co.sysalia.android;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class ResourceAnimSupport extends ResourceContextSupport
{
  protected static final String KEY_ANIM = "anim";

  public static Class getAnimClass()
  {
    return ClassUtil.getInnerClass("anim", Resource.r);
  }

  public static boolean hasAnim(String key)
  {
    return Resource.has("anim", key);
  }

  /**
   * Returns null both when the name is not declared and when loading fails. Loading errors are
   * printed and logged but not rethrown, so a bad animation shows up only as a null result.
   */
  public static Animation getAnim(String key)
  {
    Animation animation = null;
    if (!Resource.hasAnim(key)) {
      Logger.error(ResourceAnimSupport.class, "getAnim", "key '%s' is not found.", new Object[] { key });
      return animation;
    }
    try
    {

      animation = AnimationUtils.loadAnimation(Resource.getContext(), Resource.get("anim", key)); 
    } catch (Exception e) {
      e.printStackTrace();
      Logger.error(ResourceAnimSupport.class, "getAnim", "failed to get '%s'.", new Object[] { key });
    }
    return animation;
  }
}
