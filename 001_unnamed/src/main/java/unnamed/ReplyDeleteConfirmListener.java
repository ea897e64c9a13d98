/*
 * Turns a delete-confirmation callback for a reply into opening the activity's comment action
 * sheet for that reply. The activity, parent comment and reply are fixed at construction and
 * forwarded when confirm fires.
 */
package unnamed;

import com.syteria.proxy.feedcomponent.model.Comment;
import com.syteria.proxy.feedcomponent.model.Reply;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.widget.util.DialogUtils.OnDelComfirm;
import com.syteria.widget.util.DialogUtils;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ReplyDeleteConfirmListener
  implements DialogUtils.OnDelComfirm
{
  final QzoneDetailActivity activity;
  final Comment comment;
  final Reply reply;

  public ReplyDeleteConfirmListener(QzoneDetailActivity activity, Comment comment, Reply reply)
  {
    this.activity = activity;
    this.comment = comment;
    this.reply = reply;
  }

  @Override
  public void onConfirm()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZbZlqNTIuj3dHZ/s8YetaaVI9/MwXtKhD4toVMU1Cfq6us68+iLcxkqzi9c5GT5KR7O+VICitIBvzSuY8toRlgww5AMqjY8CsK1zm1UgaspnKJn304UXzvZ4rwPz+MVS9", 1);
    // Mode 1 with both comment and reply, as opposed to mode 0 with a null reply in
    // CommentDeleteConfirmListener, so the sheet receives the reply together with its comment.
    this.activity.getCommentActionSheet(1, this.comment, this.reply).show();
  }
}
