package unnamed;

import android.view.View;

import com.syteria.album.share.ui.activity.QzoneShareAlbumFeedActivity;
import com.syteria.component.ActionSheetDialog;
import com.syteria.widget.model.ReplyData;

/**
 * The "reply" item of the reply sheet: closes the sheet and hands the reply and its feed position
 * to the shared album feed screen.
 */
public class ReplyDialogListener implements View.OnClickListener {
    final QzoneShareAlbumFeedActivity activity;
    final ReplyData replyData;
    final int position;
    final ActionSheetDialog dialog;

    public ReplyDialogListener(QzoneShareAlbumFeedActivity activity, ReplyData replyData, int position, ActionSheetDialog dialog) {
        this.activity = activity;
        this.replyData = replyData;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        QzoneShareAlbumFeedActivity.dispatchReply(this.activity, this.replyData, this.position);
    }
}
