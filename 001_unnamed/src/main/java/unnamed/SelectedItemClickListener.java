package unnamed;

import android.view.View;

import com.syteria.album.ui.activity.QZonePersonalAlbumSelectActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.image.NetImageInfo;
import com.tencent.widget.AdapterView;

import mqq.app.MobileQQ;

/**
 * Item click handler for the selected-images grid. Tapping an item that is still selected removes
 * it from the activity's selection.
 */
public class SelectedItemClickListener implements AdapterView.OnItemClickListener {


    final QZonePersonalAlbumSelectActivity activity;

    public SelectedItemClickListener(QZonePersonalAlbumSelectActivity activity) {
        this.activity = activity;
        // keeps this class from being pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View grid_view, int i, long l) {
        // The image comes from the view's tag, not from the position arguments. Views without a
        // NetImageInfo tag are ignored.
        Object tag = grid_view.getTag();
        if (tag != null && (tag instanceof NetImageInfo)) {
            NetImageInfo imageinfo = (NetImageInfo) tag;
            // The selection check keeps a click on an image that is no longer selected from trying
            // a second removal.
            if (this.activity.isImageSelected(imageinfo)) {
                QZonePersonalAlbumSelectActivity.removeSelectedImageOf(this.activity, imageinfo);
            }
        }
    }
}
