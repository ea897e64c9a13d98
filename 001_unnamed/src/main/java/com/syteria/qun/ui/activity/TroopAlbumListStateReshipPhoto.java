/*
 * Album list state in which the list acts as a picker: choosing an album hands it back to the
 * calling screen and closes the list. The state reports itself as not visible, with type 2.
 */
package com.syteria.qun.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.syteria.album.business.model.BusinessAlbumInfo;
import android.app.Activity;

public class TroopAlbumListStateReshipPhoto extends QZoneTroopAlbumListActivity.State {
    public TroopAlbumListStateReshipPhoto(QZoneTroopAlbumListActivity activity) throws Exception {
        super(activity);
    }

    @Override
    public String getTitle() {
        return activity.getResources().getString(2131365161);
    }

    @Override
    public void onAlbumSelected(BusinessAlbumInfo albumInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_selected_albuminfo", albumInfo);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // The result is set before finish so the caller receives the chosen album.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public int getStateType() {
        return 2;
    }
}
