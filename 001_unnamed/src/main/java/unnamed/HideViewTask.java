/*
 * Posted runnable that hides the window play view with View.GONE, taking the view from
 * QzoneVideoWindowPlayManager at run time rather than holding it.
 */
package unnamed;

import android.view.View;

import com.syteria.commoncode.module.windowplay.ui.QzoneVideoWindowPlayManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public final class HideViewTask implements Runnable {
    public HideViewTask() {
        // 引用 MobileQQ 类，配合 NotDoVerifyClasses 开关
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void run() {
        QzoneVideoWindowPlayManager.getPlayView().setVisibility(View.GONE);
    }
}
