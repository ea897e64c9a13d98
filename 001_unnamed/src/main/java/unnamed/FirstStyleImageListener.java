package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.commoncode.module.photo.ui.widget.QZoneAlbumHeaderView;
import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil;
import com.tencent.component.media.image.ImageLoader;

/**
 * Background image of the album header's custom upload button in its normal state: once loaded
 * it becomes the button's normal-state drawable (state 1), on the UI thread.
 */
public class FirstStyleImageListener extends QZoneAlbumUtil.OnLoadImageListener {

    final QZoneAlbumHeaderView headerView;

    public FirstStyleImageListener(QZoneAlbumHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onLoadSuccess(String url, final Drawable drawable, ImageLoader.Options options) {
        if (drawable == null) {
            return;
        }
        this.headerView.post(new Runnable() {
            @Override
            public void run() {
                QZoneAlbumHeaderView.invokeSetStateDrawable(FirstStyleImageListener.this.headerView, drawable, 1);
            }
        });
    }
}
