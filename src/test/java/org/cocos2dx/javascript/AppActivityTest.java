/*
 * Launches AppActivity, whose onCreate sets the bridge up, then sends wx_login as the game's JS
 * would and checks the callback script, read back from the log where evalString writes each
 * script.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import org.cocos2dx.javascript.KingEra.JavaAndJS;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Android launches AppActivity, then the game's JS asks for the WeChat login.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	@Test
	public void startsAndAnswersWxLogin() {
		Robolectric.buildActivity(AppActivity.class).setup();
		JavaAndJS.callByJsType("wx_login", "{}");
		// The callback must be the first script evaluated, with type echoing the request and
		// status 1.
		assertEquals("window[\"cc.native\"].nativeCallBack({\"msg\":{\"openid\":\"1116\",\"sex\":\"1\",\"nickname\":\"nick\","
				+ "\"headPic\":\"headPic\",\"unionid\":\"1116\",\"userId\":\"111\"},\"type\":\"wx_login\",\"status\":1})",
				ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").get(0).msg);
	}
}
