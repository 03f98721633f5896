package jp.co.sysalia.android;

import android.graphics.PointF;

public class Vector2 extends Vector {
	/**
	 * <p>
	 * Constructor: the vector from base to target (target - base).
	 * A null point leaves the vector at (0, 0).
	 * 
	 * @param PointF base
	 * @param PointF target
	 */
	public Vector2(final PointF base, final PointF target) {
		super(2);

		if (base == null || target == null) {
			Logger.error(this, "Vector2", "point is null.");
		} else {
			// Example: base (1, 2) and target (4, 6) give (3, 4).
			this.vector[0] = target.x - base.x;
			this.vector[1] = target.y - base.y;
		}
	}

	/**
	 * <p>
	 * Length of the vector.
	 */
	public float length() {
		return magnitude();
	}

	/**
	 * <p>
	 * x component.
	 */
	public float getX() {
		return this.vector[0];
	}

	/**
	 * <p>
	 * y component.
	 */
	public float getY() {
		return this.vector[1];
	}

	/**
	 * <p>
	 * The vector as a point.
	 */
	public PointF getPointF() {
		// A new PointF is made on each call, so changing it does not alter the vector.
		return new PointF(getX(), getY());
	}
}
