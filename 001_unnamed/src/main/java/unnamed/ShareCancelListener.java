/*
 * Click handler for the cancel button of the share confirmation dialog. It only writes a log line,
 * and neither the dialog nor the button index is read.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.album.ui.controller.ShareMenu;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

public class ShareCancelListener implements DialogInterface.OnClickListener {
    // ShareMenu 的引用
    final ShareMenu menu;

    /**
     * The menu is kept, but onClick does not read it.
     */
    public ShareCancelListener(ShareMenu menu) {
        this.menu = menu;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        /**
         * 用户点击了"确认分享"弹窗的取消按钮
         */
        QZLog.log("QZLog", 1, "取消分享");
    }
}
