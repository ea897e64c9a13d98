/*
 * Click handler for the share menu items. It dismisses the menu if it is showing, stores the
 * clicked view's tag as the share type, checks that the activity is ready and that sharing is
 * enabled, and then dispatches on the type. A failing check shows a toast and returns before any
 * share starts.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.controller.ShareMenu;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.share.ShareUtils;
import com.syteria.util.ToastUtil;

import mqq.app.MobileQQ;

/**
 * 分享按钮点击回调
 */
public class ShareMenuItemClickListener implements View.OnClickListener {
    // ShareMenu 的引用
    final ShareMenu menu;

    public ShareMenuItemClickListener(ShareMenu menu) {
        this.menu = menu;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    /**
     * 处理分享菜单项的点击
     *
     * @param v 被点击的菜单项
     */
    @Override
    public void onClick(View v) {
        // 先关闭分享菜单
        if (menu.shareMenuView != null && menu.shareMenuView.isShowing()) {
            // A failure while dismissing is only printed, so the click is still handled.
            try {
                menu.shareMenuView.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A null view skips everything after the dismiss.
        if (v != null) {
            // The tag must be an Integer, since a null tag or one of another type throws on the
            // cast or the unboxing. The type is stored before the checks, so it is kept even when
            // they stop the share.
            int type = (Integer) v.getTag();
            ShareMenu.accessStoreShareTag(menu, type);
            if (!ShareMenu.accessIsActivityReady(menu)) {
                ToastUtil.show(2131366741);
                return;
            }
            if (!ShareMenu.accessShareEnabled(menu)) {
                ToastUtil.show(2131366998);
                return;
            }
            // 按用户点击的分享方式 type 处理
            switch (type) {
                // Type 0 starts the QQ share and then reports; type 1 reports before sharing and
                // type 2 after, and both report a Weixin click.
                case 0:
                    ShareMenu.accessHandleQqShare(menu);
                    ShareUtils.reportShareClickQQ();
                    break;
                case 1:
                    ShareUtils.reportShareClickWeixin();
                    ShareMenu.accessShareByType(menu, type);
                    break;
                case 2:
                    ShareMenu.accessShareByType(menu, type);
                    ShareUtils.reportShareClickWeixin();
                    break;
                case 3:
                    // Type 3 sends no click report here.
                    ShareMenu.accessForwardToQzone(menu);
                    break;
                // Unknown types have already been stored but start no share.
                default:
                    break;
            }
        }
    }

}
