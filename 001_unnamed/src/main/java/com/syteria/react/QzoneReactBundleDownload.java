/*
 * Supplies React bundle download details without any network work of its own. downloadDetail fills
 * a BundleStruct for the requested id, takes its URL from a configurable template, and passes it
 * at once to the listener's success callback on the caller's thread.
 */
package com.syteria.react;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.bitapp.bundle.BundleStruct;
import com.tencent.bitapp.module.IDownloadAction;
import com.tencent.bitapp.module.IDownloadListener;

import common.config.service.QzoneConfig;

import mqq.app.MobileQQ;

public class QzoneReactBundleDownload implements IDownloadAction {

	public QzoneReactBundleDownload() {
		// 引用MobileQQ类，配合NotDoVerifyClasses开关
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void downloadDetail(int bundleId, IDownloadListener listener) {
		BundleStruct mBundle = new BundleStruct();
		mBundle.module_id = bundleId;
		mBundle.module_state = 1;
		mBundle.download_url = buildBundleUrl(String.valueOf(bundleId));
		mBundle.md5 = "";
		mBundle.decrypt = false;
		mBundle.pwd = "MTIzNDU2MTIzNDU2MTIzNA==";
		listener.downloadSuccessful(mBundle);
	}
	
	public String buildBundleUrl(String bundleId) {
		// Reads QZoneSetting/ReactBundleServerUrl, falling back to the built-in default, and
		// replaces every {BUNDLE_ID}; for example, id 42 yields .../m1/42.zip?uin=10000, and a
		// template without the placeholder comes back unchanged.
		return QzoneConfig.getInstance().getConfig("QZoneSetting", "ReactBundleServerUrl", "http://bundle.example/proxy/domain/static.example/hybrid/react/app/m1/{BUNDLE_ID}.zip?uin=10000").replace("{BUNDLE_ID}", bundleId);
	}
}
