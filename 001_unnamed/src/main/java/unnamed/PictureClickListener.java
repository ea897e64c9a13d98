/*
 * Opens the picture viewer at the picture this listener was created for. On each click it builds a
 * CellPictureInfo from the adapter's uin and the adapter's full picture list, finds this picture's
 * index in that list, and reports the data built by FeedEnv.buildPhotoData as OPEN_PICTURE_VIEWER.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.detail.FeedDetailRichContentAdapter;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class PictureClickListener implements View.OnClickListener {
    final FeedDetailRichContentAdapter adapter;
    /**
     * Matched against the adapter's list with indexOf, which compares using equals.
     */
    private PictureItem pictureItem;

    public PictureClickListener(FeedDetailRichContentAdapter feedDetailRichContentAdapter, PictureItem pictureItem) {
        this.adapter=feedDetailRichContentAdapter;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.pictureItem = pictureItem;
    }

    @Override
    public void onClick(View view) {
        CellPictureInfo cellPictureInfo = new CellPictureInfo();
        cellPictureInfo.uin = FeedDetailRichContentAdapter.getUin(this.adapter);
        cellPictureInfo.balbum = false;
        // Assigns the adapter's own list object rather than a copy.
        cellPictureInfo.pictures = FeedDetailRichContentAdapter.getPictureItems(this.adapter);
        int indexOf = FeedDetailRichContentAdapter.getPictureItems(this.adapter).indexOf(this.pictureItem);
        // When the picture is no longer in the list, indexOf returns -1 and the viewer starts at
        // index 0 instead.
        FeedDetailRichContentAdapter.getElementClickListener(this.adapter).onElementClick(null, FeedElement.OPEN_PICTURE_VIEWER, 0, FeedEnv.buildPhotoData(cellPictureInfo, indexOf == -1 ? 0 : indexOf));
    }
}
