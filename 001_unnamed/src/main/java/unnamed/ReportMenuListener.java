package unnamed;

import android.view.View;

import com.syteria.preview.QzonePictureViewer;

/**
 * The "report" item of the picture viewer's menu: opens the current photo's report page.
 */
public class ReportMenuListener implements View.OnClickListener {
    final QzonePictureViewer viewer;

    public ReportMenuListener(QzonePictureViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onClick(View view) {
        if (this.viewer.pictureController != null) {
            this.viewer.pictureController.openDetail(this.viewer);
        }
    }
}
