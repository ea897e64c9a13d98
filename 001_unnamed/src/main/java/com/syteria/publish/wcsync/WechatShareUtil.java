/*
 * Shares either a bitmap or a text string to the WeChat timeline through the SDK's IWXAPI.
 * getInstance hands out one instance held by a Singleton built from
 * WechatShareUtilSingletonFactory. The public constructor takes that factory type and delegates to
 * the private constructor, which creates the API handle and registers it. shareImage first writes
 * the bitmap as a JPEG under PHOTO_DIR and sends the file path, while shareText sends its text
 * directly.
 */
package com.syteria.publish.wcsync;

import android.graphics.Bitmap;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.syteria.module.vipcomponent.common.Singleton;
import com.syteria.util.ToastUtil;
import com.syteria.util.image.ImageUtil;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mobileqq.app.AppConstants;
import com.tencent.qphone.base.util.BaseApplication;

import java.io.File;

import mqq.app.MobileQQ;

import unnamed.WechatShareUtilSingletonFactory;

public class WechatShareUtil {
	/**
	 * getInstance casts whatever this factory-backed singleton returns to WechatShareUtil.
	 */
	private static Singleton singleton = new WechatShareUtilSingletonFactory();
	/**
	 * Set in the constructor and used by both share methods.
	 */
	private IWXAPI wxApi;
	// 图片分享存放目录
	public static final String PHOTO_DIR = AppConstants.bb + "photo/";
	public static final String TAG = "WechatShareUtil";

	public WechatShareUtil(WechatShareUtilSingletonFactory factory) {
		this();
	}

	public static WechatShareUtil getInstance() {
		return (WechatShareUtil) singleton.get(null);
	}

	private WechatShareUtil() {
		// When the flag is set, printing MobileQQ.class references that class, so it gets loaded.
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			System.out.print(MobileQQ.class);
		}
		if (wxApi == null) {
			wxApi = WXAPIFactory.createWXAPI(BaseApplication.getContext(),
					"YOUR_WECHAT_APP_ID", false);
			// The app id is registered once here, before either share method calls sendReq.
			wxApi.registerApp("YOUR_WECHAT_APP_ID");
		}
	}

	public void shareImage(Bitmap photo) {
		// A millisecond timestamp names each file; for example, 1234567890123 gives PHOTO_DIR +
		// "1234567890123.jpeg".
		String fileName = System.currentTimeMillis() + ".jpeg";
		String photoSavePath = PHOTO_DIR + fileName;
		try {
			// Creating the directory is best effort: a failure is only logged, and the save below
			// still runs.
			File destFile = new File(PHOTO_DIR);
			if (!destFile.exists()) {
				destFile.mkdirs();
			}
		} catch (Throwable e) {
			QZLog.e(TAG, e.getMessage());
		}
		// The bitmap is saved at JPEG quality 100, and the image object refers to it by path
		// rather than by bytes.
		ImageUtil.saveBitmapToFile(photo, photoSavePath, Bitmap.CompressFormat.JPEG, 100,
				true);
		WXImageObject imgObj = new WXImageObject();
		imgObj.imagePath = photoSavePath;
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;

		// This only logs when thumbData is missing or longer than 32768 bytes; the request is sent
		// either way.
		if (msg.thumbData == null
				|| (msg.thumbData != null && msg.thumbData.length > 32768)) {
			QZLog.e(TAG, "wxmsg.thumbData is invalid");
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.message = msg;
		// Both share methods post to the timeline scene.
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		// A false return is the only failure shown to the user, as a toast.
		boolean ret = wxApi.sendReq(req);// 调用api接口发送数据到微信
		if (!ret) {// 分享失败
			ToastUtil.show("分享失败");
		}
	}

	public void shareText(final String text) {
		WXTextObject textObj = new WXTextObject(text);
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObj;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		// Unlike shareImage, the result is ignored here, so no toast appears on failure.
		wxApi.sendReq(req);
	}

}
