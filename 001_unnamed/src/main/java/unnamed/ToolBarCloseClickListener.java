package unnamed;

import android.view.View;

import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;

/**
 * The close button of the friend feed's publish toolbar: hides the toolbar.
 */
public class ToolBarCloseClickListener implements View.OnClickListener {
    final QZoneFriendFeedActivity activity;

    public ToolBarCloseClickListener(QZoneFriendFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QZoneFriendFeedActivity.accessHideToolBar(activity);
    }
}
