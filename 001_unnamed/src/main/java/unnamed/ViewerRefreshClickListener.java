/*
 * Click listener for the viewer's refresh: it reports the click under a code chosen by visitor
 * mode, then resets the shared AlbumViewCallBackManager.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommonImpl;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumViewCallBackManager;

import mqq.app.MobileQQ;

public class ViewerRefreshClickListener implements View.OnClickListener {
    final ViewerModelController controller;

    public ViewerRefreshClickListener(ViewerModelController paramViewerModelController) {
        controller = paramViewerModelController;
        // Dalvik class-verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View view) {
        // A visitor and the owner report under different event codes.
        if (controller.isVisitorMode()) {
            AlbumEnvCommonImpl.getInstance().reportClick("368", "14", "");
        } else {
            AlbumEnvCommonImpl.getInstance().reportClick("326", "2", "2");
        }
        // The reset runs in both modes, after the report.
        AlbumViewCallBackManager.getInstance().reset();
    }
}
