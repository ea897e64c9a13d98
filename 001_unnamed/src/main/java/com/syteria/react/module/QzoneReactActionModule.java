/*
 * Exposes a JavaScript module named QzAction whose doReply opens the feed action panel for a
 * result and later answers the script with the entered text. doReply stores the script callback in
 * a field, and showFeedActionPanel builds the panel intent and starts it from the module's
 * activity. When the host forwards the result, onActivityResult checks the request code and
 * invokes the stored callback with a success map.
 */
package com.syteria.react.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.utils.QZoneFeedUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import mqq.app.MobileQQ;

/**
 * 动作类原生接口
 */
public class QzoneReactActionModule extends QzoneReactBaseModule {

	public static final String TAG = "QzoneReactActionModule";
	
	/**
	 * 评论请求码
	 */
	public static final int REQUEST_CODE_COMMENT = 2;
	/**
	 * 回复Callback
	 */
	private Callback mReplyCallback;
	
	public QzoneReactActionModule(ReactApplicationContext reactContext, Activity activity) {
		super(reactContext,activity);
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public String getName() {
		return "QzAction";
	}
	
	@Override
	public Map getConstants() {
		return new HashMap();
	}
	
	@ReactMethod
	public void doReply(Callback callback) {
		// Only one callback is held, so a second doReply before the result arrives replaces the
		// first.
		mReplyCallback = callback;
		// All feed fields are empty or null and appid is -1, so the panel opens without a feed;
		// REQUEST_CODE_COMMENT is what lets onActivityResult match the reply.
		showFeedActionPanel("", "", "", "", -1, null, null, REQUEST_CODE_COMMENT, "", false);
	}
	
	public void showFeedActionPanel(String feedKey, String feedCommInfoStr, String cellPicStr, String cellSummaryStr,
			int appid, Serializable cellFeedAttr, Parcelable unionInfo, int requestCode, String busiIntentValue, boolean incloudDetailPage)
	{
		// getActivity() must be non-null here: it is the activity given at construction or the
		// last one passed to doRefreshContext.
		Intent intent = QZoneFeedUtil.getFeedActionPanelIntent(getActivity(), feedKey, feedCommInfoStr, cellPicStr, cellSummaryStr, appid, cellFeedAttr, unionInfo, requestCode, busiIntentValue, null,
				incloudDetailPage, true);
		intent.putExtra("inputmax", 500);
		getActivity().startActivityForResult(intent, requestCode);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled panel, another request code or no stored callback ends here without calling
		// JavaScript.
		if (requestCode != REQUEST_CODE_COMMENT || resultCode != Activity.RESULT_OK || mReplyCallback == null) {
			return;
		}

		WritableMap data1 = Arguments.createMap();
		data1.putString("message", data.getStringExtra("contentIntentKey"));
		// The script receives {code: 0, msg: "SUCCESS", data: {message: text}}, where text is the
		// panel's contentIntentKey extra.
		mReplyCallback.invoke(new Object[] { getSucResult(data1) });
	}
}
