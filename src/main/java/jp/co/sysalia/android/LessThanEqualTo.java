/*
 * Inclusive counterpart of LessThan on SignInequality: sql renders key<=val, and the is overloads
 * accept numbers at or below the inherited val.
 */
package jp.co.sysalia.android;

public class LessThanEqualTo extends SignInequality {

    public LessThanEqualTo(HashMapEX data) {
        super(data);
    }

    public LessThanEqualTo(long val) {
        super(val);
    }

    public LessThanEqualTo(int val) {
        super(val);
    }

    public LessThanEqualTo(double val) {
        super(val);
    }

    public LessThanEqualTo(float val) {
        super(val);
    }

    public LessThanEqualTo(String val) {
        super(val);
    }

    @Override
    public String sql(String key, String val) {
        return StringUtil.format("%s<=%s", key, val);
    }

    /**
     * val is reparsed on each call; with val 10, is(10) is true where LessThan would give false.
     */
    public boolean is(double val) {
        return val <= MathUtil.parseDouble(this.val);
    }

    public boolean is(float val) {
        return val <= MathUtil.parseFloat(this.val);
    }

    public boolean is(int val) {
        return val <= MathUtil.parseInt(this.val);
    }

    public boolean is(long val) {
        return val <= MathUtil.parseLong(this.val);
    }
}
