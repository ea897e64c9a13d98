/*
 * Plays one video from a URL over the whole layout, and closes on a tap, on a touch once the video
 * is prepared, or on a playback error. onCreate gets the audio manager, builds the views and reads
 * the URL and start offset. Saved state wins over the intent when it is present. Each onResume
 * gives the path to the video view, which leads to onPrepared. onPrepared asks for audio focus and
 * seeks and starts only if focus is granted. The shared position field carries the offset across
 * pauses, focus loss and recreation, and the paused and prepared flags gate the callbacks.
 */
package com.syteria.preview;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.util.QZLog;
import com.syteria.util.ToastUtil;


public class QZoneVideoFloatActivity extends BaseActivity
  implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, View.OnTouchListener
{
  public static final String TIME_STAMP_KEY = "key_time_stamp";
  private static final String TAG = "QZoneVideoFloatActivity";
  public static final String VIDEO_URL_KEY = "key_video_url";
  /**
   * Set by onResume and onPause; checked in onPrepared and on focus gain so a hidden screen does
   * not start playback.
   */
  private boolean paused = false;
  /**
   * Set only in onPrepared, and only while not paused; gates the focus listener and
   * touch-to-close.
   */
  private boolean prepared = false;
  private String videoUrl;
  /**
   * Offset in milliseconds passed to seekTo, for example 12000 resumes twelve seconds in.
   */
  private int position;
  private AudioManager audioManager;
  /** Another app took the sound: the video pauses; it plays on when the sound comes back. */
  private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener()
  {
    @Override
    public void onAudioFocusChange(int focusChange)
    {
      // Before onPrepared there is nothing to pause or resume.
      if (videoView == null || !prepared)
        return;
      if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
      {
        if (videoView.isPlaying())
        {
          // Kept so the next onPrepared seeks back to this point.
          position = videoView.getCurrentPosition();
          videoView.pause();
        }
      }
      else if (focusChange == AudioManager.AUDIOFOCUS_GAIN && !paused && !videoView.isPlaying())
      {
        videoView.start();
      }
    }
  };

  private TextView loopHintText;
  private TextView titleText;
  private VideoView videoView;

  /**
   * Writes the offset and returns it, so a caller can use the call as a value.
   */
  public static int setPosition(QZoneVideoFloatActivity activity, int position)
  {
    activity.position = position;
    return position;
  }

  /**
   * Null until initViews has run in onCreate.
   */
  public static VideoView getVideoView(QZoneVideoFloatActivity activity)
  {
    return activity.videoView;
  }

  public void IOnSetTheme()
  {
    setTheme(2131558764);
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // Must be set before initViews, which reads the stream volume through it.
    this.audioManager = ((AudioManager)getAppRuntime().getApplication().getApplicationContext().getSystemService("audio"));
    initViews();
    loadParams(savedInstanceState);
  }

  public void onResume()
  {
    QZLog.d("QZoneVideoFloatActivity", "onResume");
    super.onResume();
    this.paused = false;
    if ((this.videoView != null) && (!this.videoView.isPlaying())) {
      // Reopening the media on every resume triggers onPrepared again, which seeks to the saved
      // position.
      this.videoView.setVideoPath(this.videoUrl);
    }
  }

  protected void onPause()
  {
    QZLog.d("QZoneVideoFloatActivity", "onPause");
    this.paused = true;
    if (this.videoView != null) {
      if (this.videoView.isPlaying()) {
        // The offset is read only while playing; if focus loss already paused the video, the value
        // stored then is kept.
        this.position = this.videoView.getCurrentPosition();
      }
      // Releases the player's resources; the next onResume reloads the video through setVideoPath.
      this.videoView.suspend();
    }
    // With focus given up, focus changes no longer restart playback while the screen is away.
    int result = this.audioManager.abandonAudioFocus(this.audioFocusListener); 

    QZLog.d("QZoneVideoFloatActivity", "abandonAudioFocus result=" + result);
    super.onPause();
  }

  public void onDestroy()
  {
    QZLog.d("QZoneVideoFloatActivity", "onDestroy");
    if (this.videoView != null) {
      this.videoView.stopPlayback();
    }
    super.onDestroy();
  }

  private void initViews() {
    setContentView(2130904347);

    RelativeLayout layout = (RelativeLayout)findViewById(2131301869);
    // A tap on the floating video closes it.
    layout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    // Inserted at index 0 so the title and hint views are drawn above it.
    this.videoView = new VideoView(getAppRuntime().getApplication().getApplicationContext());
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    params.addRule(13);
    layout.addView(this.videoView, 0, params);

    this.titleText = ((TextView)findViewById(2131301870));
    this.loopHintText = ((TextView)findViewById(2131301871));

    this.videoView.setOnErrorListener(this);
    this.videoView.setOnPreparedListener(this);
    this.videoView.setOnCompletionListener(this);
    this.videoView.setOnTouchListener(this);
    // Warn when the music stream is muted
    if (this.audioManager.getStreamVolume(3) == 0)
      ToastUtil.show(2131365687);
  }

  /**
   * Missing extras leave the offset at 0, the start of the video.
   */
  private void loadParams(Bundle paramBundle)
  {
    Intent localIntent = getIntent();
    if (localIntent != null) {
      this.videoUrl = localIntent.getStringExtra("key_video_url");
      this.position = localIntent.getIntExtra("key_time_stamp", 0);
    }
    if (paramBundle != null) {
      this.videoUrl = paramBundle.getString("key_video_url");
      this.position = paramBundle.getInt("key_time_stamp", 0);
    }
  }

  public void onSaveInstanceState(Bundle outState)
  {
    // Stored under the same keys that loadParams reads back after recreation.
    outState.putString("key_video_url", this.videoUrl);
    outState.putInt("key_time_stamp", this.position);
    super.onSaveInstanceState(outState);
  }

  public void onPrepared(MediaPlayer mp) {
    QZLog.d("QZoneVideoFloatActivity", "onPrepared");
    if (!this.paused) {
      // Asks for gain on the music stream; 1 means granted. When it is refused, the video stays
      // prepared but still, and a touch still closes it.
      int result = this.audioManager.requestAudioFocus(this.audioFocusListener, 3, 1);
      QZLog.d("QZoneVideoFloatActivity", "requestAudioFocus result=" + result);
      if (result == 1) {
        mp.seekTo(this.position);
        mp.start();
      }
      this.prepared = true;
    }
  }

  public void onCompletion(MediaPlayer mp) {
    // Enabling looping after the first end makes later ends repeat without calling back here.
    mp.start();
    mp.setLooping(true);
    this.loopHintText.setVisibility(View.VISIBLE);
  }

  public boolean onError(MediaPlayer mp, int what, int extra) {
    QZLog.e("QZoneVideoFloatActivity", new StringBuilder().append("open video failed! path=").append(this.videoUrl).append(" what=").append(what).append(" extra=").append(extra).toString());
    ToastUtil.show(2131365688);
    finish();
    // Returning true marks the error as handled, so the completion callback is not run.
    return true;
  }

  public boolean onTouch(View view, MotionEvent event) {
    if (this.prepared) {
      QZLog.d("QZoneVideoFloatActivity", "onTouch");
      finish();
    }
    // Returning false leaves the event to the view's other handlers.
    return false;
  }
}
