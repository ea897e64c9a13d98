/*
 * Opens a reply to a clicked comment. It records the click for diagnostics, asks the feed activity
 * to reply using the stored comment, position and flag, then closes the dialog that offered the
 * option.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.component.ActionSheetDialog;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.ClickedComment;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class CommentClickListener
  implements View.OnClickListener
{
  final QZoneBaseFeedActivity feedActivity;
  final ClickedComment comment;
  final int position;
  final boolean flag;
  /**
   * May be null; onClick then skips the dismiss.
   */
  final ActionSheetDialog dialog;

  public CommentClickListener(QZoneBaseFeedActivity feedActivity, ClickedComment comment, int position, boolean flag, ActionSheetDialog dialog)
  {
    this.feedActivity = feedActivity;
    this.comment = comment;
    this.position = position;
    this.flag = flag;
    this.dialog = dialog;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    // The click is recorded before the reply is started, so it is logged even if replyToComment
    // fails.
    RDMEtraMsgCollector.getInstance().recordClick(this.feedActivity.className, view);
    this.feedActivity.replyToComment(this.comment, this.position, this.flag);
    if (this.dialog != null)
      this.dialog.dismiss();
  }
}
