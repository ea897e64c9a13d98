package com.syteria.cover.ui.activity;

import NS_MOBILE_MAIN_PAGE.PhotoWall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.syteria.util.QZLog;
import com.syteria.widget.AsyncImageView;
import com.tencent.mobileqq.customviews.MessageProgressTextView;
import com.tencent.widget.AbsListView;

import java.util.ArrayList;

/**
 * Grid adapter. Position 0 is the add item, position 1 is the uploading cover when a path is set,
 * then the photo walls follow.
 */
@SuppressLint({"UseValueOf"})
class QzoneCoverPhotoWallActivity$AlbumAdapter extends BaseAdapter
{
    public static final int VIEW_TYPE_DEFAULT = 0;
    public static final int VIEW_TYPE_UPLOADING = 1;
    public static final int VIEW_TYPE_ADD = 2;
    private String coverPath;

    final QzoneCoverPhotoWallActivity activity;
    private ArrayList photos = new ArrayList<>();

    private int uploadProgress = 0;

    private boolean uploadPaused = false;
    private Context context;

    private int itemWidth;

    private int itemHeight;

    public QzoneCoverPhotoWallActivity$AlbumAdapter(QzoneCoverPhotoWallActivity paramQzoneCoverPhotoWallActivity, Context context, ArrayList paramArrayList)
    {
        this.activity = paramQzoneCoverPhotoWallActivity;
        this.context = context;
        setPhotos(paramArrayList);
        this.itemWidth = paramQzoneCoverPhotoWallActivity.computeItemSize();
        this.itemHeight = this.itemWidth;
    }

    // Progress is ignored with no upload shown or an unchanged value; new progress also clears the
    // paused state.
    public void setUploadProgress(int paramInt)
    {
        if ((!hasCoverPath()) || (paramInt == this.uploadProgress))
            return;
        this.uploadPaused = false;
        this.uploadProgress = paramInt;
        notifyDataSetChanged();
    }

    public synchronized void setPhotos(ArrayList paramArrayList)
    {
        this.photos.clear();
        if (paramArrayList != null)
            this.photos.addAll(paramArrayList);
        notifyDataSetChanged();
    }

    public ArrayList getPhotos()
    {
        return this.photos;
    }

    // Returns null for an out-of-range index or a wall without a url map.
    public synchronized Object getPhotoUrl(int paramInt)
    {
        int i = 0;
        if (this.photos != null)
            i = this.photos.size();
        if ((paramInt >= 0) && (paramInt < i))
        {
            if (((PhotoWall)this.photos.get(paramInt)).photoUrls != null)
            {
                // a locally set cover path takes precedence over the remote url
                String str2 = (String)((PhotoWall)this.photos.get(paramInt)).photoUrls.get(1000);
                Object str3 = str2;
                if (TextUtils.isEmpty(str2))
                    str3 = ((PhotoWall)this.photos.get(paramInt)).photoUrls.get(3);
                return str3;
            }
            return null;
        }
        return null;
    }

    // A non-null wall is a finished upload: it is placed first and the header cleared. A null wall
    // keeps the header and marks it paused when paramBoolean is false.
    public void addPhoto(boolean paramBoolean, PhotoWall paramPhotoWall)
    {
        boolean flag = false;
        if (paramPhotoWall != null)
        {
            if (this.photos == null)
                this.photos = new ArrayList<>();
            this.photos.add(0, paramPhotoWall);
            setCoverPath(null, true, !paramBoolean);
        }
        else
        {
            String str = this.coverPath;
            if (!paramBoolean)
                flag = true;
            setCoverPath(str, true, flag);
        }
    }

    // Every change resets the progress to 0; the redraw is optional.
    public void setCoverPath(String paramString, boolean paramBoolean1, boolean paramBoolean2)
    {
        this.coverPath = paramString;
        this.uploadProgress = 0;
        this.uploadPaused = paramBoolean2;
        if (paramBoolean1)
            notifyDataSetChanged();
    }

    public boolean hasCoverPath()
    {
        return !TextUtils.isEmpty(this.coverPath);
    }

    public boolean isUploadPaused()
    {
        return this.uploadPaused;
    }

    // The clipped mask is built once per holder; if decoding or scaling runs out of memory, no
    // background is set but the holder is still marked done.
    private void applyMask(QzoneCoverPhotoWallActivity$AlbumAdapter$ItemHolder paramItemHolder)
    {
        if ((paramItemHolder != null) && (!paramItemHolder.maskApplied))
        {
            Bitmap localBitmap = null;
            try
            {
                localBitmap = BitmapFactory.decodeResource(this.context.getResources(), 2130837584);
                localBitmap = Bitmap.createScaledBitmap(localBitmap, this.itemWidth, this.itemHeight, false);
            }
            catch (OutOfMemoryError localOutOfMemoryError)
            {
                QZLog.e(this.activity.logTag, "setMask  OOM ");
            }
            if (localBitmap != null)
            {
                // 48 is Gravity.TOP and 2 is ClipDrawable.VERTICAL, so the mask is clipped from
                // the top as progress changes.
                ClipDrawable localClipDrawable = new ClipDrawable(new BitmapDrawable(localBitmap), 48, 2);
                paramItemHolder.progressText.setBackgroundDrawable(localClipDrawable);
            }
            else
            {
                paramItemHolder.progressText.setBackgroundDrawable(null);
            }
            paramItemHolder.maskApplied = true;
        }
    }

    @Override
    public int getCount()
    {
        int i = 0;
        if (this.photos != null)
            i = this.photos.size();
        if (hasCoverPath())
            i++;
        // One more for the add item at position 0; 5 walls plus an upload give 7.
        return i + 1;
    }

    @Override
    public Object getItem(int paramInt)
    {
        if (paramInt == 0)
            return Integer.valueOf(2130841317);
        // With an upload header, wall indexes are shifted by 2 instead of 1.
        if (hasCoverPath())
        {
            if (1 == paramInt)
                return this.coverPath;
            return getPhotoUrl(paramInt - 2);
        }
        return getPhotoUrl(paramInt - 1);
    }

    @Override
    public long getItemId(int paramInt)
    {
        return paramInt;
    }

    @Override
    public int getItemViewType(int paramInt)
    {
        // Only the owner gets the add and uploading view types; a guest sees type 0 everywhere.
        if ((QzoneCoverPhotoWallActivity.isHost(this.activity)) && (paramInt == 0))
            return 2;
        if ((QzoneCoverPhotoWallActivity.isHost(this.activity)) && (hasCoverPath()) && (1 == paramInt))
            return 1;
        return 0;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        QzoneCoverPhotoWallActivity$AlbumAdapter$ItemHolder localItemHolder;
        // Views are recycled through the holder in the tag; a new view is sized as an itemWidth
        // square.
        if (paramView == null)
        {
            localItemHolder = new QzoneCoverPhotoWallActivity$AlbumAdapter$ItemHolder(this);
            RelativeLayout localRelativeLayout = (RelativeLayout)LayoutInflater.from(this.context).inflate(2130904187, null);
            localRelativeLayout.setLayoutParams(new AbsListView.LayoutParams(this.itemWidth, this.itemHeight));
            localItemHolder.image = ((AsyncImageView)localRelativeLayout.findViewById(2131301206));
            localItemHolder.image.setDefaultImage(2130842238);
            localItemHolder.image.setFailImage(2130842239);
            localItemHolder.progressText = ((MessageProgressTextView)localRelativeLayout.findViewById(2131298857));
            localRelativeLayout.setTag(localItemHolder);
            paramView = localRelativeLayout;
        }
        else
        {
            localItemHolder = (QzoneCoverPhotoWallActivity$AlbumAdapter$ItemHolder)paramView.getTag();
        }

        int i = getItemViewType(paramInt);
        // Position 0 always shows the fixed add image, wired to the host listener.
        if (paramInt == 0)
        {
            this.activity.initHostClickListener();
            localItemHolder.image.setDefaultImage(2130841317);
            localItemHolder.image.setFailImage(2130841317);
            localItemHolder.image.setImageResource(2130841317);
            localItemHolder.image.setOnClickListener(this.activity.hostClickListener);
            localItemHolder.image.setTag(Integer.valueOf(paramInt));
            localItemHolder.progressText.setVisibility(8);
        }
        else
        {
            String str = (String)getItem(paramInt);
            this.activity.initAddPhotoClickListener();
            localItemHolder.image.setOnClickListener(this.activity.addPhotoClickListener);
            this.activity.initPhotoClickListener();
            localItemHolder.progressText.setOnClickListener(this.activity.photoClickListener);
            localItemHolder.image.setAsyncImage(str);
            localItemHolder.image.setTag(Integer.valueOf(paramInt));
            if (i == 0)
                localItemHolder.progressText.setVisibility(8);
            else if (i == 1)
            {
                applyMask(localItemHolder);
                localItemHolder.progressText.setVisibility(0);
                // A paused upload shows 0 progress and a paused label instead of the last value.
                if (!this.uploadPaused)
                {
                    localItemHolder.progressText.setProgress(this.uploadProgress);
                }
                else
                {
                    localItemHolder.progressText.setProgress(0);
                    localItemHolder.progressText.setText(2131365411);
                }
            }
        }
        return paramView;
    }
}
