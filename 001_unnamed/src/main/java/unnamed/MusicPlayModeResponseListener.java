/*
 * Handles the server reply to a play mode change, and only a reply with result code 0 has any
 * effect. The new mode is written into the user info record and cached through QzoneFriendService.
 * The controller's play mode is also switched when the service's current play data belongs to the
 * logged-in user and has type 2.
 */
package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.friend.business.service.QzoneFriendService;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.music.business.QusicService;

import mqq.app.MobileQQ;

public class MusicPlayModeResponseListener implements IQZoneServiceListener {
    public MusicPlayModeResponseListener(QusicService tmp, int tmpMode,
                                         BusinessUserInfoData tmpData) {
        service = tmp;
        mode = tmpMode;
        data = tmpData;
        // 校验标志打开时引用 MobileQQ 类
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onTaskResponse(QZoneTask task) {
        if (task.mResultCode == 0) {
            if (QusicService.getPlayData(service).ownerUin == LoginData.getInstance()
                    .getUin()
                    && QusicService.getPlayData(service).type == 2) {
                // Mode 0 maps to controller mode 103 and mode 1 to 105, so mode 1 sets 105. Any
                // other mode leaves the controller untouched but is still cached.
                if (mode == 0) {
                    QusicService.getPlayController(service).setPlayMode(
                            103);
                } else if (mode == 1) {
                    QusicService.getPlayController(service).setPlayMode(
                            105);
                }
            }
            // The mode is cast to a byte here, so only values within byte range are stored
            // unchanged.
            data.playMode = (byte) mode;
            QzoneFriendService.getInstance().cacheUserInfo(data);
        }

    }

    final QusicService service;

    final int mode;
    final BusinessUserInfoData data;
}
