/*
 * A voice-clip bubble for a feed item. startLoading downloads the clip to a cache path built from
 * uniKey and the account uin and hands the result to a callback class. The clip plays on an
 * AudioMediaPlayer, while a spinning icon, a pie-chart progress and a duration label show the int
 * state. Every bubble registers in a static list of weak references, so starting one first stops
 * all the others. The player, error, progress and download callbacks are separate listener classes
 * that reach private members through the static accessors. uniKey ties a bubble to the clip the
 * player holds.
 */
package com.syteria.proxy.feedcomponent.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaPlayer;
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

import com.syteria.common.account.LoginData;
import com.syteria.component.sound.AudioMediaPlayer;
import com.syteria.component.sound.ISoundPlayable;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.QzoneFeedVistorReportService;
import com.syteria.proxy.feedcomponent.model.AudioInfo;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.util.QZLog;
import com.syteria.util.html.HttpLoadFileTask;
import com.syteria.widget.PieChart;
import com.tencent.component.network.module.report.BusinessReport;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;

import cooperation.qzone.cache.CacheManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import mqq.app.MobileQQ;

import unnamed.AudioBubbleClickListener;
import unnamed.AudioBubbleHttpCallback;
import unnamed.AudioCompletionListener;
import unnamed.AudioErrorListener;
import unnamed.AudioProgressListener;

public class AudioFeedBubble extends RelativeLayout implements ISoundPlayable {
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_PLAYING = 2;
    private static ArrayList<WeakReference<AudioFeedBubble>> bubbleRefs = null;
    private String cacheKey;
    private View.OnClickListener clickListener;
    private MediaPlayer.OnCompletionListener completionListener;
    private AudioInfo audioInfo;
    private TextView durationText;
    private BusinessFeedData feedData;
    private ImageView iconView;
    private MediaPlayer.OnErrorListener errorListener;
    private RotateAnimation loadingAnimation;
    private PieChart progressChart;
    private AudioMediaPlayer.OnProgressListener progressListener;
    private AudioMediaPlayer player;
    private String uniKey;
    private boolean withPic;
    private int state;
    private int feedPosition;

    // Accessors used by the listener classes
    public static int getState(AudioFeedBubble bubble) {
        return bubble.state;
    }

    public static PieChart getProgressChart(AudioFeedBubble bubble) {
        return bubble.progressChart;
    }

    public static void setDurationText(AudioFeedBubble bubble, int duration) {
        bubble.setDurationText(duration);
    }

    public static void playFile(AudioFeedBubble bubble, String filePath) {
        bubble.playFile(filePath);
    }

    public static void showErrorToast(AudioFeedBubble bubble, String msg) {
        bubble.showErrorToast(msg);
    }

    /**
     * Both constructors start idle with position -1 and build one listener of each kind, bound to
     * this bubble. These listeners are reused for every player registration. Only this constructor
     * runs the MobileQQ load check.
     */
    public AudioFeedBubble(Context context) {
        super(context);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.state = 0;
        this.clickListener = new AudioBubbleClickListener(this);
        this.completionListener = new AudioCompletionListener(this);
        this.progressListener = new AudioProgressListener(this);
        this.errorListener = new AudioErrorListener(this);
        this.feedPosition = -1;
        initViews();
    }

    public AudioFeedBubble(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.state = 0;
        this.clickListener = new AudioBubbleClickListener(this);
        this.completionListener = new AudioCompletionListener(this);
        this.progressListener = new AudioProgressListener(this);
        this.errorListener = new AudioErrorListener(this);
        this.feedPosition = -1;
        initViews();
    }

    /**
     * The field is written only here and in the constructors, so each change redraws the icon.
     * Through refreshState it also fetches the player if needed and sets this bubble's listeners
     * on it again.
     */
    public void setCurrentState(int newState) {
        this.state = newState;
        refreshState();
    }

    public void setIsWithPic(boolean withPic) {
        this.withPic = withPic;
    }

    /**
     * State 1 draws the playing icon and state 2 the spinning loading icon. startLoading sets 2
     * while the clip downloads; playFile and onPlayStart set 1. Any other value changes only the
     * player setup.
     */
    public void refreshState() {
        ensurePlayer();
        switch (this.state) {
            case 0:
                showIdleIcon();
                return;
            case 1:
                showPlayingIcon();
                return;
            case 2:
                showLoadingAnimation();
                return;
            default:
                return;
        }
    }

    /**
     * getInstance can throw an Error, which is caught and logged. The player then stays null,
     * playFile and stopPlayback skip it, and the next refresh tries again.
     */
    public void ensurePlayer() {
        if (this.player == null) {
            try {
                this.player = AudioMediaPlayer.getInstance(2);
            } catch (Error e) {
                QZLog.log("QZLog", QLog.getStackTraceString(e));
            }
        }
        if (this.player != null) {
            this.player.setOnCompletionListener(this.completionListener);
            this.player.setOnErrorListener(this.errorListener);
            this.player.setOnProgressListener(this.progressListener);
        }
    }

    @TargetApi(8)
    private void initViews() {
        // The layout is inflated into this view itself. The three view fields must be found before
        // any state change, since the show methods use them without null checks.
        LayoutInflater.from(getContext()).inflate(2130905069, this);
        this.iconView = (ImageView) findViewById(2131370597);
        this.durationText = (TextView) findViewById(2131370598);
        this.progressChart = (PieChart) findViewById(2131370596);
        setOnClickListener(this.clickListener);
        // The static list is created on first use and shared by every bubble. Weak references let
        // detached bubbles be collected, and stopAllPlayers prunes their cleared entries; the list
        // has no locking.
        if (bubbleRefs == null) {
            bubbleRefs = new ArrayList<>();
        }
        bubbleRefs.add(new WeakReference(this));
    }

    /**
     * audioInfo must not be null here, and the label changes only for a positive audioTime.
     */
    public void setAudioInfo(AudioInfo audioInfo) {
        this.audioInfo = audioInfo;
        setDurationText(audioInfo.audioTime);
    }

    public void setBusinessFeedData(BusinessFeedData feedData) {
        this.feedData = feedData;
    }

    /**
     * This stops every registered bubble, this one included, then shows the spinner. With no
     * audioInfo, a non-empty errorMessage or an empty audioKey, it shows a toast and drops back to
     * idle through stopPlayback. Otherwise the clip at audioKey is fetched into the cache path.
     */
    public void startLoading() {
        stopAllPlayers();
        setCurrentState(2);
        if (this.audioInfo == null) {
            showErrorToast("语音播放失败");
        } else if (TextUtils.isEmpty(this.audioInfo.errorMessage)) {
            String audioKey = this.audioInfo.audioKey;
            if (TextUtils.isEmpty(audioKey)) {
                showErrorToast("语音播放失败");
                return;
            }
            if (TextUtils.isEmpty(this.uniKey)) {
                // A bubble without a uniKey gets one from the audioKey hash, so a hash of -12345
                // gives "-12345". It must be set before getCacheFilePath below, which builds the
                // path from it.
                this.uniKey = String.valueOf(audioKey.hashCode());
            }
            QzoneFeedVistorReportService.getInstance().report(this.feedData, 4);
            BusinessReport.init();
            HttpLoadFileTask task = new HttpLoadFileTask(audioKey, getCacheFilePath(), BaseApplication.getContext());
            task.setContentTypes(new String[]{"text/html", "image", "text/plain"});
            task.setCallback(new AudioBubbleHttpCallback(this));
            task.start();
        } else {
            showErrorToast(this.audioInfo.errorMessage);
        }
    }

    /**
     * This does nothing when the bubble is already idle, so repeated calls from stopAllPlayers,
     * onPlayEnd and error paths are harmless. It stops the player only when the player's current
     * playable has this bubble's key, so resetting one bubble leaves another bubble's clip
     * playing.
     */
    public void stopPlayback() {
        int i = 0;
        if (this.state != 0) {
            // Idle is set before the player is stopped, so any onPlayStop that arrives during
            // stop() finds state 0 and returns at once.
            setCurrentState(0);
            if (this.player != null) {
                ISoundPlayable currentPlayable = this.player.getSoundPlayable();
                if (currentPlayable != null && currentPlayable.getKey().equals(getUniKey())) {
                    this.player.stop();
                }
            }
            this.progressChart.reset();
            if (this.audioInfo != null) {
                i = this.audioInfo.audioTime;
            }
            // This restores the clip length; with no audioInfo, or an audioTime of 0, the label
            // keeps its current text.
            setDurationText(i);
        }
    }

    /**
     * A key set before startLoading is kept; otherwise startLoading derives one from the audio
     * key. It also names the cache file.
     */
    public void setUniKey(String key) {
        this.uniKey = key;
    }

    /** The key the shared player knows this bubble's clip by. */
    @Override
    public String getKey() {
        return this.uniKey;
    }

    /** The shared player started this bubble's clip: the playing icon and progress show. */
    @Override
    public void onPlayStart() {
        setCurrentState(1);
    }

    /** The clip played to its end: the bubble goes back to idle with its full duration. */
    @Override
    public void onPlayEnd() {
        stopPlayback();
    }

    /** The player was stopped (another clip, or the page left): the bubble goes back to idle. */
    @Override
    public void onPlayStop() {
        stopPlayback();
    }

    /** The key of the audio the bubble plays (null before setAudioInfo). */
    public String getAudioUrl() {
        return this.audioInfo != null ? this.audioInfo.audioKey : null;
    }

    public String getUniKey() {
        return this.uniKey;
    }

    private void showPlayingIcon() {
        this.iconView.clearAnimation();
        this.iconView.setBackgroundResource(2130842312);
        this.progressChart.setVisibility(VISIBLE);
    }

    /**
     * The rotation is built once and reused: one full turn about the icon's own centre every 600
     * ms, linear, repeating without end. The progress chart's visibility is left as it was.
     */
    private void showLoadingAnimation() {
        this.iconView.setBackgroundResource(2130842614);
        if (this.loadingAnimation == null) {
            LinearInterpolator interpolator = new LinearInterpolator();
            this.loadingAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
            this.loadingAnimation.setInterpolator(interpolator);
            this.loadingAnimation.setDuration(600);
            this.loadingAnimation.setRepeatCount(-1);
            this.loadingAnimation.setRepeatMode(1);
        }
        this.iconView.startAnimation(this.loadingAnimation);
    }

    private void showIdleIcon() {
        this.iconView.clearAnimation();
        this.iconView.setBackgroundResource(2130842311);
        this.progressChart.setVisibility(GONE);
    }

    /**
     * Values of 0 or below leave the previous text. 12 shows as 12 followed by a closing quote
     * mark.
     */
    private void setDurationText(int duration) {
        if (duration > 0) {
            this.durationText.setText(Math.max(0, duration) + "”");
        }
    }

    /**
     * The playing state shows before the player starts; without a player the icon still changes
     * but nothing plays.
     */
    private void playFile(String filePath) {
        setCurrentState(1);
        if (this.player != null) {
            this.player.play(this, filePath);
        }
    }

    /**
     * The loop walks backwards so that removing a cleared reference does not shift entries not yet
     * visited.
     */
    public static void stopAllPlayers() {
        if (bubbleRefs != null) {
            for (int i = bubbleRefs.size() - 1; i >= 0; i--) {
                AudioFeedBubble bubble = bubbleRefs.get(i).get();
                if (bubble != null) {
                    bubble.stopPlayback();
                } else {
                    bubbleRefs.remove(i);
                }
            }
        }
    }

    private String getCacheFilePath() {
        return CacheManager.getFilePath(getContext(), this.uniKey, LoginData.getInstance().getUin());
    }

    /**
     * Every error path in startLoading ends here, so a failure returns the bubble to idle after
     * the toast.
     */
    private void showErrorToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        stopPlayback();
    }

    public void setFeedPosition(int position) {
        this.feedPosition = position;
    }
}
