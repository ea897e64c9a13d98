package com.syteria.commoncode.module.videorecommend.widget;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.syteria.commoncode.module.videorecommend.model.VideoRecommendInfo;
import com.syteria.widget.QZonePullToRefreshListView;
import com.tencent.mobileqq.qzoneplayer.video.VideoPlayInfoHolder;

/**
 * Link between the recommended-video list and its host: playback control, list state and item
 * events. Each item event has a plain form and an ...At form that also takes localPosition.
 */
public interface QzoneVideoRecommendListHelper
{
    void resetPlayback();

    boolean hasMore();

    QZonePullToRefreshListView getListView();

    void setRefreshing(boolean refreshing);

    void setPlayEnabled(boolean playEnabled);

    void setLoadingMore(boolean loadingMore);

    void setShowFooter(boolean showFooter);

    VideoPlayInfoHolder getVideoPlayInfoHolder();

    /**
     * 滑动Listview
     */
    void onListTouch(MotionEvent event);
    
    void onItemClick(View v, VideoRecommendInfo info);

    void onItemClickAt(View v, VideoRecommendInfo info, int localPosition);

    void onItemExpose(VideoRecommendInfo info);

    void onItemExposeAt(VideoRecommendInfo info, int localPosition);
    
    void onAvatarClick(View v,VideoRecommendInfo info);
    
    void onAvatarClickAt(View v, VideoRecommendInfo info, int localPosition);
    
    void onTagClick(String tag);

    void onCommentClick(View v, VideoRecommendInfo info);

    void onCommentClickAt(View v, VideoRecommendInfo info, int localPosition);

    void onLikeClick(View v,VideoRecommendInfo info);
    
    void onLikeClickAt(View v, VideoRecommendInfo info, int localPosition);

    void onShareClick(View v,VideoRecommendInfo info);

    void onShareClickAt(View v, VideoRecommendInfo info, int localPosition);
    
    void onMoreClick(View v, VideoRecommendInfo info);

    void onMoreClickAt(View v, VideoRecommendInfo info, int localPosition);

    void onDeleteClick(View v, VideoRecommendInfo info);

    void onDeleteClickAt(View v, VideoRecommendInfo info, int localPosition);

    void onVideoPlayAt(View v, VideoRecommendInfo info, int localPosition);
    
    /**
     * 获取当前正在播放视频的position
     */
    public int getCurrentPosition();
    
    Rect getVisibleRect();
    
    boolean isPlaying();
    
    void stopPlayback();
    
    void onListTouchUp(MotionEvent event);
}
