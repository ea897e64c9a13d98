/*
 * Handles the tap that confirms deleting a comment or a reply on the detail screen. It records the
 * click, then reads the delete type stored on the activity, which is 0 for a comment and 1 for a
 * reply. It sends the matching delete request through the activity's operation service. Photo mode
 * uses the group requests, which take the parsed group id and the album id. Other feeds use the
 * ordinary requests, which take the app id and uins. The action sheet is dismissed afterwards in
 * every case.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class CommentReplyClickListener
  implements View.OnClickListener
{
  final QzoneDetailActivity activity;

  public CommentReplyClickListener(QzoneDetailActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    RDMEtraMsgCollector.getInstance().recordClick(this.activity.getClass().getSimpleName(), view);
    // While an operation is pending, no request is sent and the sheet is only closed.
    if (QzoneDetailActivity.isOperationPending(this.activity))
    {
      if (QzoneDetailActivity.getDeleteActionSheet(this.activity) != null)
        QzoneDetailActivity.getDeleteActionSheet(this.activity).dismiss();
    }
    else
    {
      switch (QzoneDetailActivity.getDeleteType(this.activity))
      {
      default:
        break;
      case 0:
        // If no comment is selected, a toast is shown and nothing is sent, but the break still
        // reaches the dismiss below.
        if (QzoneDetailActivity.getSelectedComment(this.activity) == null)
        {
          this.activity.showToast("该条评论不存在或已被删除");
          break;
        }
        if (QzoneDetailActivity.isPhotoMode(this.activity))
        {
          BusinessFeedData localBusinessFeedData = QzoneDetailActivity.getFeedManager(this.activity).getFeedData();
          // The group id comes from qunIdOf, so an id that is not a number is sent as 0.
          QzoneDetailActivity.getOperationService(this.activity).deleteQunComment(this.activity.getHandler(), qunIdOf(this.activity), localBusinessFeedData.getFeedCommInfo().ugcKey, localBusinessFeedData.getFeedCommInfo().feedKey, localBusinessFeedData.getIdInfo().cellId, localBusinessFeedData.getPictureInfo().albumId, localBusinessFeedData.getOperationInfo().busiParam, QzoneDetailActivity.getSelectedComment(this.activity).commentId, QzoneDetailActivity.getSelectedComment(this.activity).isFake, 0);
        }
        else
        {
          BusinessFeedData feed = QzoneDetailActivity.getFeedManager(this.activity).getFeedData();
          QzoneDetailActivity.getOperationService(this.activity).deleteComment(this.activity.getHandler(), feed.getFeedCommInfo().ugcKey, feed.getFeedCommInfo().feedKey, feed.getFeedCommInfo().appId, feed.getUser().uin, feed.getIdInfo().cellId, QzoneDetailActivity.getSelectedComment(this.activity).user.uin, QzoneDetailActivity.getSelectedComment(this.activity).commentId, 0, feed.getOperationInfo().busiParam, QzoneDetailActivity.getSelectedComment(this.activity).isFake, 0);
        }
        break;
      case 1:
        // If no reply is selected, a toast is shown and nothing is sent, just as in the comment
        // case.
        if (QzoneDetailActivity.getSelectedReply(this.activity) == null)
        {
          this.activity.showToast("该条回复不存在或已被删除");
          break;
        }
        if (QzoneDetailActivity.isPhotoMode(this.activity))
        {
          BusinessFeedData localBusinessFeedData = QzoneDetailActivity.getFeedManager(this.activity).getFeedData();
          // A reply delete names the parent comment's id as well as the reply id, and it carries
          // the comment's fake flag.
          QzoneDetailActivity.getOperationService(this.activity).deleteQunReply(this.activity.getHandler(), qunIdOf(this.activity), localBusinessFeedData.getFeedCommInfo().ugcKey, localBusinessFeedData.getFeedCommInfo().feedKey, localBusinessFeedData.getIdInfo().cellId, localBusinessFeedData.getPictureInfo().albumId, localBusinessFeedData.getOperationInfo().busiParam, QzoneDetailActivity.getSelectedComment(this.activity).commentId, QzoneDetailActivity.getSelectedReply(this.activity).replyId, QzoneDetailActivity.getSelectedComment(this.activity).isFake);
        }
        else
        {
          BusinessFeedData feed = QzoneDetailActivity.getFeedManager(this.activity).getFeedData();
          // Both uins are passed: that of the comment's author and that of the reply's author.
          QzoneDetailActivity.getOperationService(this.activity).deleteReply(this.activity.getHandler(), feed.getFeedCommInfo().ugcKey, feed.getFeedCommInfo().feedKey, feed.getFeedCommInfo().appId, feed.getUser().uin, feed.getIdInfo().cellId, QzoneDetailActivity.getSelectedComment(this.activity).user.uin, QzoneDetailActivity.getSelectedComment(this.activity).commentId, 0, QzoneDetailActivity.getSelectedReply(this.activity).replyUser.uin, QzoneDetailActivity.getSelectedReply(this.activity).replyId, feed.getOperationInfo().busiParam, QzoneDetailActivity.getSelectedComment(this.activity).isFake);
        }
        break;
      }
      // Reached after either delete type and after the missing-item toasts, because those cases
      // only break out of the switch.
      if (QzoneDetailActivity.getDeleteActionSheet(this.activity) != null)
        QzoneDetailActivity.getDeleteActionSheet(this.activity).dismiss();
    }
  }

  /** The group id of the group-album detail as the group requests take it; 0 when it is not a number. */
  private static long qunIdOf(QzoneDetailActivity activity)
  {
    try
    {
      // For example, "12345" gives 12345L, while "abc" or a null id throws NumberFormatException
      // and so yields 0.
      return Long.parseLong(QzoneDetailActivity.getQunId(activity));
    }
    catch (NumberFormatException e)
    {
      return 0L;
    }
  }
}
