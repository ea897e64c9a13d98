/*
 * Forwards each click on a view it is attached to straight to the given photo page controller, so
 * onViewClicked alone decides what the click means.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.BasePhotoModelController;

import mqq.app.MobileQQ;

public class BasePhotoModelViewClickListener implements View.OnClickListener {
    final BasePhotoModelController controller;

    public BasePhotoModelViewClickListener(BasePhotoModelController paramBasePhotoModelController) {
        controller = paramBasePhotoModelController;
        // Dalvik class-verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View paramView) {
        // The clicked view is passed on unchanged, with no filtering, so every click reaches the
        // controller.
        controller.onViewClicked(paramView);
    }
}
