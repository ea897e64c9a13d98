package unnamed;

import android.content.DialogInterface;

import com.syteria.detail.ui.component.FeedDetailPlusActionDialog;

/**
 * Confirmation shown when a user without membership tries to pin a feed: confirming opens the
 * membership page for pinning; the feed is pinned only once the membership exists.
 */
public class FeedDetailTopFeedConfirmListener implements DialogInterface.OnClickListener {

    final FeedDetailPlusActionDialog dialog;

    public FeedDetailTopFeedConfirmListener(FeedDetailPlusActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (FeedDetailPlusActionDialog.activityOf(this.dialog) != null) {
            FeedDetailPlusActionDialog.activityOf(this.dialog).openTopFeedSettings();
        }
    }
}
