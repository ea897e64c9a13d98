/*
 * When the user confirms, shows the comment action sheet for the stored comment and position,
 * telling the activity whether it is the user's own feed page.
 */
package unnamed;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneMyFeedActivity;
import com.syteria.proxy.feedcomponent.model.ClickedComment;
import com.syteria.widget.util.DialogUtils;

import mqq.app.MobileQQ;

public class DeleteCommentConfirmListener
  implements DialogUtils.OnDelComfirm
{
  final QZoneBaseFeedActivity feedActivity;
  final ClickedComment comment;
  final int position;

  public DeleteCommentConfirmListener(QZoneBaseFeedActivity feedActivity, ClickedComment comment, int position)
  {
    this.feedActivity = feedActivity;
    this.comment = comment;
    this.position = position;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onConfirm()
  {
    QZoneBaseFeedActivity activity = this.feedActivity;
    ClickedComment clickedComment = this.comment;
    int i = this.position;
    // The comment and position were captured at construction, so the sheet targets the comment
    // chosen when the dialog was built. isMyFeed is true only for a QZoneMyFeedActivity; every
    // other feed activity passes false.
    boolean isMyFeed = false;
    if ((activity instanceof QZoneMyFeedActivity))
      isMyFeed = true;
    activity.showCommentActionSheet(clickedComment, i, isMyFeed);
  }
}
