/*
 * A view that plays one voice clip of a feed and shows a stop, play or loading icon, a pie chart
 * and a duration label. Each bubble adds a weak reference to itself to a static list when created,
 * so stopAll can stop every live bubble. pause is what starts audio: it plays audioInfo's local
 * file, or downloads the url into a cache path keyed by uniKey. Each setCurrentState call stores
 * the state, rebinds the player's listeners to this bubble and redraws the icon.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syteria.common.business.model.AudioInfo;
import com.syteria.component.cache.CacheManager;
import com.syteria.component.sound.AudioMediaPlayer;
import com.syteria.component.sound.AudioMediaPlayer.OnProgressListener;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.network.report.QzoneFeedVistorReportService;
import com.syteria.util.PlatformUtil;
import com.syteria.util.html.HttpLoadFileTask;
import com.syteria.widget.PieChart;
import com.tencent.qphone.base.util.BaseApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.AudioFeedLoadCallback;
import unnamed.AudioFeedClickListener;
import unnamed.AudioFeedCompletionListener;
import unnamed.AudioFeedProgressListener;
import unnamed.AudioFeedErrorListener;

public class AudioFeedBubble extends RelativeLayout implements ISoundPlayable, com.syteria.component.sound.ISoundPlayable {

   public static final int STOP = 0;
   public static final int PLAY = 1;
   public static final int IS_LOADING = 2;
   /**
    * Values are 0 stop, 1 play and 2 loading. Change it through setCurrentState so the icon
    * follows.
    */
   public int currentState;
   private String localPath;
   private AudioMediaPlayer player;
   
   /**
    * Names the clip to the player and names the cached file. pause sets it to the url when it is
    * empty.
    */
   private String uniKey;
   private boolean withPic;
   
   private ImageView icon;
   private TextView durationText;

   private RotateAnimation rotateAnimation;
   
   public PieChart loadingChart;
   /**
    * Static and shared by all bubbles. Weak references let views be collected, and stopAll prunes
    * the cleared entries.
    */
   private static ArrayList<WeakReference<AudioFeedBubble>> bubbleList;
   private AudioInfo audioInfo;//语音相关的信息，跟ui无关
   private BusinessFeedData feedData;

   // Entry points for the listener classes, which cannot reach the private methods
   public static void invokePlayLocal(AudioFeedBubble bubble, String path) {
      bubble.playLocal(path);
   }

   public static void invokeShowDuration(AudioFeedBubble bubble, int seconds) {
      bubble.showDuration(seconds);
   }
   
   public AudioFeedBubble(Context context) {
      super(context);
      this.currentState = STOP;
      this.withPic = false;
      // The listeners must exist before initView, which installs clickListener as the click
      // handler.
      this.clickListener = new AudioFeedClickListener(this);
      this.completionListener = new AudioFeedCompletionListener(this);
      this.progressListener = new AudioFeedProgressListener(this);
      this.errorListener = new AudioFeedErrorListener(this);
      this.initView();
   }

   public AudioFeedBubble(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.currentState = STOP;
      this.withPic = false;
      this.clickListener = new AudioFeedClickListener(this);
      this.completionListener = new AudioFeedCompletionListener(this);
      this.progressListener = new AudioFeedProgressListener(this);
      this.errorListener = new AudioFeedErrorListener(this);
      this.initView();
   }

   public void setCurrentState(int state) {
      this.currentState = state;
      // play only rebinds the listeners and redraws here; it does not start audio.
      this.play();
   }

   public void setIsWithPic(boolean withPic) {
      this.withPic = withPic;
   }

   @Override
   public void play() {
      this.bindPlayer();
      // Unknown states change nothing but the player binding.
      switch(this.currentState) {
         case 0:
            this.showStopIcon();
            break;
         case 1:
            this.showPlayIcon();
            break;
         case 2:
            this.showLoadingAnimation();
         default:
            break;
      }

   }
   
   private void initView() {
      LayoutInflater.from(this.getContext()).inflate(2130904038, this);
      this.icon = (ImageView)this.findViewById(2131300162);
      this.durationText = (TextView)this.findViewById(2131300163);
      this.loadingChart = (PieChart)this.findViewById(2131300161);
      this.setOnClickListener(this.clickListener);
      if(bubbleList == null) {
         bubbleList = new ArrayList();
      }

      bubbleList.add(new WeakReference(this));
   }

   public void setAudioInfo(AudioInfo audioInfo) {
      this.audioInfo = audioInfo;
      // audioInfo must not be null; its duration is shown at once.
      this.showDuration(audioInfo.duration);
   }

   public void setBusinessFeedData(BusinessFeedData feedData) {
      this.feedData = feedData;
   }
   
   @Override
   public void pause() {
      // Stops every bubble, this one included, so only one clip plays at a time.
      stopAll();
      // Audio focus exists from API 8 on, and the helper checks the version again.
      if(Build.VERSION.SDK_INT > 7) {
         requestAudioFocus2();
      }

      // Shows the loading spinner while the file is found or fetched.
      this.setCurrentState(2);
      if(this.audioInfo == null) {
         this.showErrorAndStop("语音播放失败");
      } else if (!TextUtils.isEmpty(this.audioInfo.localPath)) {
         this.playLocal(this.audioInfo.localPath);
      } else {
         String url = this.audioInfo.url;
         if(TextUtils.isEmpty(url)) {
            this.showErrorAndStop("语音播放失败");
         } else {
            // With no key set, the url becomes the key, which also names the cache file.
            if(TextUtils.isEmpty(this.uniKey)) {
               this.uniKey = url;
            }

            // Reports the feed once for each download, before the download starts.
            QzoneFeedVistorReportService.getInstance().report(this.feedData, 4);
            // getSavePath reads uniKey, so the key must be set before this line.
            HttpLoadFileTask task = new HttpLoadFileTask(url, this.getSavePath(), BaseApplication.getContext());
            task.setContentTypes(new String[]{"text/html", "image", "text/plain"});
            task.setCallback(new AudioFeedLoadCallback(this));
            task.start();
         }
      }
   }

   @Override
   public void stop() {
      this.setCurrentState(0);
      if(this.player != null) {
         // The player is stopped only if it holds this bubble's key, so stopping an idle bubble
         // leaves another clip playing.
         com.syteria.component.sound.ISoundPlayable playable = this.player.getSoundPlayable();
         if(playable != null && TextUtils.equals(playable.getKey(), this.getKey())) {
            this.player.stop();
         }
      }

      this.loadingChart.reset();
      // With no audioInfo the duration is 0, which showDuration ignores, so the old label stays.
      int duration;
      if(this.audioInfo == null) {
         duration = 0;
      } else {
         duration = this.audioInfo.duration;
      }

      this.showDuration(duration);
      if(Build.VERSION.SDK_INT > 7) {
         abandonAudioFocus2();
      }

   }
   
   public void bindPlayer() {
      // The player is fetched once and reused, while the listeners are registered again on every
      // call.
      if(this.player == null) {
         this.player = AudioMediaPlayer.getInstance(AudioMediaPlayer.TYPE_VOICE);
      }

      this.player.setOnCompletionListener(this.completionListener);
      this.player.setOnErrorListener(this.errorListener);
      this.player.setOnProgressListener(this.progressListener);
   }
   
   public void setUniKey(String uniKey) {
      this.uniKey = uniKey;
   }

   public String getUniKey() {
      return this.uniKey;
   }

   /** The player knows this bubble's sound by its key (the unique key of the feed's clip). */
   @Override
   public String getKey() {
      return this.uniKey;
   }

   @Override
   public void onPlayStart() {
      this.setCurrentState(PLAY);
   }

   @Override
   public void onPlayEnd() {
      this.setCurrentState(STOP);
   }

   @Override
   public void onPlayStop() {
      this.setCurrentState(STOP);
   }
   
   @Override
   public String getSoundUrl() {
      return this.uniKey;
   }
   
   private void showPlayIcon() {
      this.icon.clearAnimation();
      this.icon.setBackgroundResource(2130840094);
      this.loadingChart.setVisibility(VISIBLE);
   }
   
   private void showLoadingAnimation() {
      this.icon.setBackgroundResource(2130840381);
      if(this.rotateAnimation == null) {
         LinearInterpolator interpolator = new LinearInterpolator();
         // Type 1 with 0.5 pivots the spin at the icon's centre. It turns once per 600 ms, repeats
         // without end (-1) and restarts each turn (1).
         this.rotateAnimation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
         this.rotateAnimation.setInterpolator(interpolator);
         this.rotateAnimation.setDuration(600L);
         this.rotateAnimation.setRepeatCount(-1);
         this.rotateAnimation.setRepeatMode(1);
      }

      this.icon.startAnimation(this.rotateAnimation);
   }
   
   private void showStopIcon() {
      this.icon.clearAnimation();
      this.icon.setBackgroundResource(2130840093);
      this.loadingChart.setVisibility(GONE);
   }
   
   private void showDuration(int seconds) {
      // Zero or negative seconds leave the label unchanged; 12 shows as 12”.
      if(seconds > 0) {
         int shown = Math.max(0, seconds);
         this.durationText.setText(shown + "”");
      }

   }
   
   private void playLocal(String path) {
      // setCurrentState also creates the player through bindPlayer, which the next line needs.
      this.setCurrentState(1);
      this.player.play(this, path);
   }


   public static void stopAll() {
      if(bubbleList != null) {
         // Walks backwards so that removing cleared references does not skip entries.
         for(int i = bubbleList.size() - 1; i >= 0; --i) {
            AudioFeedBubble bubble = (AudioFeedBubble)((WeakReference)bubbleList.get(i)).get();
            if(bubble != null) {
               bubble.stop();
            } else {
               bubbleList.remove(i);
            }
         }
      }

   }

   private String getSavePath() {
      // The path depends on the context and uniKey, so a clip with the same key reuses the same
      // file.
      return CacheManager.getVoiceFilePath(this.getContext(), this.uniKey);
   }

   private AudioMediaPlayer.OnProgressListener progressListener;
   private MediaPlayer.OnCompletionListener completionListener;
   private MediaPlayer.OnErrorListener errorListener;
   private View.OnClickListener clickListener;
   
   public final void showErrorAndStop(String message) {
      Toast.makeText(this.getContext(), message, Toast.LENGTH_SHORT).show();
      // Resets to the stop state after the toast.
      this.stop();
   }

   private void requestAudioFocus2() {
      int version = PlatformUtil.version();
      // Focus is requested with a null listener, so focus changes are not reported back to this
      // view.
      if(version >= 8) {
         ((AudioManager)BaseApplication.getContext().getSystemService("audio")).requestAudioFocus((AudioManager.OnAudioFocusChangeListener)null, 3, 2);
      }

   }

   private void abandonAudioFocus2() {
      int version = PlatformUtil.version();
      // Abandons focus with the same null listener that was used to request it.
      if(version >= 8) {
         ((AudioManager)BaseApplication.getContext().getSystemService("audio")).abandonAudioFocus((AudioManager.OnAudioFocusChangeListener)null);
      }

   }
}
