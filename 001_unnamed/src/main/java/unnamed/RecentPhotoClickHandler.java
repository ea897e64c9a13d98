/*
 * Opens a tapped photo from the recent tab. A tap is acted on only while the controller's
 * needs-refresh flag is set, and that flag is cleared first, so further taps are ignored until it
 * is set again. The ImageTag on the view supplies the index, the picture list and the
 * RecentPhotoCacheData, which picks one of three paths. Fake data updates pictures, a video shows
 * that single item, and anything else shows the item with the picture list and the owner uin.
 */
package unnamed;

import android.view.View;

import com.syteria.album.business.model.RecentPhotoCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumRecentTabSpecViewController;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommon;
import com.syteria.proxy.albumcomponent.env.entrypage.AlbumEnvEntryPageSection;
import com.syteria.proxy.albumcomponent.ui.adapter.QZonePersonalAlbumRecentAdapter;
import com.syteria.proxy.feedcomponent.model.PictureItem;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class RecentPhotoClickHandler implements QZonePersonalAlbumRecentAdapter.OnClickImageViewListener {
    final AlbumRecentTabSpecViewController controller;

    public RecentPhotoClickHandler(AlbumRecentTabSpecViewController controller) {
        this.controller = controller;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override // com.syteria.proxy.albumcomponent.ui.adapter.QZonePersonalAlbumRecentAdapter.OnClickImageViewListener
    public void onClickImageView(View imgView) {
        ArrayList<PictureItem> pictures;
        if (AlbumRecentTabSpecViewController.isNeedsRefresh(this.controller)) {
            // The flag is cleared even when the view or its tag turns out to be unusable below, so
            // a tap on a view without a tag still uses it up.
            AlbumRecentTabSpecViewController.setNeedsRefresh(this.controller, false);
            if (imgView != null && imgView.getTag() != null && (imgView.getTag() instanceof QZonePersonalAlbumRecentAdapter.ImageTag)) {
                // The click is reported only for views carrying an ImageTag, before the viewer
                // path is chosen.
                AlbumEnvCommon.getInstance().reportClick("326", "1", "24");
                QZonePersonalAlbumRecentAdapter.ImageTag tag = (QZonePersonalAlbumRecentAdapter.ImageTag) imgView.getTag();
                int pos = tag.index;
                if (tag.pictures == null) {
                    pictures = null;
                } else {
                    pictures = tag.pictures;
                }
                // tag.data is dereferenced without a null check, so an ImageTag without data
                // throws here.
                RecentPhotoCacheData recentPhotoData = tag.data;
                if (recentPhotoData.isFakeData()) {
                    AlbumEnvEntryPageSection.getInstance().updatePictures(AlbumRecentTabSpecViewController.getActivity(this.controller), pictures, pos);
                } else if (recentPhotoData.isVideo()) {
                    AlbumEnvEntryPageSection.getInstance().showRecentPhotos(AlbumRecentTabSpecViewController.getHostActivity(this.controller), recentPhotoData, 0L);
                } else {
                    // ownerUin is unboxed here, so a null ownerUin throws at this call.
                    AlbumEnvEntryPageSection.getInstance().showRecentPhotosWithItems(AlbumRecentTabSpecViewController.getParentActivity(this.controller), recentPhotoData, this.controller.ownerUin.longValue(), pictures, pos);
                }
            }
        }
    }
}
