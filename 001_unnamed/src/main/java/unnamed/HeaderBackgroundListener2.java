/*
 * An image-load callback that applies the loaded image as the background of a header view's
 * footer.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil;
import com.syteria.proxy.albumcomponent.ui.widget.QZoneAlbumHeaderView;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

/**
 * 加载背景成功后设置
 */
public class HeaderBackgroundListener2 extends QZoneAlbumUtil.OnLoadImageListener {
    final QZoneAlbumHeaderView headerView;

    public HeaderBackgroundListener2(QZoneAlbumHeaderView headerView2) {
        this.headerView = headerView2;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onLoadImage(String url, Drawable drawable, ImageLoader.Options option) {
        // The footer is looked up through the header on each call, and a null drawable is passed
        // on as it is.
        QZoneAlbumHeaderView.getFooterView(this.headerView).setBackgroundDrawable(drawable);
    }
}
