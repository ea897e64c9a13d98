package unnamed;

import android.view.View;

import com.syteria.preview.QzonePictureViewer;

/**
 * The "collect" item of the picture viewer's menu: collects the current photo, which first fetches
 * its original picture (ACTION_COLLECT).
 */
public class CollectMenuListener implements View.OnClickListener {
    final QzonePictureViewer viewer;

    public CollectMenuListener(QzonePictureViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onClick(View v) {
        viewer.loadPictureAction(QzonePictureViewer.ACTION_COLLECT);
    }
}
