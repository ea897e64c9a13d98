/*
 * One of the album list activity's states, the plain browsing mode: title and subtitle read the
 * same string resource, and picking an album opens its photo view.
 */
package com.syteria.qun.ui.activity;

import android.content.Intent;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.activities.base.IntentFactory;

public class TroopAlbumListStateNormal extends QZoneTroopAlbumListActivity.State {
    public TroopAlbumListStateNormal(QZoneTroopAlbumListActivity activity) throws Exception {
        super(activity);
    }

    @Override
    public String getTitle() {
        return activity.getResources().getString(2131365296);
    }

    @Override
    public String getSubtitle() {
        return activity.getResources().getString(2131365296);
    }

    @Override
    public void onAlbumSelected(BusinessAlbumInfo albumInfo) {
        // Selecting a locked album (one guarded by a question) does nothing.
        if (albumInfo.privacy != BusinessAlbumInfo.Privacy.RIGHTS_QUESTION) {
            // The intent carries the activity's qun id plus the album's id, name, cover URL and
            // owner uin.
            Intent intent = IntentFactory.createTroopAlbumViewPhotoIntent(activity, 0, activity.getQunId(), albumInfo.albumId, albumInfo.albumName, albumInfo.coverUrl, albumInfo.ownerUin);
            activity.startActivity(intent);
        }
    }
}
