/*
 * Click handler for the activity's right button. It acts only while the button shows the text of
 * string resource 2131560945. In that state it shows a toast with string 2131561053 when the
 * activity reports no connection, and otherwise schedules a refresh with zero delay.
 */
package unnamed;

import android.view.View;

import com.syteria.qun.ui.activity.QzoneQunFeedActivity;
import com.syteria.util.ToastUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QzoneQunFeedPublishClickListener
  implements View.OnClickListener
{
  final QzoneQunFeedActivity activity;

  public QzoneQunFeedPublishClickListener(QzoneQunFeedActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLR/N2UAbsiG2M66lvtkYkMi4/3tKsLLt+gXL6i6mih9W4e6nQk1IfXA8M3W6pYMTXm8vCxTXcVjVrhg36kII4w2OAW8Q2TyQ0MBBb3JwlzBVg==", 1);
    String str = this.activity.getResources().getString(2131560945);
    // The check compares the displayed label, so with any other text the click does nothing.
    if (this.activity.rightButton.getText().toString().equals(str))
    {
      if (!QzoneQunFeedActivity.isConnectedFor(this.activity))
        ToastUtil.show(this.activity.getResources().getString(2131561053));
      else
        QzoneQunFeedActivity.delayedRefresh(this.activity, 0L);
    }
  }
}
