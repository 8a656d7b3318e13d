/*
 * Bridges a Cocos2d-x game's JavaScript side and Android. callByJsType takes a message type and a
 * JSON string from the game, parses the string and runs the work for each known type on the UI
 * thread. The sendToJs methods run script on the GL thread through
 * Cocos2dxJavascriptJavaBridge.evalString. All state sits in one shared instance held in a static
 * field, so getInstance and init must run before any message arrives. Replies call
 * window["cc.native"].nativeCallBack, either at once or after a 500 ms delay.
 */
package org.cocos2dx.javascript.KingEra;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.b.a.a.a;
import com.b.a.a.b;

import java.util.Random;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class JavaAndJS {
	/**
	 * Shared instance that both the static entry point and getInstance read; it stays null until
	 * getInstance is first called.
	 */
	static JavaAndJS javaAndJS;
	Cocos2dxActivity activity;
	/**
	 * Bound to the activity's main looper by init; the delayed sendToJsType throws a
	 * NullPointerException if init has not run.
	 */
	private Handler mHandler;
	private FrameLayout bannerContainer; // banner广告的容器
	private View rl_video;
	private FrameLayout mBannerContainerVideo;
	Random random = new Random();
	private boolean canStatics;

	/**
	 * 从js调用到java,并处理
	 */
	public static void callByJsType(final String callBackType, final String param) {
		JSONObject msg = null;
		System.out.println("lclaaaa:收到游戏消息");
		try {
			// If param is not valid JSON, the exception is printed and msg stays null, so each
			// branch below either checks for null or keeps its defaults.
			msg = new JSONObject(param);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Answers at once with a fixed reply object of status 1. Unknown types fall through every
		// branch and do nothing.
		if (callBackType.equals("wx_login")) {
			javaAndJS.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						JSONObject retMsg = new JSONObject();
						retMsg.put("openid", "1116");
						retMsg.put("sex", "1");
						retMsg.put("nickname", "nick");
						retMsg.put("headPic", "headPic");
						retMsg.put("unionid", "1116");
						retMsg.put("userId", "111");
						JSONObject retObj = new JSONObject();
						retObj.put("msg", retMsg);
						retObj.put("type", "wx_login");
						retObj.put("status", 1);
						JavaAndJS.javaAndJS.sendToJsType(retObj);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			});
			
		} else if ("wx_friend_share".equals(callBackType)) {
			javaAndJS.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {

				}
			});

		} else if ("video_ad".equals(callBackType)) {
			System.out.println("lcl视频aaa");
			int adtype = 0;
			if (msg != null && msg.has("adtype")) {
				adtype = msg.optInt("adtype");
			}
			final a adListener = new a() {

			};
			javaAndJS.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					b.a().a(javaAndJS.activity,"", adListener);
				}
			});
		} else if ("interstitial_ad".equals(callBackType)) {
			System.out.println("prepareInterstitialAd0");
			javaAndJS.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					b.a().a(javaAndJS.activity);
				}
			});
		} else if ("banner_ad".equals(callBackType)) {
			System.out.println("lclbanneraaa");
			String show = "true";
			String newBanner = "true"; // 是否使用新的banner
			// optString returns an empty string for a missing key. So {"show":"true"} without
			// newBanner gives newBanner "", which is not "true", and b.a().a is then called with
			// the container.
			if (msg != null) {
				show = msg.optString("show");
				newBanner = msg.optString("newBanner");
			}
			// Only the exact string "false" takes this branch; a missing or empty show value goes
			// to the else branch.
			if ("false".equals(show)) {
				javaAndJS.activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						b.a().b();
						// bannerContainer must have been set through setBannerContainer first, or
						// this throws on the UI thread.
						javaAndJS.bannerContainer.removeAllViews();
					}
				});
			} else {
				final a bannerListener = new a() {

				};
				final String newBannerFlag = newBanner;
				javaAndJS.activity.runOnUiThread(new Runnable() {
					@SuppressWarnings("deprecation")
					@Override
					public void run() {
						javaAndJS.bannerContainer.removeAllViews();
						// When the flag is "true", the container is only cleared and nothing is
						// added to it.
						if(!"true".equals(newBannerFlag)){
							b.a().a(javaAndJS.activity, javaAndJS.bannerContainer);
						}
					}
				});
			}
		} else if ("web_url".equals(callBackType)) {
			System.out.println("lcl_web");
			String url = "";
			if (msg != null) {
				url = msg.optString("url");
			}
			final String webUrl = url;
			// The cast needs init to have been given an AppActivity; an empty url is passed
			// through unchanged.
			javaAndJS.activity.runOnUiThread(new Runnable() {
				@SuppressWarnings("deprecation")
				@Override
				public void run() {
					((AppActivity) javaAndJS.activity).showWebView(webUrl);
				}
			});
		}
	}

	public static JavaAndJS getInstance() {
		if (javaAndJS != null) {
			return javaAndJS;
		} else {
			javaAndJS = new JavaAndJS();
			return javaAndJS;
		}
	}

	/**
	 * 初始化本单例对象
	 */
	public void init(Cocos2dxActivity activity) {
		this.activity = activity;
		// Must run before any reply is sent, since both sendToJs methods and the delayed reply use
		// activity.
		mHandler = new Handler(activity.getMainLooper());
	}

	public void sendToJs(final String script) {
		this.activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString(script);
			}
		});
	}

	/**
	 * 延迟500ms调用
	 */
	public void sendToJsType(final String typeName, final int status) {
		/**
		 * javascript 回调
		 */
		final JSONObject msg = new JSONObject();
		try {
			// The inner "msg" is the literal string "{}", not a nested object. sendToJsType("x",
			// 1) builds {"msg":"{}","type":"x","status":1}.
			msg.put("msg", "{}");
			msg.put("type", typeName);
			msg.put("status", status);
		} catch (Exception e) {

		}
		final String script = String.format("window[\"cc.native\"].%s(%s)", "nativeCallBack", msg.toString());

		// The main-looper handler waits 500 ms, then hands evaluation to the GL thread, where the
		// JavaScript engine runs.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				JavaAndJS.this.activity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						Cocos2dxJavascriptJavaBridge.evalString(script);
					}
				});
			}
		}, 500);
	}

	/**
	 * 立即回调
	 */
	public void sendToJsType(final JSONObject msg) {
		// The caller builds the whole reply object. The wx_login branch passes one with msg, type
		// and status keys.
		final String script = String.format("window[\"cc.native\"].%s(%s)", "nativeCallBack", msg.toString());
		this.activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString(script);
			}
		});
	}

	public void setBannerContainer(FrameLayout bannerContainer) {
		// Read by the banner_ad handling in callByJsType, which clears this container on every
		// banner message.
		this.bannerContainer = bannerContainer;
	}

	public void setBannerContainerVideo(FrameLayout mBannerContainerVideo) {
		this.mBannerContainerVideo = mBannerContainerVideo;
	}

	public void setRlVideo(View rl_video) {
		this.rl_video = rl_video;
	}


}
