/*
 * Holds the value side of an SQL comparison as text and leaves the clause wording to subclasses
 * through the abstract sql(sign, val). Numeric constructors and sql overloads format their number
 * with StringUtil.format first, and sql(sign) passes "?" as a bind placeholder. serialize records
 * the value with the concrete class name, which is() later checks.
 */
package jp.co.sysalia.android;

public abstract class  SignInequality {
	protected String val = "0";
	
	public SignInequality(final String val) {
		this.val = val;
	}
	
	public SignInequality(final HashMapEX hashMap) {
		// A null or empty map keeps the default "0", and a map without "val" also yields "0".
		if (!HashMapEX.empty(hashMap)) {
			this.val = hashMap.getString("val", "0");
		}
	}
	
	public SignInequality(long val) {
		this(StringUtil.format("%d", val));
	}
	
	public SignInequality(int val) {
		this(StringUtil.format("%d", val));
	}
	
	public SignInequality(double val) {
		this(StringUtil.format("%f", val));
	}
	
	public SignInequality(float val) {
		this(StringUtil.format("%f", val));
	}
	
	public String sql(String sign, int val) {
		return sql(sign, StringUtil.format("%d", val));
	}
	
	public String sql(String sign, long val) {
		return sql(sign, StringUtil.format("%d", val));
	}
	
	public String sql(String sign, float val) {
		return sql(sign, StringUtil.format("%f", val));
	}
	
	public String sql(String sign, double val) {
		return sql(sign, StringUtil.format("%f", val));
	}
	
	public String sql(String sign) {
		return sql(sign, "?");
	}
	
	public abstract String sql(String sign, String val);
	
	public HashMapEX serialize() {
		HashMapEX hashMap = new HashMapEX();
		hashMap.set("val", val);
		hashMap.set("class", this.getClass().getName());
		return hashMap;
	}
	
	public static boolean is(HashMapEX hashMap) {
		if (HashMapEX.empty(hashMap)) {
			return false;
		}
		String cls = hashMap.getString("class", "");
		// Accepts class names ending in GreaterThan, LessThan, GreaterThanEqualTo or
		// LessThanEqualTo; a map with no "class" entry gives "" and fails.
		return StringUtil.preg_match("(Greater|Less)Than(EqualTo|)$", cls);
	}
	
	public String getVal() {
		return val;
	}
}
