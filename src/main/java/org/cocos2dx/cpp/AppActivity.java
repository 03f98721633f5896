package org.cocos2dx.cpp;

import android.os.Bundle;

import com.bellevio.BellevioModule.BellevioVideoModule;
import com.tornevel.UnityAdsModule.UnityAdsModule;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity. Hands itself to the ad modules and forwards its lifecycle to the
 * Bellevio module.
 */
public class AppActivity extends Cocos2dxActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both modules get the activity only after super.onCreate has set it up.
		BellevioVideoModule.setMainActivity(this);
		UnityAdsModule.setMainActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		BellevioVideoModule.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		BellevioVideoModule.resume();
	}

	@Override
	protected void onDestroy() {
		// The module is destroyed before super.onDestroy, while the activity has not yet been torn
		// down by the super call.
		BellevioVideoModule.destroy();
		super.onDestroy();
	}
}
