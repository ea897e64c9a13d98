package com.syteria.proxy.albumcomponent.ui.adapter;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.PhotoListHelper;
import com.syteria.proxy.feedcomponent.adapter.FLog;

import mqq.app.MobileQQ;

import unnamed.BigTravelPhotoRecycler;

/**
 * The photos of a travel album in big-photo mode: one photo a row as in BigPhotoListAdapter; the
 * rows it gives back to the recycler are released by the travel album's recycler.
 */
public class BigTravelPhotoListAdapter extends BigPhotoListAdapter {
    private static final String TAG = "BigTravelPhotoListAdapter";

    public BigTravelPhotoListAdapter(PhotoListHelper helper, View.OnClickListener photoClickListener) {
        super(helper, photoClickListener);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void bindRecyclerListener(PhotoListHelper photoListHelper) {
        if (photoListHelper.getPullListView() != null) {
            FLog.debug(TAG, "setRecyclerListener");
            photoListHelper.getPullListView().setRecyclerListener(new BigTravelPhotoRecycler(this));
        }
    }
}
