package unnamed;

import android.view.View;

import com.syteria.preview.QzonePictureViewer;

/**
 * The "share" item of the picture viewer's menu: shares the current photo, which first fetches its
 * original picture (ACTION_SHARE).
 */
public class ShareMenuListener implements View.OnClickListener {
    final QzonePictureViewer viewer;

    public ShareMenuListener(QzonePictureViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onClick(View view) {
        this.viewer.loadPictureAction(QzonePictureViewer.ACTION_SHARE);
    }
}
