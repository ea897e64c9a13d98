/*
 * When run, this fetches the picture cut info for one feed image view and stores it in the
 * content's cutInfo field, so later readers of that field get it.
 */
package unnamed;

import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.detail.ui.component.FeedDetailContent2;
import com.syteria.widget.FeedImageView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedDetailContentImageRunnable
  implements Runnable
{
  final FeedDetailContent2 content;
  final FeedImageView view;

  public FeedDetailContentImageRunnable(FeedDetailContent2 content, FeedImageView view)
  {
    this.content = content;
    this.view = view;
  }

  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3zC2C63HPSD/yI8LkW+ER+Ds/Z/hQFyMk/UZRlJyXoUpzlHu9FYpt4qNLebZrpRtDcTdhCscxb3mkyQGQyQ7Xvk5wdVBKUTKOx/9ETe3c8ug=", 0);
    // The owner context must be a QzoneDetailActivity or the cast throws. Until this runs, cutInfo
    // keeps its earlier value.
    this.content.cutInfo = ((QzoneDetailActivity)FeedDetailContent2.getOwnerContext(this.content)).getPictureCutInfo(this.view);
  }
}
