/*
 * Click handler for a comment action. On click it logs the click, records it with the activity's
 * log tag, asks the feed activity to reply to the captured comment using the captured position and
 * flag, and then dismisses the action sheet dialog. All five values are fixed at construction, so
 * each listener instance serves a single comment entry.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.component.ActionSheetDialog;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.ClickedComment;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class CommentActionListener
  implements View.OnClickListener
{
  final QZoneBaseFeedActivity activity;
  final ClickedComment comment;
  final int position;
  final boolean flag;
  final ActionSheetDialog dialog;

  public CommentActionListener(QZoneBaseFeedActivity activity, ClickedComment comment, int position, boolean flag, ActionSheetDialog dialog)
  {
    this.activity = activity;
    this.comment = comment;
    this.position = position;
    this.flag = flag;
    this.dialog = dialog;
    // The returned name is thrown away; the call only references MobileQQ's class, and only while
    // the static switch is on.
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(View view)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+baeuxpCRJZTpJRKaJJexLC1zrqW+2RiQyKCcJjZzGKl5JHJnVr6akjcZerOBYy24t1sPO0O+zYl4ugQdz989fCPn0bHFkrrk4LnqyYjM5L1npF6GE08mFHvF/EwKDGUTvA96E1UsdpUX7g+m3xs5HfOC9iW9WfsKp4gRtWY2e2Y46l8HWh/LpfOvG6TnOw++tIuwhqtYI6VRw==");
    RDMEtraMsgCollector.getInstance().addClickMessage(this.activity.logTag, view);
    this.activity.replyToComment(this.comment, this.position, this.flag);
    // The dialog may be null; the reply still happens and nothing is dismissed.
    if (this.dialog != null) {
      this.dialog.dismiss();
    }
  }
}
