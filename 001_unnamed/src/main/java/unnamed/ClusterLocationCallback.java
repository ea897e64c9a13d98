/*
 * The handler runs on the main looper, so it may write the cluster's description and refresh the
 * recent-photo adapter directly. handleMessage unpacks the result and unwraps a list to its first
 * element. It then turns either kind of geo info into a place name through placeName, and stores
 * the name only when it is non-empty.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.syteria.album.local.business.Cluster;
import com.syteria.album.local.ui.activity.QzoneLocalRecentPhotoActivity;
import com.syteria.common.business.result.QZoneResult;

import cooperation.qzone.LbsData;
import cooperation.qzone.LbsDataV2;

import java.util.List;

/**
 * Receives the place name for a group of recent photos taken at one spot: the group's header
 * then shows the place (its default name, else district and city). The answer carries the place
 * itself or a list whose first entry is it.
 */
public class ClusterLocationCallback extends Handler {
    final QzoneLocalRecentPhotoActivity activity;
    final Cluster cluster;

    public ClusterLocationCallback(QzoneLocalRecentPhotoActivity activity, Cluster cluster) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cluster = cluster;
    }

    @Override
    public void handleMessage(Message msg) {
        QZoneResult result = QZoneResult.unpack(msg);
        // A failed result or a closing screen drops the answer, and the cluster keeps its old
        // description.
        if (result == null || !result.isSuccess() || activity.isFinishing()) {
            return;
        }
        Object data = result.getData();
        // An empty list stays a List, matches neither geo type, and so ends in the empty-name
        // return with no change.
        if (data instanceof List && !((List) data).isEmpty()) {
            data = ((List) data).get(0);
        }
        String place = null;
        if (data instanceof LbsDataV2.GeoInfo) {
            LbsDataV2.GeoInfo geo = (LbsDataV2.GeoInfo) data;
            place = placeName(geo.defaultName, geo.city, geo.district);
        } else if (data instanceof LbsData.GeoInfo) {
            LbsData.GeoInfo geo = (LbsData.GeoInfo) data;
            place = placeName(geo.defaultName, geo.city, geo.district);
        }
        // An empty name leaves the description as it was instead of blanking it.
        if (TextUtils.isEmpty(place)) {
            return;
        }
        cluster.description = place;
        if (QzoneLocalRecentPhotoActivity.getAdapter(activity) != null) {
            QzoneLocalRecentPhotoActivity.getAdapter(activity).notifyDataSetChanged();
        }
    }

    private static String placeName(String defaultName, String city, String district) {
        if (!TextUtils.isEmpty(defaultName)) {
            return defaultName;
        }
        StringBuilder name = new StringBuilder();
        if (!TextUtils.isEmpty(city)) {
            name.append(city);
        }
        // The district is skipped when it equals the city: city "A" with district "A" gives "A",
        // not "AA". City "A" with district "B" gives "AB", with no separator.
        if (!TextUtils.isEmpty(district) && !district.equals(city)) {
            name.append(district);
        }
        return name.toString();
    }
}
