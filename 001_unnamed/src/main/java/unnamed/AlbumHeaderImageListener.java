package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil;
import com.syteria.proxy.albumcomponent.ui.widget.QZoneAlbumHeaderView;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

/**
 * Passes each loaded drawable straight to the header view; the url and options are ignored, so
 * every image this listener receives replaces the header image with mode 2.
 */
public class AlbumHeaderImageListener extends QZoneAlbumUtil.OnLoadImageListener {
    final QZoneAlbumHeaderView headerView;

    public AlbumHeaderImageListener(QZoneAlbumHeaderView headerView) {
        this.headerView = headerView;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onLoadSuccess(String url, Drawable drawable, ImageLoader.Options options) {
        QZoneAlbumHeaderView.setHeaderImage(headerView, drawable, 2);
    }
}
