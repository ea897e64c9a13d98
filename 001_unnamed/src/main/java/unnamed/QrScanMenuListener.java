package unnamed;

import android.view.View;

import com.syteria.preview.QzonePictureViewer;

/**
 * The "scan QR code" item of the picture viewer's menu (shown only for a photo found to hold a
 * code): opens the scanner on the current photo's picture.
 */
public class QrScanMenuListener implements View.OnClickListener {
    final QzonePictureViewer viewer;

    public QrScanMenuListener(QzonePictureViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onClick(View view) {
        if (this.viewer.pictureController != null) {
            QzonePictureViewer.scanQrCode(this.viewer, this.viewer.pictureController.getCurrentPhoto());
        }
    }
}
