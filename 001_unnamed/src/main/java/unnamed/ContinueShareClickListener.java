/*
 * Dialog button listener for going ahead with a share. It asks OutSiteShareService for a share URL
 * using the menu's handler and intent key, then shows a loading state if the menu sits on a
 * personal photo list screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.album.ui.activity.QZonePersonalPhotoListActivity;
import com.syteria.album.ui.controller.ShareMenu;
import com.syteria.common.business.service.OutSiteShareService;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class ContinueShareClickListener implements DialogInterface.OnClickListener {
    final ShareMenu menu;

    public ContinueShareClickListener(ShareMenu menu) {
        this.menu = menu;
        // keeps this class from being pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(DialogInterface DialogInterface, int i) {
        // The request goes out first, with fixed arguments 4 and -1 and several nulls. The result
        // is expected through the menu's handler, not through a return value.
        OutSiteShareService.getInstance().requestShareUrl(ShareMenu.accessHandler(this.menu), 4, -1, null, ShareMenu.accessIntentKey(this.menu), null, null);
        // Screens other than QZonePersonalPhotoListActivity get no loading indicator, and a null
        // album helper is skipped as well.
        if (this.menu.activity != null && this.menu.activity instanceof QZonePersonalPhotoListActivity) {
            com.syteria.proxy.albumcomponent.controller.photopage.BasePhotoModelController photoController = ((QZonePersonalPhotoListActivity) this.menu.activity).getAlbumHelper();
            if (photoController != null) {
                photoController.showLoading("正在获取分享url");
            }
        }
    }
}
