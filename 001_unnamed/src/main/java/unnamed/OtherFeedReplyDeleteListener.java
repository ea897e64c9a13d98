package unnamed;

import android.content.DialogInterface;

import com.syteria.feed.ui.activity.QZoneOtherFeedbaseActivity;
import com.syteria.widget.model.ReplyData;

/**
 * The confirm button of the dialog that asks before the user's own reply (or comment) of a feed is
 * deleted: the screen deletes it.
 */
public class OtherFeedReplyDeleteListener implements DialogInterface.OnClickListener {
    final QZoneOtherFeedbaseActivity activity;
    final ReplyData replyData;
    final int position;
    final boolean isOriginal;

    public OtherFeedReplyDeleteListener(QZoneOtherFeedbaseActivity activity, ReplyData replyData, int position,
            boolean isOriginal) {
        this.activity = activity;
        this.replyData = replyData;
        this.position = position;
        this.isOriginal = isOriginal;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.deleteReply(this.replyData, this.position, this.isOriginal);
    }
}
