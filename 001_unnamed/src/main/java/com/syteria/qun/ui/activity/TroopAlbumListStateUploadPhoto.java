/*
 * Album list state for choosing an upload target, reported as type 1 and not visible. Choosing an
 * album returns it to the caller with RESULT_OK and closes the list, using one of two result
 * formats.
 */
package com.syteria.qun.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.syteria.album.business.model.BusinessAlbumInfo;
import android.app.Activity;

public class TroopAlbumListStateUploadPhoto extends QZoneTroopAlbumListActivity.State {
    public TroopAlbumListStateUploadPhoto(QZoneTroopAlbumListActivity activity) throws Exception {
        super(activity);
    }

    @Override
    public String getTitle() {
        return activity.getResources().getString(2131365160);
    }

    @Override
    public void onAlbumSelected(BusinessAlbumInfo albumInfo) {
        // A missing intent or a missing extra counts as false, which selects the Parcelable
        // format.
        boolean isFromQq = activity.getIntent() != null ? activity.getIntent().getBooleanExtra("QZoneTroopAlbumListActivity.key_troop_album_is_from_qq", false) : false;
        Bundle bundle = new Bundle();
        if (!isFromQq) {
            bundle.putParcelable("key_selected_albuminfo", albumInfo);
        } else {
            // When the flag is set, only the id and name go back as plain strings instead of the
            // whole album object.
            bundle.putString("key_album_id", albumInfo.getAlbumId());
            bundle.putString("key_album_name", albumInfo.getAlbumName());
        }
        Intent intent = new Intent();
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public int getStateType() {
        return 1;
    }
}
