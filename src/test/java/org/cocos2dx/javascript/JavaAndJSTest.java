/*
 * Sets up AppActivity before each test, then drives the bridge as the game's JS would and checks
 * only what can be seen: SDK calls as log lines under AdSdk, banners as children of the bottom
 * container, web views as the content view's second child, and evaluated scripts as log lines
 * under the engine bridge's tag.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.KingEra.JavaAndJS;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The bridge's jobs, driven as the engine drives them for the game's JS.
 */
@RunWith(RobolectricTestRunner.class)
public class JavaAndJSTest {
	private ViewGroup content;

	@Before
	public void startApp() {
		// setup() runs onCreate, which adds the banner container first and hands it to the bridge.
		content = Robolectric.buildActivity(AppActivity.class).setup().get().findViewById(android.R.id.content);
	}

	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	private FrameLayout bannerContainer() {
		// Index 0 holds the banner container because onCreate adds it before any web view.
		return (FrameLayout) content.getChildAt(0);
	}

	@Test
	public void videoAdAsksTheSdk() {
		JavaAndJS.callByJsType("video_ad", "{\"adtype\":1}");
		assertEquals(List.of("video ad"), logs("AdSdk"));
	}

	@Test
	public void interstitialAdAsksTheSdk() {
		JavaAndJS.callByJsType("interstitial_ad", "{}");
		assertEquals(List.of("interstitial ad"), logs("AdSdk"));
	}

	@Test
	public void bannerShowsOnceAndHides() {
		JavaAndJS.callByJsType("banner_ad", "{\"show\":\"true\"}");
		JavaAndJS.callByJsType("banner_ad", "{}");
		// A show followed by a call without show leaves exactly one banner strip.
		assertEquals(1, bannerContainer().getChildCount());
		JavaAndJS.callByJsType("banner_ad", "{\"show\":\"false\"}");
		assertEquals(0, bannerContainer().getChildCount());
		// Hiding with show "false" empties the container and is the only step here that logs the
		// SDK's hide call.
		assertEquals(List.of("hide banner"), logs("AdSdk"));
	}

	@Test
	public void bannerRules() {
		JavaAndJS.callByJsType("banner_ad", "{\"show\":\"FALSE\"}");
		// "FALSE" is not read as false here: a banner is added.
		assertEquals(1, bannerContainer().getChildCount());
		JavaAndJS.callByJsType("banner_ad", "{\"newBanner\":\"true\"}");
		assertEquals(0, bannerContainer().getChildCount());
		// newBanner removes the banner without calling the SDK's hide, so AdSdk logs nothing.
		assertTrue(logs("AdSdk").isEmpty());
	}

	@Test
	public void paramThatIsNotJsonFallsBackToDefaults() {
		JavaAndJS.callByJsType("banner_ad", "{}");
		JavaAndJS.callByJsType("banner_ad", "not json");
		// After unparseable JSON the container ends empty and no hide is logged.
		assertEquals(0, bannerContainer().getChildCount());
		assertTrue(logs("AdSdk").isEmpty());
		JavaAndJS.callByJsType("web_url", "not json");
		// web_url with unparseable JSON still opens a web view, loading an empty url.
		assertEquals("", shadowOf((WebView) content.getChildAt(1)).getLastLoadedUrl());
	}

	@Test
	public void webUrlOpensWebViewOverTheGame() {
		JavaAndJS.callByJsType("web_url", "{\"url\":\"https://example.com/\"}");
		// Added after the banner container, the web view is child 1.
		assertEquals("https://example.com/", shadowOf((WebView) content.getChildAt(1)).getLastLoadedUrl());
	}

	@Test
	public void sendToJsRunsTheScript() {
		JavaAndJS.getInstance().sendToJs("cc.log(1)");
		assertEquals(List.of("cc.log(1)"), logs("Cocos2dxJavascriptJavaBridge"));
	}

	@Test
	public void sendToJsTypeCallsBackAfter500ms() {
		JavaAndJS.getInstance().sendToJsType("video_ad", 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
		assertTrue(logs("Cocos2dxJavascriptJavaBridge").isEmpty());
		// Nothing is evaluated after 499 ms; the extra millisecond reaches 500 ms and fires the
		// callback, whose msg is the string "{}" and whose status is the given 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(List.of("window[\"cc.native\"].nativeCallBack({\"msg\":\"{}\",\"type\":\"video_ad\",\"status\":1})"),
				logs("Cocos2dxJavascriptJavaBridge"));
	}

	@Test
	public void sendToJsTypeWithObjectCallsBackAtOnce() throws Exception {
		JavaAndJS.getInstance().sendToJsType(new JSONObject("{\"type\":\"share\",\"status\":0}"));
		// This form evaluates at once and uses the object itself as the nativeCallBack argument.
		assertEquals(List.of("window[\"cc.native\"].nativeCallBack({\"type\":\"share\",\"status\":0})"),
				logs("Cocos2dxJavascriptJavaBridge"));
	}
}
