/*
 * Stand-in for the ad SDK. Requests are logged under the tag "AdSdk"; a banner is a plain
 * solid-colour strip added to the container.
 */
package com.b.a.a;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

public class b {
	private static final String TAG = "AdSdk";
	private static final b instance = new b();

	public static b a() {
		return instance;
	}

	/** rewarded video */
	public void a(Activity activity, String id, a listener) {
		Log.i(TAG, "video ad");
	}

	/** interstitial */
	public void a(Activity activity) {
		Log.i(TAG, "interstitial ad");
	}

	/** banner */
	public void a(Activity activity, FrameLayout container) {
		View banner = new View(activity);
		banner.setBackgroundColor(Color.rgb(255, 160, 0));
		int height = (int) (50 * activity.getResources().getDisplayMetrics().density);
		container.addView(banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
	}

	/** hide the banner */
	public void b() {
		Log.i(TAG, "hide banner");
	}
}
