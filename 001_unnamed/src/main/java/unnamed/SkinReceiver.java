/*
 * Receives the skin-selection broadcast and merges the chosen item into the activity's material
 * list. If the incoming id equals the selected id, nothing happens. Otherwise the id becomes the
 * selected one. If it is found among the first three materials, that entry moves to the front; if
 * not, a new item built from the extras is inserted at index 0. Both paths end by refreshing the
 * material views, which leaves the chosen skin at the front of the list.
 */
package unnamed;

import NS_MOBILE_MATERIAL.MaterialFile;
import NS_MOBILE_MATERIAL.MaterialItem;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syteria.album.ui.activity.QZoneNewAlbumActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class SkinReceiver extends BroadcastReceiver {
    final QZoneNewAlbumActivity activity;

    public SkinReceiver(QZoneNewAlbumActivity activity) {
        this.activity = activity;
        // Dalvik class-verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PreciseLogCat_raven.getInstance().log(this,
                "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPt8a0fEuaqlhP28pnf3wIMBjpDCKKM/Q+0GcLKk47Vx1QegTeS4AX1143N0UfKh2AOnccRrMvCQvY1BhgR6j2iLuJNiUsrqueppbBnO+NUq6w==");
        String strPicUrl;
        int itemId;
        int itemType;
        QZoneNewAlbumActivity owner;
        // An intent with any other action is ignored and leaves the selection untouched.
        if (intent != null && intent.getAction().equals("action_album_skin_js_to_qzone")) {
            strPicUrl = intent.getStringExtra("key_thumb_url");
            // Missing extras default to 0 for the id and the type, and a missing thumb URL gives
            // null.
            itemId = intent.getIntExtra("key_item_id", 0);
            itemType = intent.getIntExtra("key_item_type", 0);
            if (QZLog.isLogEnabled()) {
                QZLog.log(QZoneNewAlbumActivity.class.getSimpleName(), 2,
                        "thumbUrl:" + strPicUrl + " itemId:" + itemId + " itemType:" + itemType);
            }
            // Picking the current id again is a no-op: the list is not reordered and the views are
            // not refreshed.
            if (itemId != QZoneNewAlbumActivity.getSelectedItemId(this.activity)) {
                QZoneNewAlbumActivity.setSelectedItemId(this.activity, itemId);
                // With exactly one material the search is skipped and a new item is always
                // inserted. For example, list [7] with incoming id 7 and selected id 5 becomes [7,
                // 7].
                if (QZoneNewAlbumActivity.getMaterials(this.activity).size() != 1) {
                    int material = 0;
                    // Only the first three materials are searched; a match is moved to the front
                    while (material < QZoneNewAlbumActivity.getMaterials(this.activity).size()
                            && material < 3) {
                        if (QZoneNewAlbumActivity.getMaterials(this.activity).get(material).iItemId == itemId) {
                            owner = this.activity;
                            // Example: materials [4, 9, 2, 8] with id 2 become [2, 4, 9, 8]. With
                            // id 8, which sits at index 3 and is not searched, the list becomes
                            // [8, 4, 9, 2, 8].
                            MaterialItem item = QZoneNewAlbumActivity.getMaterials(this.activity).remove(material);
                            QZoneNewAlbumActivity.getMaterials(owner).add(0, item);
                            QZoneNewAlbumActivity.refreshMaterialViews(this.activity);
                            // Returning here stops the code below from inserting a second entry
                            // for the item that was just moved.
                            return;
                        }
                        material++;
                    }
                }
                // Only the id, type and thumb URL are set; the item's other fields keep their
                // MaterialItem defaults.
                MaterialItem item = new MaterialItem();
                item.iItemId = itemId;
                item.iItemType = itemType;
                item.stThumb = new MaterialFile();
                item.stThumb.strUrl = strPicUrl;
                QZoneNewAlbumActivity.getMaterials(this.activity).add(0, item);
                QZoneNewAlbumActivity.refreshMaterialViews(this.activity);
            }
        }
    }
}
