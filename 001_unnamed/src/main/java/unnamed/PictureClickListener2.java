/*
 * Handles a picture click in one of two modes. With an adapter, the click goes to the adapter's
 * image listener. Otherwise the single picture is wrapped in a one-item CellPictureInfo and opened
 * in the feed picture viewer on the row's host context.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.syteria.album.ui.activity.QZonePersonalAlbumRecentAdapter;
import com.syteria.homepage.ui.component.AppListMsgbData;
import com.syteria.preview.PictureViewerFactory;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.model.PhotoParam;

import java.util.ArrayList;

public class PictureClickListener2 implements View.OnClickListener {
    /**
     * Null in adapter mode, where only recentAdapter is used.
     */
    final AppListMsgbData data;
    /**
     * Left null by the adapter constructor; it is read only on the data path.
     */
    private PictureItem pictureItem;
    /** Set instead of data when one listener serves every picture of the recent uploads list. */
    final QZonePersonalAlbumRecentAdapter recentAdapter;

    public PictureClickListener2(AppListMsgbData data, PictureItem pictureItem) {
        this.data = data;
        this.pictureItem = pictureItem;
        this.recentAdapter = null;
    }

    /**
     * The recent uploads list: a picture click goes to the image click listener set on the
     * adapter, which reads the picture's PictureTag from the view.
     */
    public PictureClickListener2(QZonePersonalAlbumRecentAdapter adapter) {
        this.data = null;
        this.recentAdapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Adapter mode returns before the log call, and if the adapter has no image listener the
        // click is dropped.
        if (this.recentAdapter != null) {
            com.syteria.proxy.albumcomponent.ui.adapter.QZonePersonalAlbumRecentAdapter.OnClickImageViewListener listener =
                    QZonePersonalAlbumRecentAdapter.getImageClickListener(this.recentAdapter);
            if (listener != null) {
                listener.onClickImageView(v);
            }
            return;
        }
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HX7FW5+OTv79q8vHVaqD65xvFx+Lj1S/lyCDJprk0t4k/yW5RADTFMpiFTZKzGnjtg7HD6EbDjOnEX6Doc98JRvI9iXvm3mG4+Qp/MrdNg7AwrKV06DjaCf",
                0);
        CellPictureInfo info = new CellPictureInfo();
        // The counts describe exactly one picture, which matches the single item added below and
        // the start index 0 passed to the viewer.
        info.balbum = false;
        info.albumNum = 1;
        info.uploadNum = 1;
        info.pictures = new ArrayList<PictureItem>();
        info.pictures.add(pictureItem);
        // The host context must be an Activity, or the cast throws ClassCastException. A fresh
        // PhotoParam and a null last argument are passed, along with the fixed value 21204.
        PictureViewerFactory.showFeedPictureViewer((Activity) AppListMsgbData.getHostContext(data), info, 0, new PhotoParam(), 21204, null);
    }
}
