/*
 * Opens the detail activity's comment action sheet for a reply under a comment when a delete
 * confirmation fires. It mirrors CommentDeleteDialogListener but carries both the parent comment
 * and the reply into the sheet.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.proxy.feedcomponent.model.Comment;
import com.syteria.proxy.feedcomponent.model.Reply;
import com.syteria.widget.util.DialogUtils.OnDelComfirm;
import com.syteria.widget.util.DialogUtils;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class ReplyDeleteDialogListener
  implements DialogUtils.OnDelComfirm
{
  final Reply reply;
  final QzoneDetailActivity activity;
  /**
   * Parent comment of the reply; it is passed alongside the reply so the sheet receives both.
   */
  final Comment comment;

  public ReplyDeleteDialogListener(QzoneDetailActivity activity, Comment comment, Reply reply)
  {
    this.activity = activity;
    this.comment = comment;
    this.reply = reply;
    // reference MobileQQ so the class is not pre-verified
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onConfirm()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZbZlqNTIuj3ejfOAagaEO2clTVJgA330Em3rwS0lE9s1m4J9XScf0LTlsTOzaUM1mCueXE/TDjZH6BrByRxzmZ7zBluXPblUSP3G+ApCyuSH6Ce+31KOy805Nu027pw1ubypEsuDp1fE=");
    // Passes 1 with both the comment and the reply, where the comment-only listener passes 0 and
    // null; a new sheet is built and shown on each confirm.
    this.activity.getCommentActionSheet(1, this.comment, this.reply).show();
  }
}
