/*
 * Checks the geometry helpers under Robolectric, so that android.graphics values behave as they do
 * on a device. It covers fitting one rectangle inside or around another, rotating points, Size
 * serialization, Vector2 length and offset, MathUtil angles and side tests, and the MatrixEX
 * translation and scale accessors. Each test builds its own values and compares them with
 * hand-worked results, so no state passes between tests.
 */
package jp.co.sysalia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeometryTest {
    @Test
    public void fitsRotatesMeasuresAndTranslates() {
        // Fitting 200x100 into a 300x300 box: the inline fit scales by min(300/200, 300/100) = 1.5
        // to give 300x150, centred at top (300-150)/2 = 75; the outline fit scales by max = 3 to
        // give 600x300, centred at left (300-600)/2 = -150.
        assertEquals(new RectF(0, 75, 300, 225), RectEX.getFitInlineF(200, 100, 300, 300));
        assertEquals(new RectF(-150, 0, 450, 300), RectEX.getFitOutlineF(200, 100, 300, 300));
        // Rotating (1,0) by a quarter turn is expected to give (0,-1), not (0,1), so callers
        // depend on this sign convention.
        PointF r = PointEX.rotate(new PointF(1, 0), (float) (Math.PI / 2));
        assertEquals(0f, r.x, 1e-6f);
        assertEquals(-1f, r.y, 1e-6f);
        assertTrue(new Size(new Size(640, 360).serialize()).equals(new Size(640, 360)));

        // From (1,1) to (4,5) the offset is (3,4), so the length is the 3-4-5 hypotenuse 5, and
        // getPointF returns the offset rather than the end point.
        Vector2 v = new Vector2(new PointF(1, 1), new PointF(4, 5));
        assertEquals(5f, v.length(), 1e-6f);
        assertEquals(new PointF(3, 4), v.getPointF());
        PointF o = new PointF(0, 0);
        Vector2 right = new Vector2(o, new PointF(1, 0));
        // With the third argument the angle covers a full turn: (0,1) measured from (1,0) is π/2,
        // and (0,-1) is 3π/2 rather than a folded π/2.
        assertEquals(Math.PI / 2, MathUtil.angle(right, new Vector2(o, new PointF(0, 1)), true), 1e-6);
        assertEquals(3 * Math.PI / 2, MathUtil.angle(right, new Vector2(o, new PointF(0, -1)), true), 1e-6);

        MatrixEX m = new MatrixEX();
        m.setTranslate(new PointF(3, 4));
        m.setTranslateY(7);
        // get(2, 0) and get(2, 1) hold the x and y translation; setTranslateY must change only y,
        // so the 3 set by setTranslate survives.
        assertEquals(3f, m.get(2, 0), 0f);
        assertEquals(7f, m.get(2, 1), 0f);
    }

    @Test
    public void verticalPairIsNeverAboveAndBadInputGivesZero() {
        PointF p = new PointF(0, 0);
        PointF q = new PointF(0, 5);
        // p and q share x, so the line through them is vertical and isAbove is expected false;
        // against the line from (0,0) to (4,2), the point (0,3) is expected to count as above.
        assertFalse(MathUtil.isAbove(p, q, new PointF(3, 1)));
        assertTrue(MathUtil.isAbove(p, new PointF(4, 2), new PointF(0, 3)));

        // A null start point gives a length of 0 instead of an exception, and a zero-length vector
        // makes angle return 0.
        assertEquals(0f, new Vector2(null, q).length(), 0f);
        assertEquals(0, MathUtil.angle(new Vector2(p, p), new Vector2(p, q)), 0);
    }

    @Test
    public void parallelVectorsMeetAtZeroOrPi() {
        PointF o = new PointF(0, 0);
        Vector2 v = new Vector2(o, new PointF(1, 1));
        // Vectors pointing the same way must give exactly 0, and opposite vectors must give π
        // within 1e-6.
        assertEquals(0, MathUtil.angle(v, new Vector2(o, new PointF(2, 2))), 0);
        assertEquals(Math.PI, MathUtil.angle(v, new Vector2(o, new PointF(-2, -2))), 1e-6);
    }

    @Test
    public void translatingAScaledMatrixKeepsItsScale() {
        MatrixEX m = new MatrixEX();
        // Scale 2 puts 2 on the diagonal at get(1, 1); setting each translation part afterwards
        // must leave both getScale and that diagonal at 2.
        m.setScale(2);
        m.setTranslateX(5);
        m.setTranslateY(7);
        assertEquals(2f, m.getScale(), 0f);
        assertEquals(2f, m.get(1, 1), 0f);
        assertEquals(5f, m.getTranslateX(), 0f);
        assertEquals(7f, m.getTranslateY(), 0f);
    }
}
