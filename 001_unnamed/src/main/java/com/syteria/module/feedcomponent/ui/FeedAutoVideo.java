/*
 * Autoplay video view for feeds, built on BaseVideo: it uses AutoVideoCover as its cover and
 * VideoClickListener2 for clicks. It shares a ChangeSurfaceHolder through BaseVideoManagerUtils.
 * saveSurfaceHolder records this view as fromVideo, and while that holds, setVideoPlayInfo for
 * matching info and onPause do nothing. pause runs only when no holder exists or the holder's
 * toVideo has a valid surface. Forward feeds get a background color and no left margin.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideo;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManagerUtils;
import com.tencent.mobileqq.qzoneplayer.video.VideoPlayInfo;

import mqq.app.MobileQQ;

import unnamed.VideoClickListener2;

public class FeedAutoVideo extends BaseVideo {

     private boolean isForwardFeeds;
     
     public FeedAutoVideo(Context context){
       super(context);
       if (NotDoVerifyClasses.sForceLoadMobileQQ) {
           MobileQQ.class.getName();
       }
       // Accessibility label read out for the view; each constructor sets it along with the log
       // tag.
       setContentDescription("播放");
       logTag = "FeedAutoVideo";
     }
     
     public FeedAutoVideo(Context context, AttributeSet attrs, int defStyle) {
         super(context, attrs, defStyle);
         setContentDescription("播放");
         logTag = "FeedAutoVideo";
     }
     
     public FeedAutoVideo(Context context, AttributeSet attrs) {
         super(context, attrs);
         setContentDescription("播放");
         logTag = "FeedAutoVideo";
     }
     
     @Override
     protected void createCover(Context context)
     {
       // The cover must be an AutoVideoCover, because setIsForwardFeeds and setVideoPlayInfo cast
       // coverView to it.
       this.coverView = new AutoVideoCover(context, this);
       addView(this.coverView);
     }
     
     /** A click on the video goes by its play state (VideoClickListener2). */
     @Override
     protected void initViews()
     {
       super.initViews();
       this.clickListener = new VideoClickListener2(this);
       setOnClickListener(this.clickListener);
     }
     
     public void setIsForwardFeeds(boolean isForward){
       isForwardFeeds = isForward;
       ((AutoVideoCover) coverView).setIsForward(isForward);
       // The background is set only when true; passing false leaves any earlier color in place.
       if(isForward){
         this.setBackgroundColor(FeedResources.getColor(12));
       }
     }
     
     @Override
     protected void updateLayout(VideoPlayInfo videoPlayInfo)
     {
       super.updateLayout(videoPlayInfo);
       if(isForwardFeeds){
         // Applied after super's layout so its margin is overridden; assumes the parent gives
         // MarginLayoutParams.
         ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.getLayoutParams();
         params.leftMargin = 0;
         setLayoutParams(params);
       }
     }
     
     @Override
     public void setVideoPlayInfo(VideoPlayInfo paramVideoPlayInfo)
     {
        BaseVideoManagerUtils.ChangeSurfaceHolder surfaceHolder = BaseVideoManagerUtils.getChangeSurfaceHolder();
        // While this view's surface handover is pending and the info matches, rebinding is skipped
        // so playback is not disturbed.
        if ((surfaceHolder != null) && (surfaceHolder.fromVideo == this) && (surfaceHolder.fromVideo != null) && (surfaceHolder.fromVideo.isSamePlayInfo(paramVideoPlayInfo)))
        {
            FLog.logLocal(this.logTag,FLog.LEVEL_INFO,"setVideoPlayInfo shall does nothing");
            return;
        }
        // The same instance passed again is a no-op, compared by reference, unless the list
        // recycled the view since (its cover let go of the picture).
        if( paramVideoPlayInfo == this.playInfo && !this.recycled ){
            FLog.logLocal(this.logTag,FLog.LEVEL_INFO,"duplicated setVideoPlayInfo");
            return;
        }
        // A null info or one without hideCover shows the cover; only hideCover hides it.
        if ((paramVideoPlayInfo != null) && (paramVideoPlayInfo.hideCover))
        {
          this.showCover = false;
          AutoVideoCover cover = (AutoVideoCover)this.coverView;
          cover.setCoverHide(true);
        }
        else
        {
          AutoVideoCover cover = (AutoVideoCover)this.coverView;
          cover.setCoverHide(false);
          this.showCover = true;
        }
        super.setVideoPlayInfo(paramVideoPlayInfo);
     }
    
    @Override
    protected void saveSurfaceHolder(){
        // Registers this view globally as the source of a surface handover; toVideo is not set
        // here.
        BaseVideoManagerUtils.ChangeSurfaceHolder changedSurfaceHolder = new BaseVideoManagerUtils.ChangeSurfaceHolder();
        changedSurfaceHolder.fromVideo = this;
        BaseVideoManagerUtils.setChangeSurfaceHolder(changedSurfaceHolder);
    }
    
    @Override
    public void onPause(){
        BaseVideoManagerUtils.ChangeSurfaceHolder changedSurfaceHolder = BaseVideoManagerUtils.getChangeSurfaceHolder();
        // While this view is the handover source, pausing is skipped.
        if((changedSurfaceHolder != null) && (changedSurfaceHolder.fromVideo == this)){
            FLog.logLocal(this.logTag,FLog.LEVEL_INFO,"onPause does nothing");
            return;
        }
        super.onPause();
    }
    
    @Override
    public void pause() {
      BaseVideoManagerUtils.ChangeSurfaceHolder localChangeSurfaceHolder = BaseVideoManagerUtils.getChangeSurfaceHolder();
      // Three cases: a holder whose toVideo has a valid surface pauses, a holder without one
      // skips, and no holder pauses.
      if ((localChangeSurfaceHolder != null) && (localChangeSurfaceHolder.toVideo != null) && (localChangeSurfaceHolder.toVideo.isSurfaceValid()))
      {
          super.pause();
      }
      else if ((localChangeSurfaceHolder != null))
      {
          FLog.logLocal(this.logTag,FLog.LEVEL_INFO,"onPause does nothing");
          return;
      }
      else
      {
          super.pause();
      }
    }
    
    @Override
    public void setFeedPos(int pos, int containerPosition) {
      super.setFeedPos(pos, containerPosition);
      // Tags the view with its container position under a resource view id, next to super's feed
      // position.
      setTag(FeedResources.getViewId(2302), Integer.valueOf(containerPosition));
    }
}
