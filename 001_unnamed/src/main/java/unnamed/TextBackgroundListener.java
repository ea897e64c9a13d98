/*
 * An image-load callback that sets the loaded drawable as the background of a given text view.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil;
import com.syteria.proxy.albumcomponent.ui.widget.QZoneAlbumHeaderView;
import com.syteria.proxy.feedcomponent.model.SafeTextView;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

public class TextBackgroundListener extends QZoneAlbumUtil.OnLoadImageListener {
    final QZoneAlbumHeaderView headerView;
    /**
     * The text view is fixed at construction, so each listener instance updates exactly one view.
     */
    final SafeTextView textView;

    public TextBackgroundListener(QZoneAlbumHeaderView headerView2, SafeTextView safeTextView) {
        this.headerView = headerView2;
        this.textView = safeTextView;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onLoadSuccess(String url, Drawable drawable, ImageLoader.Options option) {
        // Whatever drawable the loader delivers, including null, replaces the current background.
        this.textView.setBackgroundDrawable(drawable);
    }
}
