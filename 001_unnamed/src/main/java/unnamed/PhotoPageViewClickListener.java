/*
 * Click handler that forwards the tapped view to the controller's onViewClicked; its body is the
 * same as PhotoPageClickListener's, and it holds only the controller.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.BasePhotoModelController;

import mqq.app.MobileQQ;

public class PhotoPageViewClickListener implements View.OnClickListener {
    final BasePhotoModelController controller;
    
    public PhotoPageViewClickListener(BasePhotoModelController controller) {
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
