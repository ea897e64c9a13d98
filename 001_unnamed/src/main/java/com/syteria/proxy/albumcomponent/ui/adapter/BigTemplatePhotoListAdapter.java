package com.syteria.proxy.albumcomponent.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.PhotoListHelper;
import com.syteria.proxy.feedcomponent.adapter.FLog;

import mqq.app.MobileQQ;

import unnamed.BigTemplatePhotoRecycler;

/**
 * The photos of an album that wears a template, in big-photo mode: one photo a row as in
 * BigPhotoListAdapter, each picture inside its own container that the template's frame is drawn
 * on (the container's background). The frame pictures come with the album's template data; the
 * container is sized to the photo, so without a frame the photo shows as in a plain album.
 */
public class BigTemplatePhotoListAdapter extends BigPhotoListAdapter {
    private static final String TAG = "BigTemplatePhotoListAdapter";

    /**
     * The size of the picture inside the frame of the row bound last: the row width less the
     * frame's side padding, and the height the picture's ratio gives (at most maxImageHeight).
     * The frame's load listener sets them when the frame arrives; a picture without a size keeps
     * the height of the row before.
     */
    public int imageWidth;
    public int imageHeight;

    public BigTemplatePhotoListAdapter(PhotoListHelper helper, View.OnClickListener photoClickListener) {
        super(helper, photoClickListener);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.imageWidth = this.itemWidth;
        this.imageHeight = this.itemHeight;
    }

    @Override
    public void bindRecyclerListener(PhotoListHelper photoListHelper) {
        if (photoListHelper.getPullListView() != null) {
            FLog.debug(TAG, "setRecyclerListener");
            photoListHelper.getPullListView().setRecyclerListener(new BigTemplatePhotoRecycler(this));
        }
    }

    @Override
    protected BigPhotoListAdapter.QZBigPhotoHolder createHolder() {
        return new QZBigPhotoHolder();
    }

    @Override
    protected void findHolderViews(BigPhotoListAdapter.QZBigPhotoHolder holder, View convertView) {
        super.findHolderViews(holder, convertView);
        // The frame's container is the block holding the picture and its icons.
        ((QZBigPhotoHolder) holder).photoContainer = (ViewGroup) holder.photoFrame;
    }

    /** A row of a template album: its picture also has the container the frame is drawn on. */
    public static class QZBigPhotoHolder extends BigPhotoListAdapter.QZBigPhotoHolder {
        ViewGroup photoContainer;

        public QZBigPhotoHolder() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        public static ViewGroup getPhotoContainer(QZBigPhotoHolder holder) {
            return holder.photoContainer;
        }
    }
}
