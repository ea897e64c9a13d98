/*
 * Player bar tied to a hot-banner display. It accepts every playback update, shows and hides
 * itself with playback, and draws a progress fill proportional to position over duration. While
 * the state is 2, each progress callback queues a delayed message on its own handler carrying the
 * next position. The pause, idle, stop, resume and dismiss paths cancel that pending message
 * first. Parent visibility goes to the banner while the weak reference still holds it, and release
 * is the only place that clears handler messages and removes the service registration made by the
 * base class.
 */
package com.syteria.music.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.syteria.app.ResourcePreloader;
import com.syteria.common.activities.base.BaseActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.music.IHotBannerDisplay;
import com.syteria.music.IQusicListener;
import com.syteria.music.QQMusicManager;
import com.syteria.music.business.QusicService;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.music.SongInfo;
import com.tencent.mobileqq.utils.ViewUtils;

import java.lang.ref.WeakReference;

import mqq.app.MobileQQ;

import unnamed.FriendPlayerBarClickListener;
import unnamed.FriendPlayerBarHandler;

public class FriendMusicPlayerBar extends BaseMusicPlayerBar {
    public static final int MSG_WHAT_PROGRESS = 0;
    public static final int PROGRESS_DELAY = 1000;
    /**
     * Held weakly so the bar does not keep the banner alive; once it is cleared, parent visibility
     * falls back to the base behaviour.
     */
    private WeakReference<IHotBannerDisplay> bannerRef;
    /**
     * Origin recorded by isCurrentPlaying; openDetail uses it to choose which screen to open.
     */
    private int contentType;
    private Handler handler;
    private OnMusicBarClickListener clickListener;
    private View moreButton;

    /**
     * Static accessor so classes outside this type can reach the click listener.
     */
    public static OnMusicBarClickListener getClickListener(FriendMusicPlayerBar _this) {
        return _this.clickListener;
    }

    public FriendMusicPlayerBar(Context context, IHotBannerDisplay banner) {
        super(context);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        // Created after super returns, so the handler is still null throughout the base initViews.
        this.handler = new FriendPlayerBarHandler(this);
        initLayout(context, banner);
    }

    public void setOnMusicBarClickListener(OnMusicBarClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Requires the play button and title to sit in a RelativeLayout, because their params are cast
     * to that type.
     */
    private void initLayout(Context context, IHotBannerDisplay banner) {
        this.bannerRef = new WeakReference<>(banner);
        int offset = ViewUtils.dpToPx(3.0f);
        RelativeLayout.LayoutParams playParams = (RelativeLayout.LayoutParams) this.playButton.getLayoutParams();
        playParams.setMargins(offset, 0, 0, 0);
        this.playButton.setLayoutParams(playParams);
        this.rankView.setVisibility(View.GONE);
        this.moreButton = findViewById(2131369865);
        this.moreButton.setOnClickListener(new FriendPlayerBarClickListener(this));
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) this.titleView.getLayoutParams();
        // Rule 0 is RelativeLayout.LEFT_OF, so the title ends where the more button begins, with
        // 3dp margins on both sides.
        titleParams.addRule(0, 2131369865);
        titleParams.setMargins(offset, 0, offset, 0);
        this.titleView.setLayoutParams(titleParams);
        this.titleView.setTextColor(getResources().getColor(2131297182));
        this.iconView.setVisibility(View.GONE);
        setBackgroundResource(2130842888);
    }

    @Override
    public void togglePlayback() {
        // States 1 and 2 pause. State 3 resumes after dropping any pending tick. States 4 to 6
        // start currentSong by id. Every other state, including 0, stops.
        switch (this.state) {
            case 1:
            case 2:
                QQMusicManager.getInstance().getMusicService().pause();
                return;
            case 3:
                this.handler.removeMessages(MSG_WHAT_PROGRESS);
                QQMusicManager.getInstance().getMusicService().resume();
                return;
            case 4:
            case 5:
            case 6:
                QQMusicManager.getInstance().getMusicService().playSong(this.currentSong.id);
                return;
            default:
                this.handler.removeMessages(MSG_WHAT_PROGRESS);
                QQMusicManager.getInstance().getMusicService().stop();
                return;
        }
    }

    @Override
    public void dismiss() {
        // Stops playback and hides the bar before notifying the click listener, so the listener
        // sees the bar already gone.
        this.handler.removeMessages(MSG_WHAT_PROGRESS);
        QQMusicManager.getInstance().getMusicService().stop();
        setVisibility(View.GONE);
        setParentVisibility(8);
        if (this.clickListener != null) {
            this.clickListener.onDismiss();
        }
    }

    @Override
    protected void onPreparing() {
        setVisibility(View.VISIBLE);
        setParentVisibility(0);
        // Resets the fill to zero width so a preparing song starts with an empty progress bar.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.progressFill.getLayoutParams();
        params.width = 0;
        this.progressFill.setLayoutParams(params);
    }

    @Override
    protected void onStopped() {
        this.handler.removeMessages(MSG_WHAT_PROGRESS);
        setVisibility(View.GONE);
        setParentVisibility(8);
    }

    @Override
    public void onProgressUpdate(int progress, int duration) {
        // Song types 5 and 7 lose the more button while progress is reported; updateSongInfo has
        // already run earlier in the same callback.
        if (this.moreButton != null && (this.currentSong.type == 5 || this.currentSong.type == 7) && this.moreButton.isShown()) {
            this.moreButton.setVisibility(View.INVISIBLE);
        }
        // Any queued tick is removed first, so at most one is pending. Only state 2 with time left
        // queues another: at 30 of 200, a message with 31 and 200 is sent after 1000 ms; at 200 of
        // 200, nothing is queued.
        this.handler.removeMessages(MSG_WHAT_PROGRESS);
        if (this.state == 2 && duration - progress > 0) {
            this.handler.sendMessageDelayed(this.handler.obtainMessage(MSG_WHAT_PROGRESS, progress + 1, duration), PROGRESS_DELAY);
        }
        ViewParent parent = getParent();
        boolean parentShown = (parent instanceof View) && ((View) parent).isShown();
        if (!isShown()) {
            setVisibility(View.VISIBLE);
        }
        if (!parentShown) {
            setParentVisibility(0);
        }
        // The fill scales with the bar's measured width: a 600 px bar at 30 of 200 gets a 90 px
        // fill. A zero duration or a bar not yet laid out leaves the fill as it was.
        int width = getWidth();
        if (duration != 0 && width != 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.progressFill.getLayoutParams();
            params.width = (width * progress) / duration;
            this.progressFill.setLayoutParams(params);
            this.progressFill.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPaused() {
        // Cancels the tick but keeps the bar and its parent on screen, hiding only the rank text
        // and the fill.
        this.handler.removeMessages(MSG_WHAT_PROGRESS);
        ViewParent parent = getParent();
        boolean parentShown = (parent instanceof View) && ((View) parent).isShown();
        if (!isShown()) {
            setVisibility(View.VISIBLE);
        }
        if (!parentShown) {
            setParentVisibility(0);
        }
        this.rankView.setVisibility(View.INVISIBLE);
        this.progressFill.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onIdle() {
        // Unlike the pause hook, idle does not force the bar visible.
        this.handler.removeMessages(MSG_WHAT_PROGRESS);
        this.rankView.setVisibility(View.INVISIBLE);
        this.progressFill.setVisibility(View.INVISIBLE);
    }

    @Override
    protected boolean isCurrentPlaying(int source, long value) {
        this.contentType = source;
        this.ownerUin = value;
        return true;
    }

    @Override
    protected void setParentVisibility(int visibility) {
        // Visibility 0 is View.VISIBLE, so the banner receives true only for a show request.
        IHotBannerDisplay banner = this.bannerRef.get();
        if (banner != null) {
            banner.setMusicBarVisible(visibility == 0);
        } else {
            super.setParentVisibility(visibility);
        }
    }

    @Override
    public void openDetail() {
        Intent intent;
        // Origins 3 and 5 open the player screen. Origin 1 opens the song, by SongInfo for song
        // type 6 and by id otherwise. Origin 2 opens the owner's music page. Any other origin is
        // logged and opens nothing.
        if (this.contentType == 5) {
            intent = QusicService.getInstance().getPlayerIntent();
        } else if (this.contentType == 1) {
            if (this.currentSong.type == 6) {
                intent = QQMusicManager.getInstance().getMusicUI().getSongInfoIntent(this.currentSong);
            } else {
                intent = QQMusicManager.getInstance().getMusicUI().getSongIntent(this.currentSong.id);
            }
        } else if (this.contentType == 2) {
            intent = QQMusicManager.getInstance().getMusicUI().getUserMusicIntent(this.ownerUin, "entry=minibar");
        } else if (this.contentType == 3) {
            intent = QusicService.getInstance().getPlayerIntent();
        } else {
            QZLog.e(this.logTag, "clickContent exception origin");
            intent = null;
        }
        if (intent != null) {
            Context origin = getContext();
            // A plugin context is replaced by the top activity to start the screen; if none is
            // available, the intent is dropped.
            if (origin instanceof ResourcePreloader.QzonePluginContext) {
                origin = BaseActivity.getTopActivity();
            }
            if (origin != null) {
                origin.startActivity(intent);
            }
        }
    }

    @Override
    protected void updateSongInfo(IQusicListener.StateWrapper stateWrapper) {
        // An empty title is replaced by a fixed placeholder text.
        if (this.currentSong != null) {
            String songName = this.currentSong.title;
            if (TextUtils.isEmpty(songName)) {
                songName = "正在播放歌曲";
            }
            this.titleView.setText(songName);
        }
        // The more button is managed only for songs with a positive id: shown for any type other
        // than 5, hidden for type 5.
        if (!(this.currentSong == null || this.currentSong.id <= 0 || this.moreButton == null)) {
            if (this.currentSong.type != 5 && !this.moreButton.isShown()) {
                this.moreButton.setVisibility(View.VISIBLE);
            } else if (this.currentSong.type == 5 && this.moreButton.isShown()) {
                this.moreButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Removes every pending handler message and unregisters from the service, undoing the
     * registration made in the base initViews.
     */
    public void release() {
        this.handler.removeCallbacksAndMessages(null);
        QusicService.getInstance().removeListener(this);
    }

    public interface OnMusicBarClickListener {
        /**
         * Called by dismiss after the bar and its parent have been hidden.
         */
        void onDismiss();

        void onSongClick(SongInfo song);
    }
}
