/*
 * Turns a web plugin's upload request into a group photo upload. run reads the group id, album,
 * quality, photo paths, client key and refer from the SendMsg extras. It then builds album info
 * and image infos and hands them to the shared QZoneWriteOperationService.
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

public class WebPluginUploadTask implements Runnable {
    public WebPluginUploadTask(WebPluginHandleLogic logic, SendMsg sendMsg) {
        this.logic = logic;
        this.sendMsg = sendMsg;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // If getExtraData returns null, the first getString throws NullPointerException.
        Bundle dataBundle = sendMsg.getExtraData();
        String qunId = dataBundle.getString("key_qun_id");

        dataBundle.getString("qzone_uin");
        dataBundle.getString("ken_qun_name");

        String albumId = dataBundle.getString("UploadPhoto.key_album_id");
        String albumName = dataBundle.getString("UploadPhoto.key_album_name");
        // A missing key_quality reads as 0, the Bundle default.
        int quality = dataBundle.getInt("key_quality");
        // A missing path list reads as null and is passed on to buildImageInfos as is.
        ArrayList paths = dataBundle.getStringArrayList("PhotoConst.PHOTO_PATHS");
        String clientKey = dataBundle.getString("key_upload_client_key");

        String webRefer = dataBundle.getString("refer");
        // A null or empty album id gives id "" and the group album label; a non-empty id such as
        // "a1" keeps "a1" and takes the name from the bundle.
        BusinessAlbumInfo albumInfo = new BusinessAlbumInfo(TextUtils.isEmpty(albumId) ? "" : albumId);

        // Without an album id the album is labelled as the group album.
        albumInfo.albumName = TextUtils.isEmpty(albumId) ?  "群相册" : albumName;

        // A group upload (not a shared album), under the web plugin's client key.
        QZoneWriteOperationService.getInstance().uploadQunPicsInternal(1, WebPluginHandleLogic.buildImageInfos(logic, paths),
                qunId, albumInfo, null, quality, null, webRefer, clientKey, false);
    }

    final SendMsg sendMsg;
    final WebPluginHandleLogic logic;
}
