/*
 * Click handler that asks the controller to finish its page; no reload or retry is run from here.
 */
package unnamed;

import android.view.View;

import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;

public class ViewerRetryClickListener implements View.OnClickListener {
    final ViewerModelController controller;

    public ViewerRetryClickListener(ViewerModelController viewerModelController) {
        this.controller = viewerModelController;
    }

    @Override
    public void onClick(View view) {
        controller.finishPage();
    }
}
