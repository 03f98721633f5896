/*
 * A strictly-greater-than condition on the value held by SignInequality. It can be rendered as SQL
 * text or tested against a number of the matching type.
 */
package jp.co.sysalia.android;

public class GreaterThan extends SignInequality {
    public GreaterThan(HashMapEX map) {
        super(map);
    }

    public GreaterThan(long val) {
        super(val);
    }

    public GreaterThan(int val) {
        super(val);
    }

    public GreaterThan(double val) {
        super(val);
    }

    public GreaterThan(float val) {
        super(val);
    }

    public GreaterThan(String val) {
        super(val);
    }

    @Override
    public String sql(String key, String val) {
        // Key and value are inserted as given, with no spaces or quoting: sql("age", "20") gives
        // "age>20".
        return StringUtil.format("%s>%s", key, val);
    }

    /**
     * Parses the stored value as the argument's type and compares strictly. With "20" stored,
     * is(21) is true and is(20) is false.
     */
    public boolean is(double val) {
        return (val > MathUtil.parseDouble(this.val));
    }

    public boolean is(float val) {
        return (val > MathUtil.parseFloat(this.val));
    }

    public boolean is(int val) {
        return (val > MathUtil.parseInt(this.val));
    }

    public boolean is(long val) {
        return (val > MathUtil.parseLong(this.val));
    }
}
