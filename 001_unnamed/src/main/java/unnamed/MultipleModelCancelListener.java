/*
 * Click listener that leaves the select mode of the multiple photo page controller, whatever view
 * was clicked.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.MultipleModelController;

import mqq.app.MobileQQ;

public class MultipleModelCancelListener implements View.OnClickListener {
    final MultipleModelController controller;

    public MultipleModelCancelListener(MultipleModelController paramMultipleModelController) {
        controller = paramMultipleModelController;
        // Dalvik class-verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View view) {
        // Always passes false, so a repeated click keeps the controller out of select mode.
        controller.setSelectMode(false);
    }
}
