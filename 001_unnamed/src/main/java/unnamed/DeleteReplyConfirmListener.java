/*
 * Runs when the user confirms a reply delete prompt. It shows the activity's action sheet of type
 * 1 for the captured comment and reply.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.proxy.feedcomponent.model.Comment;
import com.syteria.proxy.feedcomponent.model.Reply;
import com.syteria.widget.util.DialogUtils;

import mqq.app.MobileQQ;

public class DeleteReplyConfirmListener
  implements DialogUtils.OnDelComfirm
{
  final QzoneDetailActivity activity;
  final Comment comment;
  final Reply reply;

  public DeleteReplyConfirmListener(QzoneDetailActivity activity, Comment comment, Reply reply)
  {
    this.activity = activity;
    this.comment = comment;
    this.reply = reply;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onConfirm()
  {
    // Unlike the comment prompt, which passes type 0 and a null reply, this passes type 1 with
    // both objects that were fixed at construction.
    this.activity.getCommentActionSheet(1, this.comment, this.reply).show();
  }
}
