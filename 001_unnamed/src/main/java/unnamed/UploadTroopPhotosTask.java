/*
 * Runnable that reads a group photo-upload request from a SendMsg's extra bundle and builds the
 * album info and image list. It then starts the upload through the write-operation service
 * singleton.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.webplugin.WebPluginHandleLogic;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import cooperation.qzone.remote.SendMsg;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class UploadTroopPhotosTask implements Runnable {
	final WebPluginHandleLogic logic;
	final SendMsg sendMsg;

	public UploadTroopPhotosTask(WebPluginHandleLogic logic, SendMsg msg) {
		this.logic = logic;
		this.sendMsg = msg;
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	@Override
	public void run() {
		Bundle extraData = sendMsg.getExtraData();
		String troopId = extraData.getString("key_qun_id");
		extraData.getString("qzone_uin");
		extraData.getString("ken_qun_name");
		
		String qunphtotoId = extraData.getString("UploadPhoto.key_album_id");
		String qunphotoName = extraData.getString("UploadPhoto.key_album_name");
		
		// Bundle.getInt returns 0 when the quality key is missing.
		int quality = extraData.getInt("key_quality");
		
		ArrayList<String> photoPaths = extraData.getStringArrayList("PhotoConst.PHOTO_PATHS");
		
		String clientKey = extraData.getString("key_upload_client_key");
		String refer = extraData.getString("refer");
		// A null or empty album id becomes an empty string before the album info is built.
		if (TextUtils.isEmpty(qunphtotoId)) {
			qunphtotoId = "";
		}
		BusinessAlbumInfo albumInfo = new BusinessAlbumInfo(qunphtotoId);
		// With no album id, the album gets a fixed default name. Otherwise it takes the name from
		// the request, which may itself be null.
		albumInfo.albumName = (TextUtils.isEmpty(qunphtotoId) ? "群相册" : qunphotoName);
		// The photo paths go through the logic's buildImageInfos before the upload call.
		QZoneWriteOperationService.getInstance().uploadPhotos(
				1, 
				WebPluginHandleLogic.buildImageInfos(logic,photoPaths), 
				troopId,albumInfo,null, 
				quality, 
				null,refer, 
				clientKey, 41);
	}
}
