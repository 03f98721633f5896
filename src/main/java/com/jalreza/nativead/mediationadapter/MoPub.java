/*
 * Adapts a MoPub static native ad to AdapterBase. fetch requires the MoPub classes to be present,
 * Android 4.1 or newer and a non-empty adUnitId parameter, and only then starts a request. On load
 * the listener copies title, icon, image, call to action, text and an optional rating into the
 * base class and calls onReceived, while every failure path calls onFailed. click, imp and destroy
 * act on the loaded ad, so they depend on a successful load.
 */
package com.jalreza.nativead.mediationadapter;

import android.app.Activity;
import android.os.Build;

import com.jalreza.common.Log;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.StaticNativeAd;
import com.mopub.nativeads.ViewBinder;

import java.util.Map;

public class MoPub extends AdapterBase {

	private String adUnitId;
	private MoPubNative moPubNative;
	private StaticNativeAd staticNativeAd;

	MoPubNative.MoPubNativeNetworkListener moPubNativeNetworkListener = new MoPubNative.MoPubNativeNetworkListener() {
		@Override
		public void onNativeLoad(NativeAd nativeAd) {
			staticNativeAd = (StaticNativeAd) nativeAd.getBaseNativeAd();
			setTitle(staticNativeAd.getTitle());
			setIcon(staticNativeAd.getIconImageUrl());
			setImage(staticNativeAd.getMainImageUrl());
			setCta(staticNativeAd.getCallToAction());
			setDescription(staticNativeAd.getText());
			// The rating is set only when MoPub supplies one; otherwise the base value is left as
			// it was.
			if (staticNativeAd.getStarRating() != null) {
				setRate(staticNativeAd.getStarRating());
			}
			onReceived();
		}

		@Override
		public void onNativeFail(NativeErrorCode errorCode) {
			onFailed();
		}
	};

	public MoPub(Map<String, String> map) {
		super(map);
	}

	@Override
	public void click() {
		staticNativeAd.handleClick(null);
	}

	@Override
	public void imp() {
		staticNativeAd.recordImpression(null);
	}

	@Override
	public void destroy() {
		staticNativeAd.destroy();
	}

	@Override
	public void fetch(Activity activity) {
		Log.d("Start Mediation Adapter For MoPub Native");
		try {
			// Probes for a class from the MoPub networking library; if it is absent the fetch fails.
			Class.forName("com.mopub.volley.NetworkResponse");
		} catch (ClassNotFoundException e) {
			Log.e("Please check the document for MoPub");
			onFailed();
			return;
		}

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			Log.d("MoPub supports Android 4.1 or higher");
			onFailed();
		} else {
			adUnitId = getParameters().get("adUnitId");

			// A missing or empty adUnitId fails at once without contacting MoPub.
			if (adUnitId == null || adUnitId.equals("")) {
				onFailed();
			} else {
				try {
					moPubNative = new MoPubNative(activity, adUnitId, moPubNativeNetworkListener);
					// The renderer is built with layout ID 0, and the ad's fields are read
					// directly in onNativeLoad rather than bound to views.
					ViewBinder viewBinder = new ViewBinder.Builder(0).build();
					MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
					moPubNative.registerAdRenderer(moPubStaticNativeAdRenderer);
					moPubNative.makeRequest();
				} catch (NoClassDefFoundError e) {
					Log.e("NoClassDefFoundError for MoPub");
					onFailed();
				} catch (Exception e) {
					onFailed();
				}
			}
		}
	}
}
