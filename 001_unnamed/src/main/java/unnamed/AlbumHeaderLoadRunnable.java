package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;

import com.syteria.commoncode.module.photo.ui.widget.QZoneAlbumHeaderView;

/**
 * Loads the album header's cover off the UI thread: finds the image's local file (downloading it if
 * needed), decodes it cropped to the cover view, and hands the drawable to the header; without an
 * image the default cover is put back.
 */
public class AlbumHeaderLoadRunnable implements Runnable {
    final QZoneAlbumHeaderView headerView;
    final String imageUrl;

    public AlbumHeaderLoadRunnable(QZoneAlbumHeaderView headerView, String imageUrl) {
        this.headerView = headerView;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        String localPath = QZoneAlbumHeaderView.invokeResolveLocalPath(headerView, imageUrl);
        if (!TextUtils.isEmpty(localPath)) {
            bitmap = QZoneAlbumHeaderView.invokeDecodeCoverBitmap(headerView, localPath);
        }
        View coverView = QZoneAlbumHeaderView.getCoverImage(headerView);
        if (bitmap != null) {
            QZoneAlbumHeaderView.invokePostCoverDrawable(headerView,
                    new BitmapDrawable(coverView.getResources(), bitmap));
            return;
        }
        coverView.post(new Runnable() {
            @Override
            public void run() {
                QZoneAlbumHeaderView.invokeResetCoverImage(headerView);
            }
        });
    }
}
