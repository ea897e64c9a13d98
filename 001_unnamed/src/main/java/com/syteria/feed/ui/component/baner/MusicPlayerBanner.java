/*
 * Hosts a music player bar inside a frame layout: each constructor builds a display bound to this
 * view, asks the music manager's UI for a player bar with it, and adds the bar as a child. A
 * second display, set from outside, is kept only for the static getter, and releasePlayer passes
 * release on to the bar.
 */
package com.syteria.feed.ui.component.baner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.syteria.music.IHotBannerDisplay;
import com.syteria.music.QQMusicManager;
import com.syteria.music.ui.FriendMusicPlayerBar;

import unnamed.MusicPlayerBannerDisplay;

public class MusicPlayerBanner extends FrameLayout
{
    private IHotBannerDisplay bannerDisplay;
    private FriendMusicPlayerBar playerBar;
    private IHotBannerDisplay hotBannerDisplay;

    /**
     * Static accessor that gives other classes the display passed to setHotBannerDisplay; it is
     * null until that setter runs.
     */
    public static IHotBannerDisplay getHotBannerDisplay(MusicPlayerBanner musicPlayerBanner) {
        return musicPlayerBanner.hotBannerDisplay;
    }

    public MusicPlayerBanner(Context context)
    {
        super(context);
        initPlayerBar(context);
    }
    public MusicPlayerBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPlayerBar(context);
    }

    private void initPlayerBar(Context context) {
        bannerDisplay = new MusicPlayerBannerDisplay(this);
        playerBar = ((FriendMusicPlayerBar)QQMusicManager.getInstance().getMusicUI().createPlayerBar(context, bannerDisplay));

        // The music UI may return no bar, in which case the banner stays empty and releasePlayer
        // does nothing.
        if (playerBar != null)
            addView(playerBar);
    }

    public void setHotBannerDisplay(IHotBannerDisplay hotBannerDisplay)
    {
        this.hotBannerDisplay = hotBannerDisplay;
    }

    public void releasePlayer() {
        if (playerBar != null)
            playerBar.release();
    }
}
