/*
 * Handles the submit click of the comment input. It either cancels, or sends the pending comment
 * or reply through the activity's comment service, then dismisses the input dialog. The mode,
 * current comment and reply, feed holder, qun id and callbacks are all read from the activity
 * through its static accessors on each click, so the activity must set them before submitting. Qun
 * feeds use separate service calls that take the feed's fields one by one, while other feeds pass
 * the whole feed data object.
 */
package unnamed;

import android.view.View;

import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class CommentSubmitListener
  implements View.OnClickListener
{
  final QzoneDetailActivity activity;

  public CommentSubmitListener(QzoneDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZwJvjTg2VTC+ufzNf2+fs/YPeVxg1tvj+WXYYsRS/JZqSfcnCfayJSATK/rUzeFFSwn1+zrreWpCD0uJ9El88SY1NrOGgqKV9F/EwKDGUTvA96E1UsdpUX7g+m3xs5HfOC9iW9WfsKp4gRtWY2e2Y46l8HWh/LpfOvG6TnOw++tIuwhqtYI6VRw==", 1);
    // When the activity reports that submitting should be cancelled, nothing is sent and only the
    // dialog is closed, with a null check on the dialog.
    if (QzoneDetailActivity.shouldCancelSubmit(this.activity))
    {
      if (QzoneDetailActivity.getInputDialog(this.activity) != null)
        QzoneDetailActivity.getInputDialog(this.activity).dismiss();
    }
    else
    {
      // 0 submits a comment, 1 submits a reply to the current comment
      switch (QzoneDetailActivity.getCommentMode(this.activity))
      {
      case 0:
        if (QzoneDetailActivity.getCurrentComment(this.activity) != null)
        {
          if (QzoneDetailActivity.isQunFeed(this.activity))
          {
            BusinessFeedData feedData = QzoneDetailActivity.getFeedHolder(this.activity).getFeedData();
            // The trailing 0 and the comment's subKey and anonymous flag are passed as they stand,
            // and the break skips the non-qun addComment call below.
            QzoneDetailActivity.getCommentService(this.activity).addQunComment(QzoneDetailActivity.getQunCommentCallback(this.activity), feedData.getUser().uin, feedData.getFeedCommInfo().feedsKey, feedData.getIdInfo().cellId, QzoneDetailActivity.getQunId(this.activity), feedData.getPictureInfo().picUrl, feedData.getOperationInfo().shareKey, QzoneDetailActivity.getCurrentComment(this.activity).subKey, QzoneDetailActivity.getCurrentComment(this.activity).anonymous, 0);
            break;
          }
          QzoneDetailActivity.getCommentService(this.activity).addComment(QzoneDetailActivity.getCommentCallback(this.activity), QzoneDetailActivity.getFeedHolder(this.activity).getFeedData(), QzoneDetailActivity.getCurrentComment(this.activity));
          break;
        }
        // A null current comment leaves nothing to send, so a toast with text 2131559403 is shown
        // instead and the dialog still closes afterwards.
        this.activity.showToast(this.activity.getString(2131559403));
        break;
      case 1:
        if (QzoneDetailActivity.getCurrentReply(this.activity) != null)
        {
          if (QzoneDetailActivity.isQunFeed(this.activity))
          {
            BusinessFeedData feedData = QzoneDetailActivity.getFeedHolder(this.activity).getFeedData();
            // The reply path reads subKey and anonymous from the current comment, not from the
            // reply, and only the reply is null-checked, so the current comment must also be set
            // in mode 1.
            QzoneDetailActivity.getCommentService(this.activity).addQunReply(QzoneDetailActivity.getQunReplyCallback(this.activity), feedData.getUser().uin, feedData.getFeedCommInfo().feedsKey, feedData.getIdInfo().cellId, QzoneDetailActivity.getQunId(this.activity), feedData.getPictureInfo().picUrl, feedData.getOperationInfo().shareKey, QzoneDetailActivity.getCurrentReply(this.activity).replyId, QzoneDetailActivity.getCurrentComment(this.activity).subKey, QzoneDetailActivity.getCurrentComment(this.activity).anonymous);
            break;
          }
          QzoneDetailActivity.getCommentService(this.activity).addReply(QzoneDetailActivity.getReplyCallback(this.activity), QzoneDetailActivity.getFeedHolder(this.activity).getFeedData(), QzoneDetailActivity.getCurrentReply(this.activity), QzoneDetailActivity.getCurrentComment(this.activity));
          break;
        }
        this.activity.showToast(this.activity.getString(2131559403));
        break;
      // Any other mode sends nothing but still reaches the dialog dismissal below.
      default:
        break;
      }
      // Reached after every mode, including the toast cases, so the dialog closes whether or not
      // anything was sent.
      if (QzoneDetailActivity.getInputDialog(this.activity) != null)
        QzoneDetailActivity.getInputDialog(this.activity).dismiss();
    }
  }
}
