package unnamed;

import android.graphics.Bitmap;

import com.syteria.util.QZLog;
import com.syteria.vip.QzoneHuangzuanVipIconShow;
import com.syteria.proxy.feedcomponent.ResDownloadManger;

/**
 * Told when the yellow-diamond icon pack was fetched: from then on the icon show can hand out
 * its drawables. A failed fetch is only logged; the pack is asked for again later.
 */
public class HuangzuanResListener implements ResDownloadManger.ResLoadListener {

    final QzoneHuangzuanVipIconShow iconShow;

    public HuangzuanResListener(QzoneHuangzuanVipIconShow iconShow) {
        this.iconShow = iconShow;
    }

    @Override
    public void onDownloaded(int business, String key, Bitmap bitmap) {
        this.iconShow.resReady = true;
    }

    @Override
    public void onFailed(int business, String key) {
        QZLog.w("QzoneHuangzuanVipIconShow", "icon pack not available: " + key);
    }
}
