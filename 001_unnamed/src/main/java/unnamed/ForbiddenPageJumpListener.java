package unnamed;

import android.view.View;

import com.syteria.detail.ui.activity.QzoneUgcForbiddenPage;
import com.syteria.util.JumpDetailUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ForbiddenPageJumpListener implements View.OnClickListener
{
  public ForbiddenPageJumpListener(QzoneUgcForbiddenPage page, Long targetUin)
  {
    this.page = page;
    this.targetUin = targetUin;
  }

  final QzoneUgcForbiddenPage page;
  final Long targetUin;

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLrnWbeeDaeCABKJ6i2mDh3Hczmhv+6C7vEMZrpj+v9aDZMAWoRJJu7lmI2h4YhnwbA1jnNKR0RVeuHQcSXy22WcLkF+TdC7YLJCn8yt02DsDCspXToONoJ8=", 0);
    // Unboxing throws NullPointerException if the listener was built with a null targetUin. The
    // page holds no jump extra, so none is passed.
    JumpDetailUtil.jumpToDetail(this.page, this.targetUin.longValue(), null);
  }
}
