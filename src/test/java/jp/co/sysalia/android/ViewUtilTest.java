/*
 * Checks ViewUtil's typed accessors, which act only on views of a fitting kind. It also runs the
 * density and system-bar helpers on a real activity, and LayoutUtil's margin, size and parent
 * helpers on views with and without layout parameters. When a view cannot take a value, the
 * helpers report false or -1 rather than throwing.
 */
package jp.co.sysalia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void typedSettersReachTheRightViews() {
        EditText edit = new EditText(context);
        // An array is joined with newlines, so the text becomes "a\nb".
        assertTrue(ViewUtil.setText((View) edit, new String[]{"a", "b"}));
        edit.setSelection(1);
        // addText inserts at the cursor, so with the selection at 1, "X" lands after "a".
        assertTrue(ViewUtil.addText((TextView) edit, "X"));
        assertEquals("aX\nb", ViewUtil.getText(edit));
        SeekBar seek = new SeekBar(context);
        assertTrue(ViewUtil.setProgress((View) seek, 30));
        assertEquals(30, ViewUtil.getProgress((View) seek));
        View plain = new View(context);
        // A string tag reads back as an int or as a string; an Integer tag is not a string, so
        // getTagString falls back to the given default.
        ViewUtil.setTag(plain, "12");
        assertEquals(12, ViewUtil.getTagInt(plain));
        assertEquals("12", ViewUtil.getTagString(plain));
        ViewUtil.setTag(plain, 12);
        assertEquals("none", ViewUtil.getTagString(plain, "none"));

        // A plain View has no text or progress, so these calls give false and -1.
        assertFalse(ViewUtil.setText(plain, "x"));
        assertEquals(-1, ViewUtil.getProgress(plain));
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void windowAndDensityHelpers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // hdpi means a density of 1.5, so 300 px is 300 / 1.5 = 200 dp.
        assertEquals(200f, ImageUtil.px2Dip(300, activity), 1e-3f);

        // Hiding and then showing must clear both the fullscreen window flag and the fullscreen
        // system UI flag.
        WindowUtil.hideStatusAndNavigationBar(activity);
        WindowUtil.showStatusAndNavigationBar(activity);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Test
    public void layoutHelpersWorkBeforeAndAfterParams() {
        FrameLayout root = new FrameLayout(context);
        FrameLayout child = new FrameLayout(context);
        // A view with no layout parameters gets margin parameters made for it, so the margin can
        // be set before the view has a parent.
        assertTrue(LayoutUtil.setMarginTop(child, 40));
        assertEquals(40, ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).topMargin);
        assertFalse(LayoutUtil.has(root, child));

        // The parameters are match-parent wide and wrap-content high; after setHeight and addView,
        // a later margin still applies to the same parameters and keeps width and height.
        LayoutUtil.setLayoutParams(child, LayoutUtil.getMPWC());
        assertTrue(LayoutUtil.setHeight(child, 80));
        assertTrue(LayoutUtil.addView(root, child));
        assertTrue(LayoutUtil.setMarginTop(child, 10));
        assertTrue(LayoutUtil.has(root, child));
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, lp.width);
        assertEquals(80, lp.height);
        assertEquals(10, lp.topMargin);

        // A view without layout parameters cannot take a height, and a null parent cannot take a
        // child.
        assertFalse(LayoutUtil.setHeight(new View(context), 5));
        assertFalse(LayoutUtil.addView(null, child));
    }
}
