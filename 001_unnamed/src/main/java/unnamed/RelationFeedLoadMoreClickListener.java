package unnamed;

import android.view.View;

import com.syteria.feed.ui.activity.QZoneRelationFeedActivity;
import com.syteria.util.ToastUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class RelationFeedLoadMoreClickListener
  implements View.OnClickListener
{
  final QZoneRelationFeedActivity activity;

  public RelationFeedLoadMoreClickListener(QZoneRelationFeedActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodY6l+iuVjIiUiiIpzo5oRXRToudy+sP/UIUsPcq6ycJrDFQyXjxZirwBMqMgUDEXpwm49NcUcYQbhfrD7bSeUUvqIDFyiOK3RQCpEjnHhQ6Bp4rwPz+MVS9", 1);
    String str = this.activity.getResources().getString(2131560945);
    // The click acts only while the title bar button's label equals this string resource. Any other label
    // text makes the click do nothing.
    if (this.activity.rightButton.getText().toString().equals(str))
    {
      if (!this.activity.isNetworkAvailable())
        ToastUtil.show(this.activity.getResources().getString(2131561053));
      else
        QZoneRelationFeedActivity.refreshByUin(this.activity, 0L);
    }
  }
}
