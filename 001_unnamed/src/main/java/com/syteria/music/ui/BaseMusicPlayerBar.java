/*
 * Abstract mini player bar that inflates its own layout, registers itself with the QusicService
 * singleton as a playback listener, and turns each state callback into view changes.
 * onStateChanged is the single entry point. It hides the bar for empty or song-less updates and
 * asks the subclass through isCurrentPlaying whether an update belongs to it. For an accepted
 * update it sets the button state, stores the song, lets the subclass redraw song info, calls one
 * state hook and records the list position. Subclasses supply the hooks and the click actions, and
 * may redirect setParentVisibility; the shared state field is already updated when any hook runs.
 */
package com.syteria.music.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.music.IQusicListener;
import com.syteria.music.business.QusicService;
import com.tencent.mobileqq.music.SongInfo;

import mqq.app.MobileQQ;

import unnamed.PlayerBarPlayClickListener;
import unnamed.PlayerBarSecondaryClickListener;
import unnamed.PlayerBarTertiaryClickListener;

public abstract class BaseMusicPlayerBar extends FrameLayout implements IQusicListener {
    /**
     * Written by setProgress with the update's playIndex, so it holds a list position rather than
     * a playback offset.
     */
    public int progress;
    public long ownerUin;
    public SongInfo currentSong;
    public ImageView playButton;
    public TextView rankView;
    public TextView titleView;
    protected View contentView;
    protected ImageView progressFill;
    protected ImageView iconView;
    protected ImageView closeButton;
    /**
     * Last value applied by updatePlayState; it starts at 0 and becomes 4 during initViews.
     */
    protected int state;
    /**
     * Written by setProgress with the update's songCount.
     */
    protected int duration;
    /**
     * Origin of the latest non-empty update, stored before isCurrentPlaying is asked about it.
     */
    protected int sourceType;
    protected ProgressBar loadingProgress;
    /**
     * Simple name of the concrete subclass; it is assigned after initViews, so it is still null
     * while initViews runs.
     */
    protected final String logTag;

    public BaseMusicPlayerBar(Context context) {
        super(context);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        // A fresh SongInfo keeps currentSong non-null until the first accepted update replaces it.
        this.currentSong = new SongInfo();
        initViews();
        this.logTag = getClass().getSimpleName();
    }

    public BaseMusicPlayerBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.currentSong = new SongInfo();
        initViews();
        this.logTag = getClass().getSimpleName();
    }

    public BaseMusicPlayerBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.currentSong = new SongInfo();
        initViews();
        this.logTag = getClass().getSimpleName();
    }

    @Override
    public void onStateChanged(IQusicListener.StateWrapper stateWrapper) {
        // An update with no wrapper, an empty list or no song skips to the end, which hides the
        // bar and its parent, forces state 4 and calls onStopped.
        if (stateWrapper != null && stateWrapper.listSize != 0 && stateWrapper.songInfo != null) {
            this.sourceType = stateWrapper.origin;
            // The subclass decides ownership; if it rejects the update, only the button is reset
            // to state 4, and the song and hooks are left alone.
            if (isCurrentPlaying(stateWrapper.origin, stateWrapper.uin)) {
                // The state is applied first because hooks below read this.state; for example, a
                // progress hook only reschedules while the state is 2.
                updatePlayState(stateWrapper.playState);
                if (stateWrapper.songInfo != null) {
                    this.currentSong = stateWrapper.songInfo;
                }
                updateSongInfo(stateWrapper);
                // States 0, 6 and any unlisted value all go to onIdle. For example, playState 3
                // calls onPaused, and playState 2 passes position and duration to
                // onProgressUpdate.
                switch (stateWrapper.playState) {
                    case 0:
                    case 6:
                    default:
                        onIdle();
                        break;
                    case 1:
                        onPreparing();
                        break;
                    case 2:
                        onProgressUpdate(stateWrapper.position, stateWrapper.duration);
                        break;
                    case 3:
                        onPaused();
                        break;
                    case 4:
                        onStopped();
                        break;
                }
                // Records list position and count, not the playback position passed to the hook
                // above.
                setProgress(stateWrapper.playIndex, stateWrapper.songCount);
                return;
            }
            updatePlayState(4);
            return;
        }
        setVisibility(View.GONE);
        setParentVisibility(8);
        updatePlayState(4);
        onStopped();
    }

    /**
     * Does nothing when the state is unchanged, so drawables reload only on a transition. State 1
     * swaps the play button for an indeterminate spinner if the layout has one. State 2 and every
     * other state hide the spinner and show the button, each with its own drawable.
     */
    private void updatePlayState(int nState) {
        if (this.state != nState) {
            this.state = nState;
            switch (this.state) {
                case 1:
                    if (this.loadingProgress != null) {
                        this.loadingProgress.setVisibility(View.VISIBLE);
                        this.loadingProgress.setIndeterminate(true);
                        this.playButton.setVisibility(View.INVISIBLE);
                        return;
                    }
                    return;
                case 2:
                    if (this.loadingProgress != null) {
                        this.loadingProgress.setVisibility(View.INVISIBLE);
                        this.loadingProgress.setIndeterminate(false);
                        this.playButton.setVisibility(View.VISIBLE);
                    }
                    this.playButton.setImageDrawable(getResources().getDrawable(2130842328));
                    return;
                default:
                    if (this.loadingProgress != null) {
                        this.loadingProgress.setVisibility(View.INVISIBLE);
                        this.loadingProgress.setIndeterminate(false);
                        this.playButton.setVisibility(View.VISIBLE);
                    }
                    this.playButton.setImageDrawable(getResources().getDrawable(2130842325));
                    return;
            }
        }
    }

    private void setProgress(int current, int total) {
        this.progress = current;
        this.duration = total;
    }

    protected void initViews() {
        LayoutInflater.from(getContext()).inflate(2130904895, this);
        // Params supplied from outside are kept; otherwise the bar fills its parent's width and
        // wraps its height.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setLayoutParams(lp);
        // The whole bar, the play image and the close image each get a separate listener object
        // holding this bar.
        setOnClickListener(new PlayerBarPlayClickListener(this));
        this.contentView = findViewById(2131369857);
        View playImage = findViewById(2131369858);
        playImage.setOnClickListener(new PlayerBarSecondaryClickListener(this));
        this.playButton = (ImageView) playImage;
        this.titleView = (TextView) findViewById(2131369861);
        this.rankView = (TextView) findViewById(2131369863);
        View closeImage = findViewById(2131369864);
        closeImage.setOnClickListener(new PlayerBarTertiaryClickListener(this));
        this.closeButton = (ImageView) closeImage;
        this.iconView = (ImageView) findViewById(2131369862);
        this.progressFill = (ImageView) findViewById(2131369866);
        this.loadingProgress = (ProgressBar) findViewById(2131369860);
        // state starts at 0, so passing 4 is always a change and sets the button's first drawable.
        updatePlayState(4);
        // Registration runs inside the base constructor, before subclass constructors have set
        // their own fields.
        QusicService.getInstance().addListener(this, true);
    }

    /**
     * Toggles the direct parent only when it is a View; subclasses override this to send the
     * change elsewhere.
     */
    protected void setParentVisibility(int visibility) {
        ViewParent parent = getParent();
        if (parent instanceof View) {
            ((View) parent).setVisibility(visibility);
        }
    }

    /**
     * Empty state hooks, called from onStateChanged after the new state, song and song info have
     * been applied; subclasses override the ones they use.
     */
    protected void onPreparing() {
    }

    protected void onPaused() {
    }

    protected void onStopped() {
    }

    protected void onIdle() {
    }

    protected void onProgressUpdate(int progress, int duration) {
    }

    /**
     * Called for every non-empty update with its origin and uin; returning false makes
     * onStateChanged only reset the button. Implementations may record the arguments or update
     * views as a side effect.
     */
    protected abstract boolean isCurrentPlaying(int origin, long uin);

    public abstract void openDetail();

    public abstract void dismiss();

    protected abstract void updateSongInfo(IQusicListener.StateWrapper stateWrapper);

    public abstract void togglePlayback();
}
