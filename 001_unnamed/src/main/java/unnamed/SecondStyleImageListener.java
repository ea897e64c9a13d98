package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.commoncode.module.photo.ui.widget.QZoneAlbumHeaderView;
import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil;
import com.tencent.component.media.image.ImageLoader;

/**
 * Background image of the album header's custom upload button in its pressed state: once loaded
 * it becomes the button's pressed-state drawable (state 2), on the UI thread.
 */
public class SecondStyleImageListener extends QZoneAlbumUtil.OnLoadImageListener {
    final QZoneAlbumHeaderView headerView;

    public SecondStyleImageListener(QZoneAlbumHeaderView headerView) {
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
                QZoneAlbumHeaderView.invokeSetStateDrawable(SecondStyleImageListener.this.headerView, drawable, 2);
            }
        });
    }
}
