/*
 * Plays a video URL behind a cover picture that shows until the player is ready. setVideoUrl swaps
 * in a new source and shows the picture. The prepared listener sets the video to loop silently,
 * hides the picture and starts playback unless the host has paused the view. The error listener
 * shows the picture again. The host drives onPause, onResume and onDestroy from its lifecycle.
 * handleCoverClick toggles playback once the video is ready.
 */
package com.syteria.module.covercomponent.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import unnamed.CoverVideoClickListener;

/**
 * A home page cover made of a short video: the cover picture until the video is ready, then the
 * video, muted and looping. On the feeds page a tap pauses or resumes it; elsewhere taps are
 * ignored (the page has its own handling).
 */
public class CoverVideoCoverView extends FrameLayout {
    private static final String TAG = "CoverVideoCoverView";

    private final VideoView videoView;
    /**
     * Added after videoView, so it is drawn on top and hides the video while visible.
     */
    private final ImageView coverImage;
    private String videoUrl;
    private boolean inFeedsPage;
    /**
     * True only from onPrepared until an error, a new URL or onDestroy; it gates onResume and
     * taps.
     */
    private boolean prepared;
    /**
     * Set only by the host's onPause and onResume. A pause from a tap leaves it false.
     */
    private boolean paused;

    public CoverVideoCoverView(Context context) {
        this(context, null);
    }

    public CoverVideoCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.videoView = new VideoView(context);
        addView(this.videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.coverImage = new ImageView(context);
        this.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(this.coverImage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
                // Volume 0 on both channels keeps the cover silent.
                mp.setVolume(0f, 0f);
                prepared = true;
                coverImage.setVisibility(View.GONE);
                // A video that becomes ready while the host is paused waits for onResume to start.
                if (!paused) {
                    videoView.start();
                }
            }
        });
        this.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                log(CoverVideoCoverView.this, "video error " + what + "/" + extra);
                prepared = false;
                coverImage.setVisibility(View.VISIBLE);
                // Returning true tells VideoView the error is handled, so it does not run its own
                // error handling.
                return true;
            }
        });
        setOnClickListener(new CoverVideoClickListener(this));
    }

    /** The picture shown until the video plays. */
    public void setCoverDrawable(Drawable drawable) {
        this.coverImage.setImageDrawable(drawable);
    }

    /** Starts the video of the url (muted, looping). */
    public void setVideoUrl(String url) {
        // The same URL, including null after null, is a no-op, so binding the same cover again
        // does not restart the video.
        if (TextUtils.equals(url, this.videoUrl)) {
            return;
        }
        this.videoUrl = url;
        // The picture stays up until onPrepared runs for the new source.
        this.prepared = false;
        this.coverImage.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(url)) {
            this.videoView.setVideoURI(Uri.parse(url));
        } else {
            // A null or empty URL stops the player, and the picture remains shown.
            this.videoView.stopPlayback();
        }
    }

    public void setInFeedsPage(boolean inFeedsPage) {
        this.inFeedsPage = inFeedsPage;
    }

    public void onPause() {
        this.paused = true;
        if (this.videoView.isPlaying()) {
            this.videoView.pause();
        }
    }

    public void onResume() {
        this.paused = false;
        // If the video is not ready yet, nothing starts here; onPrepared starts it later because
        // paused is now false.
        if (this.prepared && !this.videoView.isPlaying()) {
            this.videoView.start();
        }
    }

    public void onDestroy() {
        this.videoView.stopPlayback();
        // With prepared false, taps and onResume do nothing until onPrepared runs again.
        this.prepared = false;
    }

    public static boolean isInFeedsPage(CoverVideoCoverView view) {
        return view.inFeedsPage;
    }

    public static void log(CoverVideoCoverView view, String message) {
        Log.d(TAG, message);
    }

    /** A tap on the feeds page: pauses a playing video, resumes a paused one. */
    public static void handleCoverClick(CoverVideoCoverView view) {
        // Taps before the video is ready are ignored.
        if (!view.prepared) {
            return;
        }
        if (view.videoView.isPlaying()) {
            // This pause does not set paused, so the next onResume starts the video again.
            view.videoView.pause();
        } else {
            view.videoView.start();
        }
    }
}
