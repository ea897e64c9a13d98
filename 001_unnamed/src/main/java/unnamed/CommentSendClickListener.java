/*
 * On click, clears the comment draft and closes the comment panel, but only when getEmptyText is
 * non-null and the placeholder layout's text equals the string resource read below. Otherwise the
 * click changes nothing.
 */
package unnamed;

import android.view.View;

import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class CommentSendClickListener
  implements View.OnClickListener
{
  final QzoneDetailActivity activity;

  public CommentSendClickListener(QzoneDetailActivity paramQzoneDetailActivity)
  {
    this.activity = paramQzoneDetailActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZ7v7x+slhglzKuXWNo8LQsAyl+cxoI2THpnBhRd+DPACL5X9J0239Mn5lw//Hy7MqGUQRu5KQ847jpNwgIMyNnNt4hxw68cKu", 1);
    // Any exception from the checks or the four activity calls is caught and printed. A failure
    // part way through leaves the earlier steps applied and the rest skipped.
    try
    {
      if (QzoneDetailActivity.getEmptyText(this.activity) != null)
      {
        String str = this.activity.getResources().getString(2131561123);
        if (QzoneDetailActivity.getPlaceholderLayout(this.activity).getText().toString().equals(str))
        {
          QzoneDetailActivity.resetReplyTarget(this.activity);
          QzoneDetailActivity.clearCommentInput(this.activity);
          this.activity.setCommentSendEnabled(false);
          QzoneDetailActivity.hideCommentPanel(this.activity);
        }
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
