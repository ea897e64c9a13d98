/*
 * One button with two roles on the multiple photo page: outside select mode it turns select mode
 * on, and inside select mode it starts the download.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.MultipleModelController;

import mqq.app.MobileQQ;

public class MultipleModelToggleListener implements View.OnClickListener {
    final MultipleModelController controller;

    public MultipleModelToggleListener(MultipleModelController paramMultipleModelController) {
        controller = paramMultipleModelController;
        // Dalvik class-verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View view) {
        // The first click only enters select mode; the download needs a second click while
        // isSelectMode is true.
        if (controller.isSelectMode) {
            controller.onDownloadClick();
            return;
        }
        controller.setSelectMode(true);
    }
}
