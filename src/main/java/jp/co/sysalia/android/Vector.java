package jp.co.sysalia.android;

public class Vector {
	/**
	 * <p>
	 * vector content.
	 */
	public float vector[] = null;

	/**
	 * <p>
	 * Constructor.
	 * 
	 * @param int dimension
	 */
	public Vector(final int dimension) {
		this.vector = new float[dimension];
	}

	/**
	 * <p>
	 * constructor.
	 * 
	 * @param Vector vector
	 */
	public Vector(final Vector v) {
		// Makes a deep copy, so later changes to v do not affect this vector.
		this.vector = new float[v.vector.length];

		for (int i = 0; i < v.vector.length; ++i) {
			this.vector[i] = v.vector[i];
		}
	}

	/**
	 * <p>
	 * get dimension.
	 */
	public int size() {
		return this.vector.length;
	}

	/**
	 * <p>
	 * Get value that specified by index.
	 * Returns 0 when the index is not valid.
	 * 
	 * @param int index
	 * @return value
	 */
	public float get(final int index) {
		float value = 0;

		// Negative indices are not checked and throw ArrayIndexOutOfBoundsException.
		if (index >= this.vector.length) {
			Logger.error(this, "get", "index is out of bounds.");
		} else {
			value = this.vector[index];
		}

		return value;
	}

	/**
	 * <p>
	 * Copy values from the given vector.
	 * 
	 * @param Vector v
	 */
	public void set(final Vector v) {
		if (v == null) {
			Logger.error(this, "set", "vector is null.");
		} else {
			// Loops over this vector's length: a longer v is truncated, and a shorter v throws.
			for (int i = 0; i < this.vector.length; ++i) {
				this.vector[i] = v.vector[i];
			}
		}
	}

	/**
	 * <p>
	 * Set value that specified by index.
	 * 
	 * @param int index
	 * @param float value
	 */
	public boolean set(final int index, final float value) {
		boolean result = false;

		// Negative indices are not checked here either.
		if (index >= this.vector.length) {
			Logger.error(this, "set", "index is out of bounds.");
		} else {
			this.vector[index] = value;
			result = true;
		}

		return result;
	}

	/**
	 * <p>
	 * Clear
	 */
	public void clear() {
		for (int i = 0; i < this.vector.length; ++i) {
			this.vector[i] = 0;
		}
	}

	/**
	 * <p>
	 * calculation add
	 * 
	 * @param Vector vector
	 */
	public boolean add(final Vector v) {
		boolean result = false;

		if (v == null) {
			Logger.error(this, "add", "vector is null.");
		} else if (this.vector.length == v.vector.length) {
			for (int i = 0; i < this.vector.length; ++i) {
				this.vector[i] += v.vector[i];
			}
			result = true;
		}

		return result;
	}

	/**
	 * <p>
	 * calclation sub
	 * 
	 * @param Vector vector
	 */
	public boolean sub(final Vector v) {
		boolean result = false;

		if (v == null) {
			Logger.error(this, "sub", "vector is null.");
		} else if (this.vector.length != v.vector.length) {
			Logger.error(this, "sub", "dimension is not valid.");
		} else {
			for (int i = 0; i < this.vector.length; ++i) {
				this.vector[i] -= v.vector[i];
			}
			result = true;
		}

		return result;
	}

	/**
	 * Returns a new vector, or null when an argument is null or the dimensions differ; neither
	 * input is modified.
	 */
	public static Vector add(final Vector v1, final Vector v2) {
		Vector v = null;

		if (v1 == null || v2 == null) {
			Logger.error(Vector.class, "add", "vector is null.");
		} else if (v1.vector.length != v2.vector.length) {
			Logger.error(Vector.class, "add", "dimension is not valid.");
		} else {
			v = new Vector(v1);
			v.add(v2);
		}

		return v;
	}

	/**
	 * <p>
	 * Returns v1 - v2 as a new vector.
	 * 
	 * @param Vector v1
	 * @param Vector v2
	 */
	public static Vector sub(final Vector v1, final Vector v2) {
		// Returns a new vector, or null when an argument is null or the dimensions differ.
		Vector v = null;

		if (v1 == null || v2 == null) {
			Logger.error(Vector.class, "sub", "vector is null.");
		} else if (v1.vector.length != v2.vector.length) {
			Logger.error(Vector.class, "sub", "dimension is not valid.");
		} else {
			v = new Vector(v1);
			v.sub(v2);
		}

		return v;
	}

	/**
	 * <p>
	 * Inner product of v1 and v2.
	 * 
	 * @param Vector v1
	 * @param Vector v2
	 */
	public static float inner(final Vector v1, final Vector v2) {
		// Returns 0 on invalid input, which cannot be told apart from a genuine zero product.
		float inner = 0;

		if (v1 == null || v2 == null) {
			Logger.error(Vector.class, "inner", "vector is null.");
		} else if (v1.vector.length != v2.vector.length) {
			Logger.error(Vector.class, "inner", "dimension is not valid.");
		} else {
			for (int i= 0; i < v1.vector.length; ++i) {
				inner += v1.vector[i] * v2.vector[i];
			}
		}

		return inner;
	}

	/**
	 * Euclidean length; for example, (3, 4) gives 5.
	 */
	public float magnitude() {
		float magnitude = 0;

		for (int i = 0; i < this.vector.length; ++i) {
			magnitude += this.vector[i] * this.vector[i];
		}

		magnitude = (float) Math.sqrt(magnitude);

		return magnitude;
	}

	/**
	 * <p>
	 * vector normalize.
	 */
	public void norm() {
		final float magnitude = magnitude();

		// A zero vector is left unchanged to avoid dividing by zero and producing NaN.
		if (magnitude != 0) {
			for (int i = 0; i < this.vector.length; ++i) {
				this.vector[i] /= magnitude;
			}
		}
	}
}
