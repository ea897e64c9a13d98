/*
 * Shows a list of videos with one video per row, using the videos list for count and items.
 * getView creates or reuses a view holder, pads the row and calls bindVideoItem. That method fills
 * in the cover, play time, visitor count, a title or upload date, and a privacy label. Tapping a
 * cover passes the current selection to the image click listener; getSelectedPhotos builds that
 * selection from the base class's photoList.
 */
package com.syteria.album.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.album.business.model.VideoCacheData;
import com.syteria.album.ui.activity.PhotoListHelper;
import com.syteria.feed.utils.UGCPrivType;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.util.QZLog;
import com.syteria.util.ViewUtils;
import com.syteria.widget.AsyncMarkImageView;
import com.syteria.widget.util.DateUtil;
import com.syteria.component.cache.image.processor.SpecifiedSizeCropByPivotProcessor;

import java.util.ArrayList;
import java.util.List;

public class QzoneVideoListAdapter extends QZoneBasePhotoAdapter {
    public static final String TAG = "QzoneVideoListAdapter";
    /**
     * Backing list for getCount and getItem; the constructor replaces null with an empty list.
     */
    private List videos;

    public List getVideos() {
        return videos;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so they change when the list is reordered.
        return position;
    }

    public QzoneVideoListAdapter(PhotoListHelper listHelper, List videos,
                                 boolean needTimeTitle) {
        super(listHelper, needTimeTitle);
        if (videos != null) {
            this.videos = videos;
        } else {
            this.videos = new ArrayList();
        }
    }

    /**
     * Stores the list as given; no null replacement is made here.
     */
    public void setVideos(List videos) {
        this.videos = videos;
    }

    /**
     * Inflates and wires a holder only when there is no view to recycle; after that the holder
     * comes from the view tag.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        QzoneVideoListAdapter.QZVideoViewHolder holder;
        if (v == null) {
            v = inflater.inflate(2130904229, null);
            holder = new QzoneVideoListAdapter.QZVideoViewHolder(this);
            holder.coverView = (AsyncMarkImageView) v
                    .findViewById(2131298865);
            holder.durationView = (TextView) v
                    .findViewById(2131301400);
            holder.descView = (CellTextView) v
                    .findViewById(2131301402);
            holder.privacyView = (TextView) v
                    .findViewById(2131301404);
            holder.visitorCountView = (TextView) v.findViewById(2131301403);
            holder.descView.setLineSpace(ViewUtils.dpToPx(4.0f));

            holder.descView.setCellClickable(false);
            holder.descView.setClickable(false);
            holder.descView.setLongclickable(false);
            v.setTag(holder);
        } else {
            holder = (QzoneVideoListAdapter.QZVideoViewHolder) v.getTag();
        }

        // Half the row spacing goes above and half below, so two neighbouring rows add up to the
        // full spacing; for example, 10 becomes 5 + 5.
        int halfRowSpacing = rowSpacing / 2;
        ((ViewGroup) v).setPadding(sidePadding, halfRowSpacing, sidePadding, halfRowSpacing);
        // 绑定
        try {
            bindVideoItem(holder, v, position);
        } catch (OutOfMemoryError e) {
            QZLog.error("VideoListAdapter", e.toString());
        }
        return v;
    }

    /**
     * Passes the tapped view and the current selection to imageClickListener, if one is set.
     */
    protected View.OnClickListener coverClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            final Object tag = v.getTag();
            final QzoneVideoListAdapter.VideoViewTag viewTag = (QzoneVideoListAdapter.VideoViewTag) tag;

            if (imageClickListener != null) {
                imageClickListener.onImageClick(v, getSelectedPhotos());

            }
        }
    };

    @Override
    public void setOnClickImageViewListener(QZoneBasePhotoAdapter.OnClickImageViewListener listener) {
        this.imageClickListener = listener;
    }

    /**
     * Scans photoList, not videos, and keeps selected non-null entries in list order. It stops
     * adding after three, so at most three are returned.
     */
    @Override
    public List getSelectedPhotos() {
        List selectedPhotos = new ArrayList();
        if (photoList != null) {
            int allCount = photoList.size();
            for (int i = 0; i < allCount; i++) {
                VideoCacheData photo = (VideoCacheData) photoList.get(i);
                if (photo != null) {
                    if (photo.isSelected && selectedPhotos.size() < 3) {
                        selectedPhotos.add(photo);
                    }
                }
            }
        }
        return selectedPhotos;
    }

    //视频item 绑定数据
    private void bindVideoItem(QzoneVideoListAdapter.QZVideoViewHolder holder,
                               View v, int position) {

        // A null item leaves the recycled holder as it was.
        if (getItem(position) == null) {
            return;
        }
        VideoCacheData video = (VideoCacheData) getItem(position);//取出单元格（item）数据
        if (video != null) {
            QZLog.info(TAG, "tid:" + video.tid);
            AsyncMarkImageView coverView = holder.coverView;
            QzoneVideoListAdapter.VideoViewTag tag = new QzoneVideoListAdapter.VideoViewTag();
            tag.video = video;
            tag.index = video.index;
            coverView.setTag(tag);
            coverView.setDefaultImage(2130841486);
            coverView.setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(itemWidth,
                    itemHeight));
            coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            coverView.setAdjustViewBounds(false);


            // Without a cover URL no image is loaded, so the default image set above is what
            // shows.
            if (video != null && video.getCover(0) != null) {//video.getCover获取封面图片
                coverView.setAsyncClipSize(itemWidth, itemHeight);
                coverView.setAsyncImage(video.getCover(0));
            }

            coverView.setOnClickListener(coverClickListener);

            coverView.setClickable(true);

            coverView.setContentDescription(DateUtil.getContentDescription(listHelper, video.index,
                    video.timestamp));


            coverView.setVisibility(View.VISIBLE);


            //视频时长
            if (video.play_time != 0) {
                // play_time is in seconds; it is cast to long before the multiply by 1000, so
                // large values don't overflow int. Zero hides the duration.
                holder.durationView.setText(DateUtil.formatDuration((long) video.play_time * 1000));
                holder.durationView.setVisibility(View.VISIBLE);
            } else {
                holder.durationView.setVisibility(View.GONE);
            }

            //访客人数
            if (0 != video.visitor_num && 3 != video.rights) {
                // The count shows only when it is non-zero and rights is not 3. When it shows, the
                // privacy label gets an extra 10dp left padding to sit beside it.
                holder.visitorCountView.setText(String.valueOf(video.visitor_num));
                holder.visitorCountView.setVisibility(View.VISIBLE);
                holder.privacyView.setPadding(ViewUtils.dpToPx(10.0f), ViewUtils.dpToPx(2.0f), 0, 0);
            } else {
                holder.visitorCountView.setVisibility(View.GONE);
                holder.privacyView.setPadding(0, ViewUtils.dpToPx(2.0f), 0, 0);
            }

            //视频标题
            if (!TextUtils.isEmpty(video.desc.trim())) {
                // A description that is blank after trim falls back to the upload date plus a
                // fixed suffix. It is hidden only when there is also no timestamp.
                holder.descView.setVisibility(View.VISIBLE);
                holder.descView.setRichText(video.desc, false);
            } else if (video.timestamp != 0) {
                long timestamp = (long) video.timestamp * 1000;
                holder.descView.setVisibility(View.VISIBLE);
                holder.descView.setRichText(DateUtil.formatDate(timestamp)+" 上传视频", false);
            } else {
                holder.descView.setVisibility(View.GONE);
            }

            // The privacy icon and text come from UGCPrivType for video.rights. The label is
            // hidden when needTimeTitle is set, or when rights is 1.
            if (!needTimeTitle) {
                holder.privacyView.setCompoundDrawablesWithIntrinsicBounds(
                        UGCPrivType.getPrivIconRes(video.rights), 0, 0, 0);
                holder.privacyView.setText(UGCPrivType
                        .getPrivDescFromProto(video.rights));
                holder.privacyView.setCompoundDrawablePadding(ViewUtils
                        .dpToPx(5.0f));
                if (video.rights == 1) {
                    holder.privacyView.setVisibility(View.GONE);// 公开时不显示
                } else {
                    holder.privacyView.setVisibility(View.VISIBLE);
                }

            } else {
                holder.privacyView.setVisibility(View.GONE);
            }

        } else {
            QZLog.info(TAG, "setHolderData|videodata null");//视频数据为空
            holder.durationView.setVisibility(View.GONE);
        }
    }

/**
 * Caches the row's views so recycled rows skip findViewById; it also keeps a reference to the
 * owning adapter.
 */
public static class QZVideoViewHolder {
	public AsyncMarkImageView coverView;
	TextView durationView;
	TextView privacyView;
	CellTextView descView;
	TextView visitorCountView;

	final QzoneVideoListAdapter adapter;

	public QZVideoViewHolder(QzoneVideoListAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}

/**
 * Set as the cover view's tag to hold the video and its index.
 */
public static class VideoViewTag {
	public VideoCacheData video;
	public int index;
}
}
