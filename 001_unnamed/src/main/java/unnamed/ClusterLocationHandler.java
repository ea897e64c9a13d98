/*
 * Puts a place name on a photo cluster once a location lookup replies. The handler keeps the
 * activity and the cluster it was built for. A reply whose result succeeded and whose first
 * GeoInfo has a non-empty address renames that cluster, then refreshes the activity's adapter so
 * the new name shows.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.syteria.album.local.business.Cluster;
import com.syteria.album.local.ui.activity.QzoneLocalRecentPhotoActivity;
import com.syteria.common.business.result.QZoneResult;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.LbsData;

import java.util.ArrayList;

public class ClusterLocationHandler extends Handler {
    public ClusterLocationHandler(QzoneLocalRecentPhotoActivity activity, Cluster cluster) {
        this.activity = activity;
        this.cluster = cluster;
    }

    @Override
    public void handleMessage(Message msg) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2G/Sni6pKv3u8pxCdHkS6705VvU2aY+gtHWha0rDGHpuz0RNwSXe7Pw4yfZ+HxfDcAYTDjo+q9WeErl9C054HPbnq0xDp6Bcg2KDVhQBHUMjDsEplrdWVpy6o4QZsU5g1P3iX/PqiA3mdTgutGGgJpU+omopsI6Pn1psdlqZImibyF8pdnYSc4k=", 1);
        // Null messages and messages with any other what code are ignored. Only the first GeoInfo
        // is used, even when several come back.
        if (msg != null && msg.what == 18) {
            QZoneResult result = QZoneResult.fromMessage(msg);
            if (result != null && result.isSuccess()) {
                ArrayList<LbsData.GeoInfo> infos = (ArrayList<LbsData.GeoInfo>) result.getData();
                if (infos != null && infos.size() > 0 && !TextUtils.isEmpty(infos.get(0).address)) {
                    String name = infos.get(0).address;
                    cluster.name = name;
                    QzoneLocalRecentPhotoActivity.getAdapter(activity).notifyDataSetChanged();
                }
            }
        }
    }
    final QzoneLocalRecentPhotoActivity activity;
    final Cluster cluster;
}
