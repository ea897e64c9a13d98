/*
 * An image-load callback that sets the loaded image as the background of the header view's second
 * button slot, through the header's applyButtonBackground.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil;
import com.syteria.proxy.albumcomponent.ui.widget.QZoneAlbumHeaderView;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

/**
 * 加载第二个位置的 icon 成功后回调
 */
public class HeaderSlotTwoListener extends QZoneAlbumUtil.OnLoadImageListener {
    final QZoneAlbumHeaderView headerView;

    public HeaderSlotTwoListener(QZoneAlbumHeaderView headerView2) {
        this.headerView = headerView2;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onImageLoaded(String url, Drawable drawable, ImageLoader.Options option) {
        // The 2 selects the slot, and HeaderSlotOneListener is the same except that it passes 1.
        QZoneAlbumHeaderView.applyButtonBackground(this.headerView, drawable, 2);
    }
}
