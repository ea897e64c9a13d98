/*
 * Handles the video-cover action sheet. Any button press first dismisses the sheet. Position 0
 * then opens video selection and position 1 opens video recording, both tagged with the same
 * source string.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.covercomponent.adapter.OpenVideoCoverActionSheet;
import com.syteria.proxy.covercomponent.env.CoverEnv;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.tencent.widget.ActionSheet;

import cooperation.qzone.QZoneHelper;
import cooperation.qzone.QZoneVideoCommonUtils;
import cooperation.qzone.model.BaseBusinessAlbumInfo;

import mqq.app.MobileQQ;

public class VideoCoverActionListener implements ActionSheet.OnButtonClickListener {
    final OpenVideoCoverActionSheet sheet;
    final Activity activity;

    public VideoCoverActionListener(OpenVideoCoverActionSheet openVideoCoverActionSheet, Activity activity) {
        this.sheet = openVideoCoverActionSheet;
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void OnClick(View v, int position) {
        // The sheet is fetched twice; if there is no sheet, nothing is dismissed but the chosen
        // action still runs.
        if (OpenVideoCoverActionSheet.getActionSheet(this.sheet) != null) {
            OpenVideoCoverActionSheet.getActionSheet(this.sheet).dismiss();
        }
        switch (position) {
            case 0:
                FLog.logLocal("VideoCover", FLog.LEVEL_DEBUG, "VIDEO_COVER click select qzone video.");
                QZoneHelper.UserInfo userInfo = QZoneHelper.UserInfo.getInstance();
                // Overwrites the account on the UserInfo object from getInstance with the
                // logged-in account before it is used.
                userInfo.account = LoginData.getInstance().getAccount();
                BaseBusinessAlbumInfo uploadInfo = new BaseBusinessAlbumInfo();
                uploadInfo.account = userInfo.account;
                // The album info names the target album by account, owner uin, fixed type and
                // subtype values, and a fixed name.
                uploadInfo.ownerUin = CoverEnv.getUin();
                uploadInfo.albumType = 10;
                uploadInfo.albumSubType = 10;
                uploadInfo.albumName = "我的视频";
                QZoneHelper.forwardToSelectVideo(this.activity, userInfo, uploadInfo, -1, "cover_mall_record_video");
                return;
            case 1:
                FLog.logLocal("VideoCover", FLog.LEVEL_DEBUG, "VIDEO_COVER click select record video.");
                // If the recorder fails to open, VideoForwardFailListener shows the failure
                // message as a toast.
                QZoneVideoCommonUtils.forwardToRecordVideo(CoverEnv.getUin(), this.activity, "cover_mall_record_video", new VideoForwardFailListener(this));
                return;
            // Any other position only dismisses the sheet.
            default:
                return;
        }
    }
}
