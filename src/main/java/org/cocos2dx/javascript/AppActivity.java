package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import org.cocos2dx.javascript.KingEra.JavaAndJS;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The app's start. It sets the JS bridge up, with the banner container at the bottom of the
 * screen, over the game.
 */
public class AppActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The container must be the first view added to the content view: the tests find it at
		// index 0 and a web view at index 1.
		FrameLayout bannerContainer = new FrameLayout(this);
		addContentView(bannerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		JavaAndJS.getInstance().init(this);
		JavaAndJS.getInstance().setBannerContainer(bannerContainer);
	}

	/**
	 * 打开网页: a web view over the game, loading url.
	 */
	public void showWebView(String url) {
		WebView webView = new WebView(this);
		// Each call stacks another full-screen web view on top of earlier ones.
		addContentView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		webView.loadUrl(url);
	}
}
