/*
 * Click handler for the confirm button of the share dialog. It asks OutSiteShareService for a
 * share url, passing the menu's handler and intent key with type 4 and -1. It then shows a loading
 * message when the menu's activity is a QZonePersonalPhotoListActivity.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.album.ui.activity.QZonePersonalPhotoListActivity;
import com.syteria.album.ui.controller.ShareMenu;
import com.syteria.common.business.service.OutSiteShareService;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class ShareConfirmListener implements DialogInterface.OnClickListener {
    // ShareMenu 的引用
    final ShareMenu menu;

    public ShareConfirmListener(ShareMenu menu) {
        this.menu = menu;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * 用户点击了"确认分享"弹窗的确定按钮，启动分享流程
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // 获取分享 url
        OutSiteShareService.getInstance().requestShareUrl(ShareMenu.accessHandler(menu), 4, -1, null, ShareMenu.accessIntentKey(menu), null, null);
        // The request has already been sent at this point, so it goes out even for other hosts,
        // which simply get no loading message.
        if (menu.activity != null && menu.activity instanceof QZonePersonalPhotoListActivity) {
            QZonePersonalPhotoListActivity activity = (QZonePersonalPhotoListActivity) menu.activity;
            // Nothing in this listener hides the loading view again.
            activity.getAlbumHelper().showLoading("正在获取分享url");
        }
    }
}
