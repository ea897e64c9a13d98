package com.syteria.commoncode.module.videorecommend.widget;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager$VideoPlayInfoListener;
import com.tencent.mobileqq.qzoneplayer.video.VideoPlayInfoHolder;

import java.lang.ref.WeakReference;

import mqq.app.MobileQQ;

import unnamed.VideoPlayCallbackTask;
import unnamed.VideoPlayStartTask;
import unnamed.VideoProgressCheckTask;
import unnamed.VideoStopTask;

/**
 * Holds the adapter and holder weakly so player callbacks do not keep the list alive; once the
 * adapter is collected, every callback does nothing.
 */
public class QzoneVideoRecommendListAdapter$VideoPlayInfoCallback
        implements BaseVideoManager$VideoPlayInfoListener
{
    /**
     * Every callback reads this once and checks for null, because it may be cleared between calls.
     */
    WeakReference<QzoneVideoRecommendListAdapter> adapterRef;

    public WeakReference<QzoneVideoRecommendListAdapter$Holder> holderRef;

    public QzoneVideoRecommendListAdapter$VideoPlayInfoCallback(QzoneVideoRecommendListAdapter paramQzoneVideoRecommendListAdapter, QzoneVideoRecommendListAdapter$Holder paramQzoneVideoRecommendListAdapter$Holder)
    {
        // 规避 dalvik 类预校验
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES) {
            MobileQQ.class.getName();
        }
        adapterRef = new WeakReference(paramQzoneVideoRecommendListAdapter);
        holderRef = new WeakReference(paramQzoneVideoRecommendListAdapter$Holder);
    }

    @Override
    public void onVideoPlayStart(VideoPlayInfoHolder paramVideoPlayInfoHolder)
    {
        // Player callbacks can arrive off the UI thread, so the work is posted to the activity.
        QzoneVideoRecommendListAdapter localQzoneVideoRecommendListAdapter = adapterRef.get();
        if (localQzoneVideoRecommendListAdapter != null)
        {
            localQzoneVideoRecommendListAdapter.postOnActivity(new VideoPlayStartTask(this, localQzoneVideoRecommendListAdapter));
        }
    }

    @Override
    public void onVideoPlayProgress(VideoPlayInfoHolder paramVideoPlayInfoHolder)
    {
        QzoneVideoRecommendListAdapter localQzoneVideoRecommendListAdapter = (QzoneVideoRecommendListAdapter)adapterRef.get();
        if (localQzoneVideoRecommendListAdapter != null)
        {
            // Only position and duration are passed on; time and timestamp are read but never
            // used.
            long time = paramVideoPlayInfoHolder.time;
            long timestamp = paramVideoPlayInfoHolder.timestamp;
            long playPosition = paramVideoPlayInfoHolder.playPosition;
            long duration = paramVideoPlayInfoHolder.duration;
            localQzoneVideoRecommendListAdapter.postOnActivity(new VideoProgressCheckTask(this, localQzoneVideoRecommendListAdapter, playPosition, duration));
        }
    }

    @Override
    public void onVideoPlayEvent(VideoPlayInfoHolder paramVideoPlayInfoHolder)
    {
        QzoneVideoRecommendListAdapter localQzoneVideoRecommendListAdapter = adapterRef.get();
        if (localQzoneVideoRecommendListAdapter != null)
        {
            localQzoneVideoRecommendListAdapter.postOnActivity(new VideoPlayCallbackTask(this, localQzoneVideoRecommendListAdapter));
        }
    }

    @Override
    public void onVideoPlayStop(VideoPlayInfoHolder paramVideoPlayInfoHolder)
    {
        QzoneVideoRecommendListAdapter localQzoneVideoRecommendListAdapter = adapterRef.get();
        if (localQzoneVideoRecommendListAdapter != null)
        {
            localQzoneVideoRecommendListAdapter.postOnActivity(new VideoStopTask(this, localQzoneVideoRecommendListAdapter));
        }
    }
}
