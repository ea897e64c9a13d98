/*
 * Opens the detail activity's comment action sheet for one comment when a delete confirmation
 * callback fires. The activity and the comment are captured at construction and only read later,
 * when the confirmation arrives.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.proxy.feedcomponent.model.Comment;
import com.syteria.widget.util.DialogUtils.OnDelComfirm;
import com.syteria.widget.util.DialogUtils;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class CommentDeleteDialogListener
  implements DialogUtils.OnDelComfirm
{
  /**
   * Comment passed to the action sheet; this listener has no reply, so the sheet's reply argument
   * is null here.
   */
  final Comment comment;
  final QzoneDetailActivity activity;

  public CommentDeleteDialogListener(QzoneDetailActivity activity, Comment comment)
  {
    this.activity = activity;
    this.comment = comment;
    // reference MobileQQ so the class is not pre-verified
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onConfirm()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZbZlqNTIuj3dkvqjffzfvwJxzuoKCwNoUulTPRKq6xE6DVVSVHmRr7iId92cGdPwZyvzXqJ/veSS3YBS0kgA33DKUwWnQAP2RJuJhzz41bjXEy2BGcJNOMW2gyCFwADBi");
    // Passes 0 and a null reply, where ReplyDeleteDialogListener passes 1 and a reply; a new sheet
    // is built and shown on every confirm.
    this.activity.getCommentActionSheet(0, this.comment, null).show();
  }
}
