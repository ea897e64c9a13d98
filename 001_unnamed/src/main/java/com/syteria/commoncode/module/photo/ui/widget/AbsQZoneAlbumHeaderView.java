package com.syteria.commoncode.module.photo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.proxy.feedcomponent.model.FaceData;

import java.util.List;

/**
 * The header of an album's photo page: the cover with its text, the counts of visitors, likes and
 * circled people, and the buttons (visitors, share, like, upload, edit). This base keeps what the
 * page hands it and the listeners of the buttons; the headers draw it.
 */
public abstract class AbsQZoneAlbumHeaderView extends FrameLayout {
    /** Hears a click on the visitors button. Implementers answer to either name. */
    public interface OnVisitorButtonClickListener {
        default void onButtonClick(AbsQZoneAlbumHeaderView view) {
            onVisitorButtonClick(view);
        }

        default void onVisitorButtonClick(AbsQZoneAlbumHeaderView view) {
        }
    }

    /** Hears a click on the share button. */
    public interface OnShareButtonClickListener {
        void onButtonClick(AbsQZoneAlbumHeaderView view);
    }

    /** Hears a click on the like button, with the state the like turns to. */
    public interface OnPraiseButtonClickListener {
        void onPraiseButtonClick(AbsQZoneAlbumHeaderView view, boolean praise);
    }

    /** Hears a click on the head of a person circled in the album. */
    public interface OnPeopleHeadClickListener {
        void onPeopleHeadClick(FaceData faceData);
    }

    protected AlbumCacheData albumCacheData;
    protected String coverImageUrl;
    protected String coverText;
    protected int visitorCount;
    protected int praiseCount;
    protected boolean praised;
    protected int circledPeopleCount;
    protected List circledPeopleList;
    protected boolean uploadPhotoButtonVisible;
    protected View.OnClickListener editButtonClickListener;
    protected View.OnClickListener uploadPhotoButtonClickListener;
    protected OnVisitorButtonClickListener visitorButtonClickListener;
    protected OnShareButtonClickListener shareButtonClickListener;
    protected OnPraiseButtonClickListener praiseButtonClickListener;
    protected OnPeopleHeadClickListener peopleHeadClickListener;

    public AbsQZoneAlbumHeaderView(Context context) {
        super(context);
    }

    public AbsQZoneAlbumHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsQZoneAlbumHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAlbumCacheData(AlbumCacheData albumData) {
        this.albumCacheData = albumData;
        invalidate();
    }

    public void setCoverImageUrl(String imageUrl) {
        this.coverImageUrl = imageUrl;
        invalidate();
    }

    public void setCoverText(String coverText) {
        this.coverText = coverText;
        invalidate();
    }

    public void setVisitorsCount(int visitorCount) {
        this.visitorCount = visitorCount;
        invalidate();
    }

    public void setIsPraised(boolean isPraised) {
        this.praised = isPraised;
        invalidate();
    }

    public void setPraiseCount(int count) {
        this.praiseCount = count;
        invalidate();
    }

    public void setCircledPeopleCount(int count) {
        this.circledPeopleCount = count;
        invalidate();
    }

    public void setCircledPeopleList(List faceList) {
        this.circledPeopleList = faceList;
        invalidate();
    }

    public void setUploadPhotoButtonVisible(boolean visible) {
        this.uploadPhotoButtonVisible = visible;
        invalidate();
    }

    public void setEditButtonClickListener(View.OnClickListener clickListener) {
        this.editButtonClickListener = clickListener;
    }

    public void setOnUploadPhotoButtonClickListener(View.OnClickListener listener) {
        this.uploadPhotoButtonClickListener = listener;
    }

    public void setOnVisitorButtonClickListener(OnVisitorButtonClickListener listener) {
        this.visitorButtonClickListener = listener;
    }

    public void setOnShareButtonClickListener(OnShareButtonClickListener listener) {
        this.shareButtonClickListener = listener;
    }

    public void setOnPraiseButtonClickListener(OnPraiseButtonClickListener listener) {
        this.praiseButtonClickListener = listener;
    }

    public void setOnPeopleHeadClickListener(OnPeopleHeadClickListener listener) {
        this.peopleHeadClickListener = listener;
    }

    /** Stops the loads the header started (cover, heads); the base starts none. */
    public void cancelLoadTask() {
        clearAnimation();
    }
}
