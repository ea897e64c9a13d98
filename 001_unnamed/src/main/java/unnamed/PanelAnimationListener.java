/*
 * Hides a screen's slide-in panel when an out-animation ends. Each public constructor fixes which
 * of four screens it serves, and onAnimationEnd looks up that screen's panel view at that moment
 * rather than holding it.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.syteria.album.ui.base.QZoneAlbumBaseActivity;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.qun.ui.activity.QZoneTroopAlbumListActivity;
import com.syteria.qun.ui.activity.QzoneQunFeedActivity;

/**
 * Shared by the two out-animations of a screen's slide-in panel: hiding only starts them, and the
 * panel is taken off screen here once they end.
 */
public class PanelAnimationListener implements Animation.AnimationListener {
    /** Id of the panel layout on the group album list. */
    private static final int TROOP_ALBUM_PANEL_ID = 2131296573;

    /**
     * Exactly one of these four fields is non-null, set by the public constructor that was used;
     * it decides the branch taken in onAnimationEnd.
     */
    final QZoneAlbumBaseActivity albumActivity;
    final QZoneFriendFeedActivity feedActivity;
    final QZoneTroopAlbumListActivity troopAlbumActivity;
    final QzoneQunFeedActivity qunFeedActivity;

    public PanelAnimationListener(QZoneAlbumBaseActivity activity) {
        this(activity, null, null, null);
    }

    public PanelAnimationListener(QZoneFriendFeedActivity activity) {
        this(null, activity, null, null);
    }

    public PanelAnimationListener(QZoneTroopAlbumListActivity activity) {
        this(null, null, activity, null);
    }

    public PanelAnimationListener(QzoneQunFeedActivity activity) {
        this(null, null, null, activity);
    }

    private PanelAnimationListener(QZoneAlbumBaseActivity albumActivity, QZoneFriendFeedActivity feedActivity,
            QZoneTroopAlbumListActivity troopAlbumActivity, QzoneQunFeedActivity qunFeedActivity) {
        this.albumActivity = albumActivity;
        this.feedActivity = feedActivity;
        this.troopAlbumActivity = troopAlbumActivity;
        this.qunFeedActivity = qunFeedActivity;
    }

    /**
     * Nothing is needed at start or on repeat; only the end matters.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        View panel = null;
        // On an album screen the visibility check makes the close happen once: when both
        // out-animations end, the first sets the panel GONE and calls onPanelClosed, and the
        // second finds it already GONE and skips both.
        if (this.albumActivity != null) {
            panel = QZoneAlbumBaseActivity.getPanelLayout(this.albumActivity);
            if (panel != null && panel.getVisibility() == View.VISIBLE) {
                panel.setVisibility(View.GONE);
                this.albumActivity.onPanelClosed();
            }
            // The return keeps the album screen out of the branches below.
            return;
        }
        // The other three screens just set their panel GONE on every end, with no close callback;
        // a second end repeats GONE with no further effect.
        if (this.feedActivity != null) {
            panel = QZoneFriendFeedActivity.accessToolBar(this.feedActivity);
        } else if (this.troopAlbumActivity != null) {
            panel = this.troopAlbumActivity.findViewById(TROOP_ALBUM_PANEL_ID);
        } else if (this.qunFeedActivity != null) {
            panel = QzoneQunFeedActivity.getPanelView(this.qunFeedActivity);
        }
        // The lookup can give null, for example when the group album layout has no view with that
        // id, so null is skipped.
        if (panel != null) {
            panel.setVisibility(View.GONE);
        }
    }
}
