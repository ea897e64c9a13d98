/*
 * Click listener that reports a click event and then opens an entry page through AlbumEnv from the
 * viewer controller's activity.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommonImpl;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;

import mqq.app.MobileQQ;

public class ViewerEnvOpenListener implements View.OnClickListener {
    final ViewerModelController controller;

    public ViewerEnvOpenListener(ViewerModelController paramViewerModelController) {
        controller = paramViewerModelController;
        // Dalvik class-verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View view) {
        // The report is sent before the entry is opened, so it is sent even if opening fails.
        AlbumEnvCommonImpl.getInstance().reportClick("326", "2", "12");
        AlbumEnv.getInstance().openEntry(controller.activity);
    }
}
