/*
 * Click listener on the detail activity that asks for delete confirmation, but only for one app
 * id. Clicks for any other id do nothing besides logging.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class StateActionClickListener
  implements View.OnClickListener
{
  final QzoneDetailActivity activity;

  public StateActionClickListener(QzoneDetailActivity activity)
  {
    this.activity = activity;
    // dalvik pre-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZ7v7x+slhglwytVH1paQwYquQZh5bwUaeRyE1RJUzJ2I4BbxDZPJDQwEFvcnCXMFW");
    // 334 is the only app id that reaches the confirm step. This listener deletes nothing itself.
    if (this.activity.appId == 334)
      this.activity.showDeleteConfirm();
  }
}
