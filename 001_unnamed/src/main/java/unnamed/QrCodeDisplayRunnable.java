package unnamed;

import android.graphics.Bitmap;

import com.syteria.album.share.ui.activity.QZoneShareAlbumQRCodeActivity;
import android.view.View;

/**
 * Shows the drawn QR code on the UI thread and hides the spinner; without a bitmap the hint view
 * (that the code could not be made) shows instead.
 */
public class QrCodeDisplayRunnable implements Runnable {
    final QZoneShareAlbumQRCodeActivity activity;
    final Bitmap bitmap;

    public QrCodeDisplayRunnable(QZoneShareAlbumQRCodeActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (this.activity.isFinishing()) {
            return;
        }
        QZoneShareAlbumQRCodeActivity.getProgressBar(this.activity).setVisibility(View.GONE);
        if (this.bitmap != null) {
            QZoneShareAlbumQRCodeActivity.getQrCodeView(this.activity).setImageBitmap(this.bitmap);
            QZoneShareAlbumQRCodeActivity.getHintView(this.activity).setVisibility(View.GONE);
        } else {
            QZoneShareAlbumQRCodeActivity.getHintView(this.activity).setVisibility(View.VISIBLE);
        }
    }
}
