/*
 * Handles a choice in the video-cover action sheet. It first closes the sheet, then either opens
 * video selection from the user's own video album or opens video recording. Both paths run on the
 * activity passed in and carry the same source tag, and failures to open recording go to
 * ForwardVideoFailedListener.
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

public class CoverSheetClickListener implements ActionSheet.OnButtonClickListener {
    final Activity activity;
    final OpenVideoCoverActionSheet sheet;

    public CoverSheetClickListener(OpenVideoCoverActionSheet sheet2, Activity activity2) {
        this.sheet = sheet2;
        this.activity = activity2;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void OnClick(View v, int actionSheetItemIndex) {
        // The sheet is dismissed before any index is acted on, unknown indexes included.
        if (OpenVideoCoverActionSheet.getActionSheet(this.sheet) != null) {
            OpenVideoCoverActionSheet.getActionSheet(this.sheet).dismiss();
        }
        switch (actionSheetItemIndex) {
            case 0:
                FLog.log("VideoCover", FLog.LEVEL_INFO, "VIDEO_COVER click select qzone video.");
                // Each selection overwrites the account on the shared UserInfo singleton with the
                // current login account.
                QZoneHelper.UserInfo userInfo = QZoneHelper.UserInfo.getInstance();
                userInfo.account = LoginData.getInstance().getAccount();
                BaseBusinessAlbumInfo qzoneAlbum = new BaseBusinessAlbumInfo();
                qzoneAlbum.account = userInfo.account;
                qzoneAlbum.ownerUin = CoverEnv.getUin();
                // The album passed on is built from fixed type, subtype and name values plus the
                // cover owner's uin.
                qzoneAlbum.albumType = 10;
                qzoneAlbum.albumSubType = 10;
                qzoneAlbum.albumName = "我的视频";
                QZoneHelper.forwardToSelectVideo(this.activity, userInfo, qzoneAlbum, -1, "cover_mall_record_video");
                return;
            case 1:
                FLog.log("VideoCover", FLog.LEVEL_INFO, "VIDEO_COVER click select record video.");
                QZoneVideoCommonUtils.forwardToRecordVideo(CoverEnv.getUin(), this.activity, "cover_mall_record_video", new ForwardVideoFailedListener(this));
                return;
            // Any other index does nothing beyond the dismissal above.
            default:
                return;
        }
    }
}
