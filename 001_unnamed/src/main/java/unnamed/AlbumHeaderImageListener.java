package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.syteria.commoncode.module.photo.ui.widget.QZoneAlbumHeaderView;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

/**
 * Puts the loaded background picture of a custom album's date line behind that line's text; the
 * url and options are ignored. The loader may answer on another thread, so the view is set from
 * the text view's own thread.
 */
public class AlbumHeaderImageListener extends QZoneAlbumUtil.OnLoadImageListener {
    final QZoneAlbumHeaderView headerView;
    final TextView textView;

    public AlbumHeaderImageListener(QZoneAlbumHeaderView headerView, TextView textView) {
        this.headerView = headerView;
        this.textView = textView;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onLoadSuccess(String url, final Drawable drawable, ImageLoader.Options options) {
        if (drawable == null || this.textView == null) {
            return;
        }
        this.textView.post(new Runnable() {
            @Override
            public void run() {
                AlbumHeaderImageListener.this.textView.setBackgroundDrawable(drawable);
            }
        });
    }
}
