package unnamed;

import android.view.View;

import com.syteria.qun.ui.activity.QzoneQunFeedActivity;

/**
 * "Friend" entry of the group feed's "more" panel: closes the panel and opens the group's feeds.
 */
public class PanelFriendClickListener implements View.OnClickListener {
    final QzoneQunFeedActivity activity;

    public PanelFriendClickListener(QzoneQunFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QzoneQunFeedActivity.hidePanelFor(this.activity);
        QzoneQunFeedActivity.launchQunFeeds(this.activity);
    }
}
