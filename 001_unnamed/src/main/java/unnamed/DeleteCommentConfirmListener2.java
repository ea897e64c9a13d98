/*
 * Runs when the user confirms a comment delete prompt. It asks the activity for the action sheet
 * of type 0 for the captured comment, passing no reply, and shows it.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.proxy.feedcomponent.model.Comment;
import com.syteria.widget.util.DialogUtils;

import mqq.app.MobileQQ;

public class DeleteCommentConfirmListener2
  implements DialogUtils.OnDelComfirm
{
  final QzoneDetailActivity activity;
  final Comment comment;

  public DeleteCommentConfirmListener2(QzoneDetailActivity activity, Comment comment)
  {
    this.activity = activity;
    this.comment = comment;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onConfirm()
  {
    QzoneDetailActivity localQzoneDetailActivity = this.activity;
    Comment localComment = this.comment;
    // The comment is fixed when the listener is built, so the sheet is for that comment whatever
    // is selected when the user confirms.
    localQzoneDetailActivity.getCommentActionSheet(0, localComment, null).show();
  }
}
