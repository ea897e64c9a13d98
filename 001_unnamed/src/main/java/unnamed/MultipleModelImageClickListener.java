/*
 * Adapter image click listener for the multiple photo page; it passes each tapped image view to
 * the controller's onPhotoClick.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.MultipleModelController;
import com.syteria.proxy.albumcomponent.ui.adapter.PhotoListAdapter;

import mqq.app.MobileQQ;

public class MultipleModelImageClickListener implements PhotoListAdapter.OnClickImageViewListener {
    final MultipleModelController controller;

    public MultipleModelImageClickListener(MultipleModelController paramMultipleModelController) {
        controller = paramMultipleModelController;
        // Dalvik class-verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onImageClick(View paramView) {
        // The view, and whatever tag it carries, goes to the controller as is; this listener reads
        // nothing from it.
        controller.onPhotoClick(paramView);
    }
}
