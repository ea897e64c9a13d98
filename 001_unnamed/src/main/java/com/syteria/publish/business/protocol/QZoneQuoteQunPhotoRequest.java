/*
 * Builds the request that quotes photos into a group album under command "qunQuotoPhotoFromQzone".
 * Along with the ids, it sends the source uin and the client key, and it gives every photo its own
 * increasing upload time before storing the request in the inherited req field.
 */
package com.syteria.publish.business.protocol;

import NS_MOBILE_QUN.qun_quote_photo_from_qzone_req;
import NS_MOBILE_QUN.s_quote_photo_info;

import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.image.NetImageInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mqq.app.MobileQQ;

public class QZoneQuoteQunPhotoRequest extends QZoneRequest {
	private static final String CMD_NAME = "qunQuotoPhotoFromQzone";

	public QZoneQuoteQunPhotoRequest(String qunid, String albumid,
			long batchid, long fromUin, List images, String clientkey,
			String desc, long upload_time) {
		super("qunQuotoPhotoFromQzone");
		// Keeps the class from being pre-verified by Dalvik
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			System.out.print(MobileQQ.class);
		}
		qun_quote_photo_from_qzone_req mReq = new qun_quote_photo_from_qzone_req();
		mReq.qunid = qunid;
		mReq.albumid = albumid;
		mReq.batchid = batchid;
		mReq.fromUin = fromUin;
		mReq.clientkey = clientkey;
		// With null or empty images, photo_list stays unset.
		if ((images != null) && (!images.isEmpty())) {
			ArrayList list = new ArrayList();

			for (Iterator it = images.iterator(); it.hasNext(); ) {
				// The time is increased before its first use, so photos get consecutive values
				// after the one passed in. For example, 1000 with three images gives 1001, 1002
				// and 1003. Only the parameter copy changes, not the caller's value.
				upload_time += 1L;
				// Every element must be a NetImageInfo, otherwise this cast throws
				// ClassCastException.
				NetImageInfo img = (NetImageInfo) it.next();
				s_quote_photo_info info = new s_quote_photo_info();
				info.url = img.getPreferredUrl();
				info.upload_time = upload_time;
				info.uuid = img.uuid;
				info.msgtime = img.width;
				info.groupUin = img.height;
				list.add(info);
			}
			mReq.photo_list = list;
		}
		mReq.desc = desc;
		req = mReq;
	}

	@Override
	public String getCmdString() {
		return "qunQuotoPhotoFromQzone";
	}

	@Override
	public String getRequestKey() {
		return getDefaultRequestKey();
	}
}
