/*
 * Click handler for the share menu's buttons. It closes the menu popup and stores the button's tag
 * as the chosen share type. Unless the activity is not ready or sharing is disabled, which each
 * show a toast, it dispatches the tag to the matching ShareMenu action.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.controller.ShareMenu;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.share.ShareUtils;
import com.syteria.util.ToastUtil;

import mqq.app.MobileQQ;

public class ShareMenuClickListener implements View.OnClickListener {
    final ShareMenu menu;

    public ShareMenuClickListener(ShareMenu menu) {
        this.menu = menu;
        // keeps this class from being pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View view) {
        // Dismiss errors are printed and then ignored, so the share still goes ahead.
        if (this.menu.shareMenuView != null && this.menu.shareMenuView.isShowing()) {
            try {
                this.menu.shareMenuView.dismiss();
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }
        if (view != null) {
            // Each button view must carry an Integer tag. Unboxing a missing tag would throw here.
            int tag = (Integer) view.getTag();
            // The tag is stored before the checks, so it is recorded even when a toast stops the
            // share.
            ShareMenu.accessStoreShareTag(this.menu, tag);
            if (!ShareMenu.accessIsActivityReady(this.menu)) {
                ToastUtil.show(2131564216);
            } else if (!ShareMenu.accessShareEnabled(this.menu)) {
                ToastUtil.show(2131564473);
            } else {
                // Tags 0 to 3 map to the QQ share handler, share by type for 1 and 2, and the
                // forward action for 3. Any other tag does nothing after being stored.
                switch (tag) {
                    case 0:
                        ShareMenu.accessHandleQqShare(this.menu);
                        ShareUtils.reportShareClickQQ();
                        break;
                    case 1:
                        // Tags 1 and 2 differ only in the order of reporting and sharing, and both
                        // report through reportShareClickWeixin.
                        ShareUtils.reportShareClickWeixin();
                        ShareMenu.accessShareByType(this.menu, tag);
                        break;
                    case 2:
                        ShareMenu.accessShareByType(this.menu, tag);
                        ShareUtils.reportShareClickWeixin();
                        break;
                    case 3:
                        ShareMenu.accessForwardToQzone(this.menu);
                        break;
                }
            }
        }
    }
}
