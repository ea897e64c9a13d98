/*
 * Click handler for one entry of an action sheet in the album feed. It passes its reply data and
 * list position to the feed activity's dispatchReply, then closes the sheet. The reply, position
 * and sheet are fixed at construction, so each instance serves one item only.
 */
package unnamed;

import android.view.View;

import com.syteria.album.share.ui.activity.QzoneShareAlbumFeedActivity;
import com.syteria.component.ActionSheetDialog;
import com.syteria.widget.model.ReplyData;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedActionClickListener implements android.view.View.OnClickListener {
   final QzoneShareAlbumFeedActivity activity;
   final ReplyData replyData;
   final int position;
   final ActionSheetDialog dialog;

   public FeedActionClickListener(QzoneShareAlbumFeedActivity activity, ReplyData replyData, int position, ActionSheetDialog dialog) {
      this.activity = activity;
      this.replyData = replyData;
      this.position = position;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtPnhNVfUKAgkeTxvPUL1JUMV49H104qGJLk9zWDHFsvEt6f15IVmrroy4jlOsLkCBEaAO7qwDFnXApwTXJDQ4AHp8e1iA/q4YzijRF3kMUC670FaRL4WyjoKK/jDBlslbSen/mDcSTUg8IXYFwiMyNk3pmE5oh9Zdl8LBmZljjmPzQHWKX55niA=", 1);
      QzoneShareAlbumFeedActivity.dispatchReply(this.activity, this.replyData, this.position);
      // The sheet may be null, in which case the reply is still dispatched and nothing is
      // dismissed.
      if(this.dialog != null) {
         this.dialog.dismiss();
      }

   }
}
