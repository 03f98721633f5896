/*
 * Strict less-than condition on SignInequality: sql renders it as text, and the is overloads test
 * numbers against the inherited val.
 */
package jp.co.sysalia.android;

public class LessThan extends SignInequality {

    public LessThan(HashMapEX data) {
        super(data);
    }

    public LessThan(long val) {
        super(val);
    }

    public LessThan(int val) {
        super(val);
    }

    public LessThan(double val) {
        super(val);
    }

    public LessThan(float val) {
        super(val);
    }

    public LessThan(String val) {
        super(val);
    }

    @Override
    public String sql(String key, String val) {
        return StringUtil.format("%s<%s", key, val);
    }

    /**
     * Reparses val on every call; with val 10, is(9) is true and is(10) is false.
     */
    public boolean is(double val) {
        return val < MathUtil.parseDouble(this.val);
    }

    public boolean is(float val) {
        return val < MathUtil.parseFloat(this.val);
    }

    public boolean is(int val) {
        return val < MathUtil.parseInt(this.val);
    }

    public boolean is(long val) {
        return val < MathUtil.parseLong(this.val);
    }
}
