/*
 * Turns a delete-confirmation callback for a comment into opening the activity's comment action
 * sheet. The activity and comment are fixed at construction and passed on when confirm fires.
 */
package unnamed;

import com.syteria.proxy.feedcomponent.model.Comment;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.widget.util.DialogUtils.OnDelComfirm;
import com.syteria.widget.util.DialogUtils;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class CommentDeleteConfirmListener
  implements DialogUtils.OnDelComfirm
{
  final QzoneDetailActivity activity;
  final Comment comment;

  public CommentDeleteConfirmListener(QzoneDetailActivity activity, Comment comment)
  {
    this.activity = activity;
    this.comment = comment;
  }

  @Override
  public void onConfirm()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZbZlqNTIuj3dkvqjffzfvwGcWErGWBClng1VUlR5ka+4iHfdnBnT8Gcr816if73kkt2AUtJIAN9wylMFp0AD9kSbiYc8+NW41xMtgRnCTTjFtoMghcAAwYg==", 1);
    // Passes 0 and a null reply, unlike ReplyDeleteConfirmListener, which passes 1 and its reply.
    this.activity.getCommentActionSheet(0, this.comment, null).show();
  }
}
