/*
 * Dialog button listener for declining a share: it only writes a log line, and makes no request
 * and changes no menu state.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.album.ui.controller.ShareMenu;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

public class CancelShareClickListener implements DialogInterface.OnClickListener {

    /**
     * The menu is kept but not read by onClick.
     */
    final ShareMenu menu;

    public CancelShareClickListener(ShareMenu menu) {
        this.menu = menu;
        // keeps this class from being pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(DialogInterface DialogInterface, int i) {
        QZLog.log("QZLog", 1, "取消分享");
    }

}
