package unnamed;

import android.graphics.Bitmap;

import com.syteria.proxy.feedcomponent.ResDownloadManger;
import com.syteria.util.QZLog;
import com.syteria.vip.QzoneStarVipIconShow;

/**
 * Told when the star VIP icon pack was fetched: from then on the icon show can hand out its
 * drawables. A failed fetch is only logged; the pack is asked for again on the next request.
 */
public class StarVipResListener implements ResDownloadManger.ResLoadListener {
    final QzoneStarVipIconShow iconShow;

    public StarVipResListener(QzoneStarVipIconShow iconShow) {
        this.iconShow = iconShow;
    }

    @Override
    public void onDownloaded(int business, String key, Bitmap bitmap) {
        this.iconShow.resReady = true;
    }

    @Override
    public void onFailed(int business, String key) {
        QZLog.w("QzoneStarVipIconShow", "icon pack not available: " + key);
    }
}
