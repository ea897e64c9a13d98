/*
 * Handles the reply to a share URL request: it closes the progress dialog, then broadcasts the
 * returned URL on success or shows a failure toast otherwise.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.syteria.album.ui.activity.QZonePersonalAlbumSelectActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.ToastUtil;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class ShareResultHandler extends  Handler{
	final QZonePersonalAlbumSelectActivity activity;
	public ShareResultHandler(QZonePersonalAlbumSelectActivity activity){
		this.activity = activity;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void handleMessage(Message msg) {
		PreciseLogCat_raven.getInstance()
				.logCall(this,
				"xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3Lhqyt3PtdcujZjr7IXe/2vAVe2g6mBo/w/xn1gJRbpHVHgsxNNsj1D+anDO/Qhvj9UBlRSRWqvAQmUeiHxKTfiQ==");
		// The dialog may be missing or already closed, so it is checked for null and visibility
		// before dismiss.
		if( QZonePersonalAlbumSelectActivity.getProgressDialog(activity) != null &&  QZonePersonalAlbumSelectActivity.getProgressDialog(activity).isShowing() ) {
			 QZonePersonalAlbumSelectActivity.getProgressDialog(activity).dismiss();
		}
		// A null unpacked result counts as failure, the same as getSucceed() returning false.
		QZoneResult result =  QZoneResult.unpack(msg);
		if(result!=null && result.getSucceed()){
			Bundle bundle = result.getBundle();
			// The URL is read from the result bundle under "url" and sent on under the same key in
			// a broadcast with action "send_album_url_to_device".
			String url =  bundle.getString("url");
			Intent intent = new Intent();
			intent.putExtra("url",url);
			intent.setAction("send_album_url_to_device");
			activity.sendBroadcast(intent);
		}else{
			ToastUtil.showToast("获取分享URL失败");
		}
	}

}
