/*
 * Click handler that hands every tapped view to the controller's onViewClicked, so the controller
 * decides from the view what to do; it holds nothing but the controller.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.BasePhotoModelController;

import mqq.app.MobileQQ;

public class PhotoPageClickListener implements View.OnClickListener {
    final BasePhotoModelController controller;
    
    public PhotoPageClickListener(BasePhotoModelController controller) {
        this.controller = controller;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    
    @Override
    public void onClick(View v) {
        this.controller.onViewClicked(v);
    }
}
