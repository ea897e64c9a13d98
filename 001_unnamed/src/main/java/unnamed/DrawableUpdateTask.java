package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.commoncode.module.photo.ui.widget.QZoneAlbumHeaderView;

/**
 * Run on the UI thread with the album header's cover drawable: shows it (or the default cover
 * when there is none) and sets the cover's mask to match.
 */
public class DrawableUpdateTask implements Runnable {

    final QZoneAlbumHeaderView headerView;

    final Drawable drawable;

    public DrawableUpdateTask(QZoneAlbumHeaderView headerView, Drawable drawable) {
        this.headerView = headerView;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        if (this.drawable != null && QZoneAlbumHeaderView.getCoverImage(this.headerView) != null) {
            QZoneAlbumHeaderView.getCoverImage(this.headerView).setImageDrawable(this.drawable);
        } else {
            QZoneAlbumHeaderView.invokeResetCoverImage(this.headerView);
        }
        QZoneAlbumHeaderView.invokeUpdateMaskVisibility(this.headerView);
    }
}
