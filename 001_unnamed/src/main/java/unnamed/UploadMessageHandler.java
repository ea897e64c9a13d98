/*
 * A Handler on the given looper that serves the photo event pager. Message 513 carries a festival
 * query result, 515 an LBS/POI query result, and 514 is the rotation tick from AutoScrollTask. For
 * each query result it marks that query finished, applies a successful non-empty list to the
 * adapter and calls notifyReady. The tick advances the photo on the page at the adapter's current
 * position.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.component.banner.LocalPhotoEventGuideBanner;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.PhotoEventLinearLayout;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class UploadMessageHandler extends Handler {
    final LocalPhotoEventGuideBanner.PhotoEventPagerAdapter adapter;
    final LocalPhotoEventGuideBanner banner;

    public UploadMessageHandler(LocalPhotoEventGuideBanner.PhotoEventPagerAdapter adapter, Looper looper, LocalPhotoEventGuideBanner banner) {
        super(looper);
        this.adapter = adapter;
        this.banner = banner;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message code falls through the switch and is ignored.
        switch (msg.what) {
            case 513: {
                // The finished flag is set before the result is checked, so a failed or empty
                // result still counts as done and notifyReady still runs.
                LocalPhotoEventGuideBanner.PhotoEventPagerAdapter.setFestivalFinished(adapter, true);
                QZoneResult result = QZoneResult.unpack(msg);
                if (result != null && result.getSucceed()) {
                    ArrayList list = (ArrayList) result.getData();
                    if (list != null && list.size() > 0) {
                        adapter.applyFestivalInfo(list);
                    }
                }
                adapter.notifyReady();
            }
            break;
            case 514: {
                // The position is read fresh from the adapter. If there is no page info or no
                // layout for that position, the tick is skipped.
                LocalPhotoEventGuideBanner.PagerItemInfo info = adapter.getItemInfo(LocalPhotoEventGuideBanner.PhotoEventPagerAdapter.getPosition(adapter));
                if (info != null) {
                    PhotoEventLinearLayout layout = adapter.getLayoutForPosition(LocalPhotoEventGuideBanner.PhotoEventPagerAdapter.getPosition(adapter));
                    if (layout != null) {
                        layout.setPhoto(info.nextIndex(), true);
                    }
                }
            }
            break;
            case 515: {
                // This mirrors case 513: the LBS flag is set first, so a failed result still
                // reaches notifyReady.
                LocalPhotoEventGuideBanner.PhotoEventPagerAdapter.setLbsFinished(adapter, true);
                QZoneResult result = QZoneResult.unpack(msg);
                if (result != null && result.getSucceed()) {
                    ArrayList list = (ArrayList) result.getData();
                    if (list != null && list.size() > 0) {
                        adapter.applyPoiInfo(list);
                    }
                }
                adapter.notifyReady();
            }
            break;
        }

    }
}
