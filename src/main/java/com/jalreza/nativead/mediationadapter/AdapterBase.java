package com.jalreza.nativead.mediationadapter;

import android.app.Activity;

import java.util.Map;

/**
 * Base of the native ad adapters made by AdapterFactory. fetch fills the ad's fields through the
 * setters and ends with onReceived() or onFailed(), which reach the Listener set by the caller.
 */
public abstract class AdapterBase {

	/**
	 * Result of fetch; the ad's fields are read back through the adapter's getters.
	 */
	public interface Listener {
		void onReceived(AdapterBase adapter);

		void onFailed(AdapterBase adapter);
	}

	/**
	 * Kept as given, not copied.
	 */
	private final Map<String, String> parameters;
	private Listener listener;

	private String title;
	private String icon;
	private String image;
	private String cta;
	private String description;
	/**
	 * A Double rather than a double, so an ad without a rating stays null.
	 */
	private Double rate;

	/**
	 * The map is shared with whoever passed it, so later changes to it show through getParameters.
	 */
	public AdapterBase(Map<String, String> map) {
		this.parameters = map;
	}

	/**
	 * The network parameters handed to AdapterFactory (e.g. adUnitId).
	 */
	public Map<String, String> getParameters() {
		return parameters;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	protected void setTitle(String title) {
		this.title = title;
	}

	protected void setIcon(String icon) {
		this.icon = icon;
	}

	protected void setImage(String image) {
		this.image = image;
	}

	protected void setCta(String cta) {
		this.cta = cta;
	}

	protected void setDescription(String description) {
		this.description = description;
	}

	protected void setRate(Double rate) {
		this.rate = rate;
	}

	public String getTitle() {
		return title;
	}

	/** アイコン画像のURL */
	public String getIcon() {
		return icon;
	}

	/** メイン画像のURL */
	public String getImage() {
		return image;
	}

	/** call to action の文言 */
	public String getCta() {
		return cta;
	}

	public String getDescription() {
		return description;
	}

	/** 評価 (星の数); null when the ad has none */
	public Double getRate() {
		return rate;
	}

	protected void onReceived() {
		// With no listener set the result is dropped, so set the listener before fetch.
		if (listener != null) listener.onReceived(this);
	}

	protected void onFailed() {
		if (listener != null) listener.onFailed(this);
	}

	public abstract void click();

	public abstract void imp();

	public abstract void destroy();

	public abstract void fetch(Activity activity);
}
