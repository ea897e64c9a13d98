package unnamed;

import android.content.DialogInterface;

import com.syteria.detail.ui.component.FeedDetailPlusActionDialog;

/**
 * "Delete" in the confirmation the feed detail's "more" sheet asks before deleting the feed: the
 * detail screen deletes the feed, as its own delete confirmation does.
 */
public class FeedDetailPlusActionConfirmListener implements DialogInterface.OnClickListener {

    final FeedDetailPlusActionDialog dialog;

    public FeedDetailPlusActionConfirmListener(FeedDetailPlusActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (FeedDetailPlusActionDialog.activityOf(this.dialog) != null) {
            new DialogConfirmListener(FeedDetailPlusActionDialog.activityOf(this.dialog)).onClick(dialogInterface, which);
        }
    }
}
