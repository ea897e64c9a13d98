package unnamed;

import android.view.View;

import com.syteria.album.share.ui.activity.QZoneSharePhotoListActivity;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;

/**
 * Load button of a photo list: in the album viewer it loads the next page of photos; on the empty
 * view of a shared album it loads the album's photos again.
 */
public class LoadMoreClickListener implements View.OnClickListener {
    final ViewerModelController controller;
    final QZoneSharePhotoListActivity activity;

    public LoadMoreClickListener(ViewerModelController controller) {
        this.controller = controller;
        this.activity = null;
    }

    public LoadMoreClickListener(QZoneSharePhotoListActivity activity) {
        this.controller = null;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.controller != null) {
            this.controller.loadMore();
        } else if (this.activity != null) {
            this.activity.tryRefresh();
        }
    }
}
